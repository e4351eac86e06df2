// Stand-in for QMUI's arch initializer (com.qmuiteam.qmui), called once from App.onCreate.
package com.qmuiteam.qmui.arch;

import android.app.Application;

public final class d_2 {
    private d_2() {
    }

    /**
     * The library tracks activities here for its swipe-back screens; the app uses none of them,
     * so there is nothing to set up.
     */
    public static void d(Application application) {
    }
}
