// Stand-in for the media picker's image helper under its obfuscated name (com.quexin.pickmedialib).
package com.quexin.pickmedialib;

import android.content.Context;
import android.graphics.Bitmap;

public class k {
    public static String e(Context context, Bitmap bitmap, String dir) {
        return ImageUtils.saveBitmap(context, bitmap, dir);
    }
}
