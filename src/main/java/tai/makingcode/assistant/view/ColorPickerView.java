package tai.makingcode.assistant.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour spectrum: hue runs left to right, and top to bottom each hue goes from white through the
 * pure hue to black. A touch reports the colour under the finger, computed from its position.
 */
public class ColorPickerView extends View {
    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
    private final Paint huePaint = new Paint();
    private final Paint shadePaint = new Paint();
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnColorChangeListener listener;
    /**
     * Negative means no touch yet, so onDraw leaves out the marker until the first touch.
     */
    private float markerX = -1;
    private float markerY;

    public interface OnColorChangeListener {
        void onColorChanged(int color);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        markerPaint.setColor(Color.WHITE);
    }

    public void setColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Both gradients span the current size, so they are rebuilt whenever the size changes.
        huePaint.setShader(new LinearGradient(0, 0, w, 0, HUES, null, Shader.TileMode.CLAMP));
        // Transparent at half height lets the pure hue show through there, matching colorAt at fy
        // = 0.5.
        shadePaint.setShader(new LinearGradient(0, 0, 0, h, new int[]{Color.WHITE, Color.TRANSPARENT, Color.BLACK},
                new float[]{0f, 0.5f, 1f}, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), huePaint);
        // Drawn after the hue strip so the white and black shading lies over it.
        canvas.drawRect(0, 0, getWidth(), getHeight(), shadePaint);
        if (markerX >= 0) {
            canvas.drawCircle(markerX, markerY, 8 * getResources().getDisplayMetrics().density, markerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Other actions are still consumed, so the rest of the gesture keeps coming to this view.
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return true;
        }
        // Stops a scrolling parent from taking the drag over partway through.
        getParent().requestDisallowInterceptTouchEvent(true);
        // Clamped to the view, so a finger that leaves it still reports an edge colour and keeps
        // the marker inside.
        markerX = Math.max(0, Math.min(getWidth(), event.getX()));
        markerY = Math.max(0, Math.min(getHeight(), event.getY()));
        invalidate();
        if (listener != null) {
            listener.onColorChanged(colorAt(markerX / getWidth(), markerY / getHeight()));
        }
        return true;
    }

    /**
     * The colour drawn at the fractions fx (across) and fy (down) of the view.
     */
    private static int colorAt(float fx, float fy) {
        // Pure hue: six segments between the HUES stops, one channel rising or falling in each.
        float h = Math.min(fx, 1f) * 6f;
        // Capped at 5 so fx = 1 ends segment 5 at t = 1 instead of opening a seventh. For example,
        // fx = 0.25 gives h = 1.5, segment 1, t = 0.5 and rgb (0.5, 1, 0).
        int segment = Math.min((int) h, 5);
        float t = h - segment;
        float[] rgb;
        switch (segment) {
            case 0: rgb = new float[]{1, t, 0}; break;
            case 1: rgb = new float[]{1 - t, 1, 0}; break;
            case 2: rgb = new float[]{0, 1, t}; break;
            case 3: rgb = new float[]{0, 1 - t, 1}; break;
            case 4: rgb = new float[]{t, 0, 1}; break;
            default: rgb = new float[]{1, 0, 1 - t}; break;
        }
        // Upper half blends in white (fully at the top), lower half blends in black.
        int color = 0xFF000000;
        for (int i = 0; i < 3; i++) {
            // For example, fy = 0.25 gives c = rgb + (1 - rgb) * 0.5, halfway to white; fy = 0.75
            // gives rgb * 0.5, halfway to black.
            float c = fy < 0.5f ? rgb[i] + (1 - rgb[i]) * (1 - 2 * fy) : rgb[i] * (2 - 2 * fy);
            // Channel 0 shifts to bits 16, channel 1 to bits 8 and channel 2 to bits 0, giving
            // red, green and blue over the opaque alpha.
            color |= Math.round(c * 255) << (16 - 8 * i);
        }
        return color;
    }
}
