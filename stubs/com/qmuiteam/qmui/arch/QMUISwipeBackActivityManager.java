// Stand-in for QMUI's swipe-back activity manager (com.qmuiteam.qmui.arch), set up once from App.onCreate.
package com.qmuiteam.qmui.arch;

import android.app.Application;

public final class QMUISwipeBackActivityManager {
    private QMUISwipeBackActivityManager() {
    }

    /**
     * The library tracks activities here for its swipe-back screens; the app uses none of them,
     * so there is nothing to set up.
     */
    public static void init(Application application) {
    }
}
