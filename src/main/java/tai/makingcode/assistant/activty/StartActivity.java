/*
 * Launch screen that only routes. It asks PermissionHelper to show its dialog if needed, then
 * opens LauncherActivity when the user accepts, or at once when no dialog is shown. Rejecting just
 * closes this screen without going on.
 */
package tai.makingcode.assistant.activty;

import android.content.Intent;

import com.aioiks.oabdoa.moau.R;

import tai.makingcode.assistant.base.BaseActivity;
import tai.makingcode.assistant.view.PermissionHelper;

/**
 * 用于跳转的启动页
 */
public class StartActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_ui;
    }

    @Override
    protected void initViews() {
        boolean dialogShown=PermissionHelper.showIfNeeded(this, new PermissionHelper.PermissionCallback() {
            @Override
            public void onAccept() {
                // Finishing right after starting LauncherActivity keeps this routing screen off
                // the back stack.
                startActivity(new Intent(activity, LauncherActivity.class));
                StartActivity.this.finish();
            }

            @Override
            public void onReject() {
                StartActivity.this.finish();
            }
        });
        // When showIfNeeded returns false, the navigation happens here instead of in onAccept.
        if(!dialogShown){
            startActivity(new Intent(this,LauncherActivity.class));
            this.finish();
        }

    }
}
