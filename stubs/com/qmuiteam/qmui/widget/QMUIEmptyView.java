// Stand-in for QMUI's empty view (com.qmuiteam.qmui): an overlay with an optional spinner, a message and a button.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class QMUIEmptyView extends FrameLayout {
    private final ProgressBar loading;
    private final TextView title;
    private final TextView detail;
    private final Button button;

    public QMUIEmptyView(Context context) {
        this(context, null);
    }

    public QMUIEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        loading = new ProgressBar(context);
        title = new TextView(context);
        title.setTextSize(17);
        detail = new TextView(context);
        detail.setGravity(Gravity.CENTER);
        button = new Button(context);
        column.addView(loading);
        column.addView(title);
        column.addView(detail);
        column.addView(button);
        addView(column, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Shows the view; empty texts and a missing listener leave their parts hidden. */
    public void n(boolean showLoading, String titleText, String detailText, String buttonText, View.OnClickListener listener) {
        loading.setVisibility(showLoading ? VISIBLE : GONE);
        show(title, titleText);
        show(detail, detailText);
        show(button, listener == null ? null : buttonText);
        button.setOnClickListener(listener);
        setVisibility(VISIBLE);
    }

    /** Hides the view. */
    public void g() {
        setVisibility(GONE);
    }

    private static void show(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }
}
