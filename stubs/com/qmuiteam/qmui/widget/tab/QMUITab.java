// Stand-in for QMUI's tab (com.qmuiteam.qmui): one tab's text, icons and colours, and its view (icon over text).
package com.qmuiteam.qmui.widget.tab;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.g.e_2;

public class QMUITab {
    private final String text;
    private final Drawable normalIcon;
    private final Drawable selectedIcon;
    private final int normalColor;
    private final int selectedColor;
    private final Typeface normalTypeface;
    private final Typeface selectedTypeface;
    private final int normalTextSize;
    private final int selectedTextSize;
    private final float selectedIconScale;
    private final boolean tintIcons;
    private final boolean iconBeside;
    private ImageView iconView;
    private TextView textView;

    QMUITab(QMUITabBuilder b, Context context) {
        text = b.text;
        normalIcon = b.normalIcon;
        selectedIcon = b.selectedIcon;
        normalColor = b.normalColor;
        selectedColor = b.selectedColor;
        normalTypeface = b.normalTypeface;
        selectedTypeface = b.selectedTypeface;
        normalTextSize = b.normalTextSize >= 0 ? b.normalTextSize : e_2.l(context, 12);
        selectedTextSize = b.selectedTextSize >= 0 ? b.selectedTextSize : normalTextSize;
        selectedIconScale = b.selectedIconScale;
        tintIcons = b.tintIcons;
        iconBeside = b.iconBeside;
    }

    View createView(Context context) {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(iconBeside ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        iconView = null;
        if (normalIcon != null || selectedIcon != null) {
            iconView = new ImageView(context);
            iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            int size = e_2.a(context, 24);
            box.addView(iconView, new LinearLayout.LayoutParams(size, size));
        }
        textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        box.addView(textView);
        return box;
    }

    void render(boolean selected) {
        if (textView == null) {
            return;
        }
        int color = selected ? selectedColor : normalColor;
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? selectedTextSize : normalTextSize);
        textView.setTypeface(selected ? selectedTypeface : normalTypeface);
        if (iconView != null) {
            Drawable icon = selected ? selectedIcon : normalIcon;
            iconView.setImageDrawable(icon != null ? icon : (normalIcon != null ? normalIcon : selectedIcon));
            if (tintIcons) {
                iconView.setColorFilter(color);
            } else {
                iconView.clearColorFilter();
            }
            float scale = selected ? selectedIconScale : 1f;
            iconView.setScaleX(scale);
            iconView.setScaleY(scale);
        }
    }
}
