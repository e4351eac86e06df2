// Stand-in for Glide's entry point (com.bumptech.glide) under its obfuscated name: b.v(context).r(path).p0(view).
package com.bumptech.glide;

import android.content.Context;

public final class b {
    private static final b LOADER = new b();

    private b() {
    }

    public static b v(Context context) {
        return LOADER;
    }

    /** A request for the picture at a file path or an http(s) address. */
    public h r(String pathOrUrl) {
        return new h(pathOrUrl);
    }
}
