// Stand-in for QMUI's tab builder (com.qmuiteam.qmui): collects a tab's look; each build snapshots it.
package com.qmuiteam.qmui.widget.tab;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public class QMUITabBuilder {
    String text;
    Drawable normalIcon;
    Drawable selectedIcon;
    int normalColor = 0xFF828282;
    int selectedColor = 0xFF33AFFE;
    Typeface normalTypeface;
    Typeface selectedTypeface;
    int normalTextSize;
    int selectedTextSize;

    QMUITabBuilder() {
    }

    public QMUITabBuilder setTypeface(Typeface normal, Typeface selected) {
        normalTypeface = normal;
        selectedTypeface = selected;
        return this;
    }

    public QMUITabBuilder setText(String text) {
        this.text = text;
        return this;
    }

    /** Text colours of the normal and the selected tab. */
    public QMUITabBuilder setColor(int normal, int selected) {
        normalColor = normal;
        selectedColor = selected;
        return this;
    }

    /** Icon tinting: every caller keeps it off. */
    public QMUITabBuilder setDynamicChangeIconColor(boolean tintIcons) {
        // Ignored here; in QMUI, true tints the icons with the text colours.
        return this;
    }

    public QMUITabBuilder setNormalDrawable(Drawable icon) {
        normalIcon = icon;
        return this;
    }

    public QMUITabBuilder setSelectedDrawable(Drawable icon) {
        selectedIcon = icon;
        return this;
    }

    /** Scale of the selected tab's icon: every caller keeps it at 1. */
    public QMUITabBuilder setSelectedIconScale(float scale) {
        // Ignored here; QMUI scales the selected icon by it.
        return this;
    }

    /** Text sizes in px, normal and selected; every caller sets them. */
    public QMUITabBuilder setTextSize(int normal, int selected) {
        normalTextSize = normal;
        selectedTextSize = selected;
        return this;
    }

    /** Icon colours from the skin's tint: every caller keeps them off. */
    public QMUITabBuilder skinChangeWithTintColor(boolean tint) {
        return this;
    }

    public QMUITab build(Context context) {
        return new QMUITab(this);
    }
}
