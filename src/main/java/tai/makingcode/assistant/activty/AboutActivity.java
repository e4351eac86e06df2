/*
 * Shows an about screen. initViews titles the top bar, adds a back button that finishes the
 * activity, and puts a fixed version string into the version label.
 */
package tai.makingcode.assistant.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.aioiks.oabdoa.moau.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.makingcode.assistant.base.BaseActivity;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.tvVersion)
    TextView version;

    @Override
    protected int getLayoutId() {
        return R.layout.about_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("关于我们");
        topBar.addLeftBackImageButton().setOnClickListener(view->onBackClick(view));
        // The version text is a literal and is not read from the installed package.
        version.setText("V1.1");
    }

    private void onBackClick(View v) {
        finish();
    }

}
