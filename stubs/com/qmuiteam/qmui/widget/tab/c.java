// Stand-in for QMUI's tab builder (com.qmuiteam.qmui) under its obfuscated name; hands on to QMUITabBuilder.
package com.qmuiteam.qmui.widget.tab;

import android.content.Context;
import android.graphics.Typeface;

public class c extends QMUITabBuilder {
    c() {
    }

    public c k(Typeface normal, Typeface selected) {
        setTypeface(normal, selected);
        return this;
    }

    public c i(String text) {
        setText(text);
        return this;
    }

    public a a(Context context) {
        return (a) build(context);
    }
}
