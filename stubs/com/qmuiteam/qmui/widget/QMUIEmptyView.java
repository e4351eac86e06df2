// Stand-in for QMUI's empty view (com.qmuiteam.qmui): an overlay with a message and a button.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class QMUIEmptyView extends FrameLayout {
    private final TextView detail;
    private final Button button;

    public QMUIEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        detail = new TextView(context);
        detail.setGravity(Gravity.CENTER);
        button = new Button(context);
        column.addView(detail);
        column.addView(button);
        addView(column, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Shows the message and the button; the only caller asks for no spinner and no title. */
    public void show(boolean showLoading, String titleText, String detailText, String buttonText, View.OnClickListener listener) {
        // The spinner and title arguments are ignored here, unlike QMUIEmptyView.
        detail.setText(detailText);
        button.setText(buttonText);
        button.setOnClickListener(listener);
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
