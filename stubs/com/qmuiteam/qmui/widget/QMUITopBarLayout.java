// Stand-in for QMUI's top bar (com.qmuiteam.qmui): a 48dp bar with a centred title, left buttons and right buttons.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aioiks.oabdoa.moau.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class QMUITopBarLayout extends RelativeLayout {
    private static final int TEXT_COLOR = 0xFF333333;
    private final LinearLayout left;
    private final LinearLayout right;
    private final TextView title;

    /**
     * Styled attributes from the layout are ignored here, while the library's top bar reads its
     * own, such as its height and colours.
     */
    public QMUITopBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(QMUIDisplayHelper.dp2px(context, 48));
        left = addSide(ALIGN_PARENT_START);
        right = addSide(ALIGN_PARENT_END);
        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(TEXT_COLOR);
        title.setSingleLine();
        title.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(title, params);
    }

    private LinearLayout addSide(int rule) {
        LinearLayout side = new LinearLayout(getContext());
        side.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(rule);
        params.addRule(CENTER_VERTICAL);
        addView(side, params);
        return side;
    }

    /** Sets the title and returns its view. */
    public TextView setTitle(String text) {
        title.setText(text);
        return title;
    }

    /** Title from a string resource. */
    public TextView setTitle(int resId) {
        return setTitle(getContext().getString(resId));
    }

    /** Adds the back arrow on the left; the caller sets what a click does. */
    public QMUIAlphaImageButton addLeftBackImageButton() {
        // The arrow comes from this app's mipmap here; the library takes its back drawable from
        // the theme.
        return addLeftImageButton(R.mipmap.back_icon, R.id.qmui_topbar_item_left_back);
    }

    public QMUIAlphaImageButton addLeftImageButton(int drawableRes, int id) {
        QMUIAlphaImageButton button = imageButton(drawableRes, id);
        left.addView(button);
        return button;
    }

    /** Adds an image button on the right. */
    public QMUIAlphaImageButton addRightImageButton(int drawableRes, int id) {
        QMUIAlphaImageButton button = imageButton(drawableRes, id);
        // Each new right button goes after, so to the right of, the earlier ones, while the
        // library puts each new one to the left of the last.
        right.addView(button);
        return button;
    }

    /** Adds a text button on the right. */
    public QMUIAlphaTextView addRightTextButton(String text, int id) {
        QMUIAlphaTextView button = new QMUIAlphaTextView(getContext());
        button.setId(id);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(TEXT_COLOR);
        button.setGravity(Gravity.CENTER);
        int padding = QMUIDisplayHelper.dp2px(getContext(), 12);
        button.setPadding(padding, 0, padding, 0);
        right.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, QMUIDisplayHelper.dp2px(getContext(), 48)));
        return button;
    }

    private QMUIAlphaImageButton imageButton(int drawableRes, int id) {
        QMUIAlphaImageButton button = new QMUIAlphaImageButton(getContext());
        button.setId(id);
        button.setImageResource(drawableRes);
        button.setBackground(null);
        button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        int size = QMUIDisplayHelper.dp2px(getContext(), 48);
        int padding = QMUIDisplayHelper.dp2px(getContext(), 12);
        button.setPadding(padding, padding, padding, padding);
        button.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        return button;
    }
}
