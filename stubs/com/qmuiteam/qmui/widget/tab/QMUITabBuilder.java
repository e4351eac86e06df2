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
    int normalTextSize = -1;
    int selectedTextSize = -1;
    float selectedIconScale = 1f;
    boolean tintIcons;
    boolean iconBeside;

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
    public QMUITabBuilder b(int normal, int selected) {
        normalColor = normal;
        selectedColor = selected;
        return this;
    }

    /** Whether the icons are tinted with the text colour. */
    public QMUITabBuilder c(boolean tintIcons) {
        this.tintIcons = tintIcons;
        return this;
    }

    /** Normal icon. */
    public QMUITabBuilder f(Drawable icon) {
        normalIcon = icon;
        return this;
    }

    /** Icon of the selected tab. */
    public QMUITabBuilder g(Drawable icon) {
        selectedIcon = icon;
        return this;
    }

    /** Scale of the selected tab's icon (1 = same size). */
    public QMUITabBuilder h(float scale) {
        selectedIconScale = scale;
        return this;
    }

    /** Text sizes in px, normal and selected. */
    public QMUITabBuilder j(int normal, int selected) {
        normalTextSize = normal;
        selectedTextSize = selected;
        return this;
    }

    /** Whether the icon sits left of the text instead of above it. */
    public QMUITabBuilder l(boolean iconBeside) {
        this.iconBeside = iconBeside;
        return this;
    }

    public QMUITab build(Context context) {
        return new a(this, context);
    }
}
