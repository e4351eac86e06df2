package tai.makingcode.assistant.fragment;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.b;

/**
 * One shared instance with no state; pressing the action only dismisses the dialog.
 */
final class CancelDialogListener implements b.b_2 {
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override
    public final void a(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }
}
