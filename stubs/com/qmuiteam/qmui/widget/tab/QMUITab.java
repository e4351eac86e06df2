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

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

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
    private ImageView iconView;
    private TextView textView;

    QMUITab(QMUITabBuilder b) {
        text = b.text;
        normalIcon = b.normalIcon;
        selectedIcon = b.selectedIcon;
        normalColor = b.normalColor;
        selectedColor = b.selectedColor;
        normalTypeface = b.normalTypeface;
        selectedTypeface = b.selectedTypeface;
        normalTextSize = b.normalTextSize;
        selectedTextSize = b.selectedTextSize;
    }

    /** Tabs with icons set both the normal and the selected one. */
    View createView(Context context) {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        if (normalIcon != null) {
            iconView = new ImageView(context);
            iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            int size = QMUIDisplayHelper.dp2px(context, 24);
            box.addView(iconView, new LinearLayout.LayoutParams(size, size));
        }
        textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        box.addView(textView);
        return box;
    }

    /**
     * Colour, size and icon switch at once here, while the library's tab segment blends them as
     * the pager scrolls between pages.
     */
    void render(boolean selected) {
        textView.setTextColor(selected ? selectedColor : normalColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? selectedTextSize : normalTextSize);
        textView.setTypeface(selected ? selectedTypeface : normalTypeface);
        if (iconView != null) {
            iconView.setImageDrawable(selected ? selectedIcon : normalIcon);
        }
    }
}
