// Stand-in for QMUI's dialog action (com.qmuiteam.qmui): only its listener type is used.
package com.qmuiteam.qmui.widget.dialog;

public final class QMUIDialogAction {
    private QMUIDialogAction() {
    }

    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }
}
