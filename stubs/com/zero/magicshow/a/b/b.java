// Stand-in for MagicShow's (com.zero.magicshow) static holder of the app's main Activity.
package com.zero.magicshow.a.b;

import android.app.Activity;

public class b {
    public static Activity a;
}
