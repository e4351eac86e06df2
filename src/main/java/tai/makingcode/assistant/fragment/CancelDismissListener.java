/*
 * A stateless dialog action that dismisses its dialog, whatever action index was tapped. One
 * shared instance is reused, as Tab2Frament's cancel button does.
 */
package tai.makingcode.assistant.fragment;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

final class CancelDismissListener implements QMUIDialogAction.ActionListener {
    public static final CancelDismissListener INSTANCE = new CancelDismissListener();

    @Override
    public final void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }
}
