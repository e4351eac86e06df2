/*
 * Feeds a view pager the fragments of a list kept by reference, in list order. Page i is the
 * list's element i, and the page count is the list's size.
 */
package tai.makingcode.assistant.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import tai.makingcode.assistant.base.BaseFragment;

/**
 * Pages of a view pager, taken from the given list in its order.
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    private final List<BaseFragment> fragments;

    public FragmentAdapter(@NonNull FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the same instance each time. FragmentPagerAdapter asks getItem only when its
        // manager holds no fragment for that position yet.
        return fragments.get(position);
    }
}
