// Stand-in for QMUI's dialog action listeners (com.qmuiteam.qmui) under their obfuscated names.
// Kotlin, because Java cannot declare a nested type named like its enclosing class (b.b).
package com.qmuiteam.qmui.widget.dialog

class b private constructor() {
    /** Called with the dialog and the index of the pressed action. */
    fun interface b_2 {
        fun a(dialog: QMUIDialog, index: Int)
    }

    fun interface b : b_2
}
