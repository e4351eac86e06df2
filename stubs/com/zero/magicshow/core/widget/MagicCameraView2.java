// Stand-in for MagicShow's camera preview (com.zero.magicshow): a GLSurfaceView without a GL
// renderer that draws the camera.frame picture as the preview (mirrored for the front camera).
package com.zero.magicshow.core.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

import com.zero.magicshow.a.a.c;
import com.zero.magicshow.b.a.a;

public class MagicCameraView2 extends GLSurfaceView {
    private final a engine = new a();
    private final Bitmap frame = a.frame();
    private float ratio;
    private boolean front;

    public MagicCameraView2(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    /** Preview height as a multiple of its width. */
    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    public void setTakePhotoListener(c listener) {
        engine.setTakePhotoListener(listener);
    }

    /** Switches between the back and the front camera. */
    public void n() {
        front = !front;
        invalidate();
    }

    public a getCameraEngine2() {
        return engine;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredWidth() * ratio));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (frame == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Centre-crop the frame over the view.
        float scale = Math.max((float) getWidth() / frame.getWidth(), (float) getHeight() / frame.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - frame.getWidth() * scale) / 2, (getHeight() - frame.getHeight() * scale) / 2);
        if (front) {
            matrix.postScale(-1, 1, getWidth() / 2f, 0);
        }
        canvas.drawBitmap(frame, matrix, null);
    }

    // No GL thread exists, so the surface callbacks have nothing to tell it.
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void surfaceRedrawNeeded(SurfaceHolder holder) {
    }

    @Override
    public void surfaceRedrawNeededAsync(SurfaceHolder holder, Runnable finishDrawing) {
        finishDrawing.run();
    }
}
