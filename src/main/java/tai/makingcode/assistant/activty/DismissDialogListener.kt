package tai.makingcode.assistant.activty

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.b

/**
 * A shared button action that only dismisses the dialog it belongs to.
 */
internal object DismissDialogListener : b.b_2 {
    override fun a(dialog: QMUIDialog, i: Int) {
        dialog.dismiss()
    }
}
