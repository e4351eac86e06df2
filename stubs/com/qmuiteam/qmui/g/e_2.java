// Stand-in for QMUI's display helper (com.qmuiteam.qmui) under its obfuscated name: dp/sp to px, screen width.
package com.qmuiteam.qmui.g;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class e_2 {
    private e_2() {
    }

    /** dp to pixels, rounded. */
    public static int a(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /** Screen width in dp. */
    public static int h(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.round(metrics.widthPixels / metrics.density);
    }

    /** sp to pixels, rounded. */
    public static int l(Context context, int sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()));
    }
}
