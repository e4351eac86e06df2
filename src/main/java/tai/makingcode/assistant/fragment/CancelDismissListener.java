package tai.makingcode.assistant.fragment;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.b;

/**
 * Shared stateless dialog action that only closes the dialog; one instance serves every use.
 */
final class CancelDismissListener implements b.b {
    public static final CancelDismissListener INSTANCE = new CancelDismissListener();

    @Override
    public final void a(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }
}
