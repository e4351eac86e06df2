// Stand-in for MagicShow's focus indicator (com.zero.magicshow): a ring at the touched point
// while the camera focuses.
package com.zero.magicshow.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CameraFocusView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float x;
    private float y;
    private boolean focusing;

    public CameraFocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** Shows the focus ring at the point. */
    public void r(float x, float y) {
        this.x = x;
        this.y = y;
        focusing = true;
        invalidate();
    }

    /** Focus done: hides the ring. */
    public void o() {
        focusing = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (focusing) {
            canvas.drawCircle(x, y, 36 * getResources().getDisplayMetrics().density, paint);
        }
    }
}
