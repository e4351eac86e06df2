// Stand-in for Anko's view helpers (org.jetbrains.anko) under their obfuscated names.
package org.jetbrains.anko;

import android.view.View;

public final class b {
    private b() {
    }

    /** Sets the view's background colour. */
    public static void a(View view, int color) {
        view.setBackgroundColor(color);
    }
}
