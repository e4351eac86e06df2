// Stand-in for QMUI's display helper (com.qmuiteam.qmui): dp to px, handing on to its obfuscated twin g.e_2.
package com.qmuiteam.qmui.util;

import android.content.Context;

import com.qmuiteam.qmui.g.e_2;

public final class QMUIDisplayHelper {
    private QMUIDisplayHelper() {
    }

    public static int dp2px(Context context, int dp) {
        return e_2.a(context, dp);
    }
}
