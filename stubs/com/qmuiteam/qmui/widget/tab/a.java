// Stand-in for QMUI's tab (com.qmuiteam.qmui) under its obfuscated name; see QMUITab.
package com.qmuiteam.qmui.widget.tab;

public class a extends QMUITab {
    a(QMUITabBuilder builder) {
        super(builder);
    }
}
