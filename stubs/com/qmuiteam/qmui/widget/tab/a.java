// Stand-in for QMUI's tab (com.qmuiteam.qmui) under its obfuscated name; see QMUITab.
package com.qmuiteam.qmui.widget.tab;

import android.content.Context;

public class a extends QMUITab {
    a(QMUITabBuilder builder, Context context) {
        super(builder, context);
    }
}
