// Stand-in for MagicShow's (com.zero.magicshow) take-photo listener: receives the photo taken.
package com.zero.magicshow.a.a;

import android.graphics.Bitmap;

public interface c {
    void a(Bitmap bitmap);
}
