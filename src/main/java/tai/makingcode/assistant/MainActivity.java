/*
 * Hosts the app's main screen: a bottom tab segment with four tabs linked to a pager of four
 * fragments, plus a banner ad container. initViews sets the transition animation and then calls
 * initTabs, initFragments and initBanner in that order. The tabs have to exist before the pager is
 * linked, because the segment is told not to build tabs from adapter titles. Tab position i
 * therefore shows fragment i, so the add order in initTabs and initFragments must stay the same.
 */
package tai.makingcode.assistant;

import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.aioiks.oabdoa.moau.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.zero.magicshow.a.b.b;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tai.makingcode.assistant.ad.AdActivity;
import tai.makingcode.assistant.ad.AdConfig;
import tai.makingcode.assistant.ad.AdHelper;
import tai.makingcode.assistant.base.BaseFragment;
import tai.makingcode.assistant.fragment.HomeFragment;
import tai.makingcode.assistant.fragment.SettingFragment;
import tai.makingcode.assistant.fragment.Tab2Frament;
import tai.makingcode.assistant.fragment.ToolFrament;

public class MainActivity extends AdActivity {
    /**
     * Container handed to showAdIfDue when the banner is set up.
     */
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    /**
     * Pages in tab order; created in initFragments and passed by reference to the adapter.
     */
    private ArrayList<BaseFragment> fragments;
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    @BindView(R.id.pager)
    QMUIViewPager viewPager;

    public MainActivity() {
        new HashMap<>();
    }

    /**
     * Serves pages straight from the list it was given, so the page count and positions follow
     * that list exactly.
     */
    private class FragmentAdapter2 extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;

        public FragmentAdapter2(@NonNull FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        @NonNull
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }
    }

    private void initFragments() {
        this.fragments = new ArrayList<>();
        this.fragments.add(new HomeFragment());
        this.fragments.add(new Tab2Frament());
        this.fragments.add(new ToolFrament());
        this.fragments.add(new SettingFragment());
        this.viewPager.setAdapter(new FragmentAdapter2(getSupportFragmentManager(), this.fragments));
        // Swiping is off, so the page changes only when a tab is tapped.
        this.viewPager.setSwipeable(false);
        // Passing false keeps the four tabs already added by initTabs instead of rebuilding them
        // from adapter page titles.
        this.tabSegment.setupWithViewPager(this.viewPager, false);
    }

    /**
     * Builds four tabs, each with its own normal and selected icon and its own title, and adds
     * them in pager order. notifyDataChanged makes the segment show them.
     */
    private void initTabs() {
        // One builder is reused for all four tabs; each tab sets its own icons and title before
        // build() is called, and settings made once at the start carry over to all of them.
        QMUITabBuilder builder = this.tabSegment.tabBuilder();
        builder.setTypeface(null, Typeface.DEFAULT_BOLD);
        builder.setSelectedIconScale(1.0f);
        builder.setTextSize(QMUIDisplayHelper.sp2px(this, 13), QMUIDisplayHelper.sp2px(this, 13));
        builder.setDynamicChangeIconColor(false);
        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.home_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.home_sel));
        builder.setText("首页");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab first = builder.build(this);
        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_sel));
        builder.setText("条码生成");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab second = builder.build(this);
        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_sel));
        builder.setText("工具箱");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab third = builder.build(this);
        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.setting_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.setting_sel));
        builder.setText("我的");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab fourth = builder.build(this);
        // The add order sets each tab's index, which must match the fragment order in
        // initFragments: home page first, settings page last.
        this.tabSegment.addTab(first);
        this.tabSegment.addTab(second);
        this.tabSegment.addTab(third);
        this.tabSegment.addTab(fourth);
        this.tabSegment.notifyDataChanged();
    }

    private void initBanner() {
        // When ads are suppressed nothing is loaded and the banner container is left alone.
        if (AdConfig.adsSuppressed) {
            return;
        }
        // Only ad style 2 attaches the AdHelper singleton to this activity and calls load(false)
        // before the banner check; other styles go straight to showAdIfDue.
        if (AdConfig.adStyle == 2) {
            AdHelper helper = AdHelper.getInstance();
            helper.attach(this);
            helper.load(false);
        }
        showAdIfDue(this.bannerView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        // Replaces the default transition into this activity with fade-in and fade-out animations.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        b.a = this;
        // Tabs must come before fragments; see the comment on setupWithViewPager in initFragments.
        initTabs();
        initFragments();
        initBanner();
    }
}
