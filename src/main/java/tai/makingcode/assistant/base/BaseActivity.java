/*
 * Base for screens: onCreate sets the layout from getLayoutId, binds the annotated views, then
 * calls initViews, so subclasses can use their views there. It also holds at most one loading
 * dialog and shows tips as toasts. It gives a hook for coming back from the permission settings
 * page and sends back presses through doOnBackPressed.
 */
package tai.makingcode.assistant.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.hjq.permissions.XXPermissions;

/**
 * Base of every screen: sets the layout, binds the ButterKnife views, then calls initViews.
 */
public abstract class BaseActivity extends FragmentActivity {
    /**
     * The screen itself, for anonymous classes and lambdas where this would mean something else.
     */
    protected BaseActivity activity = this;
    protected Context context = this;
    private ProgressDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must come before initViews, or the bound fields would still be null there.
        ButterKnife.bind(this);
        initViews();
    }

    public void showLoadingDialog(String msg) {
        // Dismissing first lets a second call replace the dialog instead of stacking one on top of
        // another.
        dismissLoadingDialog();
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(msg);
        // The user cannot cancel it; only dismissLoadingDialog closes it.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void showErrorTip(View anchor, String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showSuccessTip(View anchor, String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showWarningTip(View anchor, String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Called when the user comes back from the system's permission settings page.
     */
    protected void onSystemPermissionBack() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with the permission library's request code counts as a return from the
        // settings page, whatever resultCode is.
        if (requestCode == XXPermissions.REQUEST_CODE) {
            onSystemPermissionBack();
        }
    }

    /**
     * The back step; screens override it to handle back first (e.g. leaving full screen).
     */
    protected void doOnBackPressed() {
        // This is the framework's back handling. An override that does not call it keeps the
        // screen open.
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        doOnBackPressed();
    }
}
