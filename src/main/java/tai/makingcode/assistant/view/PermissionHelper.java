package tai.makingcode.assistant.view;

import android.app.Activity;
import android.app.AlertDialog;

import tai.makingcode.assistant.codegen.PrefsHelper;

/**
 * First-run consent to the user agreement and privacy policy; once accepted it is not asked again.
 */
public class PermissionHelper {
    private static final String PREFS = "privacy_consent";
    private static final String KEY_ACCEPTED = "accepted";

    public interface PermissionCallback {
        void onAccept();

        void onReject();
    }

    /**
     * Returns false when the user accepted before (nothing shown); otherwise shows the dialog,
     * whose buttons report through the callback, and returns true.
     */
    public static boolean showIfNeeded(Activity activity, PermissionCallback callback) {
        PrefsHelper prefs = new PrefsHelper(activity, PREFS);
        // Only a stored 1 counts as consent; any other value, including the default 0, shows the
        // dialog.
        if (prefs.getInt2(KEY_ACCEPTED, 0) == 1) {
            return false;
        }
        new AlertDialog.Builder(activity)
                .setTitle("用户协议和隐私政策")
                .setMessage("使用本应用即表示您已阅读并同意《用户协议》和《隐私政策》，两者可随时在“我的”页面查看。")
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    // Saved before onAccept runs, so consent is kept whatever the callback then
                    // does.
                    prefs.putInt2(KEY_ACCEPTED, 1);
                    callback.onAccept();
                })
                .setNegativeButton("不同意", (dialog, which) -> callback.onReject())
                .show();
        return true;
    }
}
