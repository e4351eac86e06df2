// Stand-in for QMUI's dialog action (com.qmuiteam.qmui): only its listener type is used; it is
// called with the dialog and the index of the pressed action.
package com.qmuiteam.qmui.widget.dialog;

public final class QMUIDialogAction {
    private QMUIDialogAction() {
    }

    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }
}
