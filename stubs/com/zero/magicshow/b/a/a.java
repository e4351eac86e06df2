// Stand-in for MagicShow's (com.zero.magicshow) camera engine: the picture named by the system
// property camera.frame is the camera's frame; this camera has no flash unit.
package com.zero.magicshow.b.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zero.magicshow.a.a.c;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class a {
    /** Focus callback. */
    public interface f_2 {
        void a();
    }

    private c takePhotoListener;

    /** The camera's current frame, or null when camera.frame is unset or unreadable. */
    public static Bitmap frame() {
        String path = System.getProperty("camera.frame");
        if (path == null) {
            return null;
        }
        // A stream rather than decodeFile: under Robolectric decodeFile needs java.io opened to it.
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    public void setTakePhotoListener(c listener) {
        takePhotoListener = listener;
    }

    /** Flash on/off: there is no flash unit, so it always stays off and this returns false. */
    public boolean v(boolean on) {
        return false;
    }

    /** Takes a photo: the frame goes to the listener on a camera thread; no frame, no photo. */
    public void w() {
        c listener = takePhotoListener;
        new Thread(() -> {
            Bitmap photo = frame();
            if (photo != null) {
                listener.a(photo);
            }
        }, "camera").start();
    }

    /** Focuses at a point (the fixed frame is always sharp) and reports done on the main thread. */
    public void j(float x, float y, f_2 callback) {
        new Handler(Looper.getMainLooper()).post(callback::a);
    }
}
