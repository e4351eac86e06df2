package tai.makingcode.assistant.codegen;

import android.app.Activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.List;

public class PermissionUtils {

    public interface GrantedCallback {
        void onGranted();
    }

    /**
     * Asks for the given permissions and shows at most one dialog per request, offering to go to
     * settings.
     */
    public static void requestPermissions(Activity activity, GrantedCallback grantedCallback, String... permissions) {
        XXPermissions request = XXPermissions.with(activity);
        request.permission(permissions);
        request.request(new OnPermissionCallback() {
            // the authorization dialog is offered at most once per request
            boolean dialogShown = false;

            @Override
            public void onGranted(List<String> granted, boolean all) {
                // onGranted reports the granted ones and its flag tells whether all were: then only the
                // callback runs and no dialog is shown; a partial grant offers the settings dialog.
                if (all) {
                    if (grantedCallback != null) {
                        grantedCallback.onGranted();
                    }
                } else if (!dialogShown) {
                    showAuthorizationDialog(activity, granted);
                    dialogShown = true;
                }
            }

            @Override
            public void onDenied(List<String> denied, boolean never) {
                if (!dialogShown) {
                    showAuthorizationDialog(activity, denied);
                    dialogShown = true;
                }
            }
        });
    }

    private static void showAuthorizationDialog(Activity activity, List<String> deniedList) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activity);
        builder.setMessage("未授予相关权限，功能无法正常使用，是否去授权？");
        builder.addAction("否", (dialog, index) -> dialog.dismiss());
        builder.addAction("是", (dialog, index) -> {
            dialog.dismiss();
            // Sends the user to the settings page for the denied permissions.
            XXPermissions.startPermissionActivity(activity, deniedList);
        });
        builder.show();
    }
}
