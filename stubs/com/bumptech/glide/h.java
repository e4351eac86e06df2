// Stand-in for Glide's request (com.bumptech.glide) under its obfuscated name: loads a picture off the main
// thread and shows it in an ImageView.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class h {
    private static final ExecutorService WORKERS = Executors.newFixedThreadPool(2, r -> {
        Thread thread = new Thread(r, "image-loader");
        thread.setDaemon(true);
        return thread;
    });
    private static final OkHttpClient HTTP = new OkHttpClient();
    /** Latest request per view (main thread only), so a reused view shows only its last picture. */
    private static final Map<ImageView, h> LATEST = new WeakHashMap<>();
    private final String source;

    h(String source) {
        this.source = source;
    }

    /** Loads the picture and sets it on the view; one that cannot be read leaves the view as it is. */
    public void p0(ImageView view) {
        LATEST.put(view, this);
        Handler main = new Handler(Looper.getMainLooper());
        WORKERS.execute(() -> {
            Bitmap bitmap = decode();
            if (bitmap != null) {
                main.post(() -> {
                    if (LATEST.get(view) == this) {
                        LATEST.remove(view);
                        view.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    private Bitmap decode() {
        if (source == null) {
            return null;
        }
        if (!source.startsWith("http://") && !source.startsWith("https://")) {
            return new File(source).canRead() ? BitmapFactory.decodeFile(source) : null;
        }
        try (Response response = HTTP.newCall(new Request.Builder().url(source).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            byte[] bytes = response.body().bytes();
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            return null;
        }
    }
}
