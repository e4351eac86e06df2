/*
 * Base for pages: inflates getLayoutId's layout, binds views once the view exists, then calls
 * initViews. lazyInit runs once per view. The flag is set on the first resume that has a view and
 * cleared when the view is destroyed, so a recreated view runs lazyInit again.
 */
package tai.makingcode.assistant.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

/**
 * Base of the pages: inflates the layout, binds the ButterKnife views and calls initViews; lazyInit
 * runs the first time the page is resumed with its view (again after the view is recreated).
 */
public abstract class BaseFragment extends Fragment {
    protected Context context;
    protected FragmentActivity activity;
    private boolean lazyDone;

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    protected void lazyInit() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // The host activity is captured at attach time and kept in the field.
        this.activity = requireActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A page resumed again while it keeps its view skips lazyInit.
        if (!lazyDone && getView() != null) {
            lazyDone = true;
            lazyInit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag lets the next view run lazyInit again.
        lazyDone = false;
    }

    public void showErrorTip(View anchor, String msg) {
        // Uses the context stored in onAttach, so it needs the page to be attached.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
