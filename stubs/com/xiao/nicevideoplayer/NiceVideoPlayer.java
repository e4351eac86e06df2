// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer): plays a url with android.media.MediaPlayer
// onto a TextureView, under its controller, and can move itself to full screen and back.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.Map;

public class NiceVideoPlayer extends FrameLayout {
    /** Player kind: Android's MediaPlayer. */
    public static final int TYPE_NATIVE = 222;
    private static final ViewGroup.LayoutParams FILL = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /** Holds the video and the controller; it is what moves to full screen. */
    private final FrameLayout container;
    private TxVideoPlayerController controller;
    private TextureView textureView;
    private MediaPlayer mediaPlayer;
    private String url;
    private boolean fullScreen;

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new FrameLayout(context);
        container.setBackgroundColor(Color.BLACK);
        addView(container, FILL);
    }

    /** Player kind (IjkPlayer or MediaPlayer): only MediaPlayer exists here, so any type gets it. */
    public void setPlayerType(int type) {
    }

    /** Sets the source; the only caller sends no headers. */
    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
    }

    public void setController(TxVideoPlayerController controller) {
        this.controller = controller;
        controller.player = this;
        container.addView(controller, FILL);
    }

    /** Opens the source and plays it once prepared; becomes the manager's current player. */
    public void start() {
        NiceVideoPlayerManager.instance().setCurrent(this);
        mediaPlayer = new MediaPlayer();
        textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int w, int h) {
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(new Surface(texture));
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int w, int h) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        container.addView(textureView, 0, FILL);
        mediaPlayer.setOnPreparedListener(MediaPlayer::start);
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            release();
        }
    }

    /** Whether the player is in full screen. */
    public boolean isFullScreen() {
        return fullScreen;
    }

    /** Leaves full screen; false when it was not in full screen. */
    public boolean exitFullScreen() {
        if (!fullScreen) {
            return false;
        }
        ((ViewGroup) container.getParent()).removeView(container);
        addView(container, FILL);
        setFullScreen(false);
        return true;
    }

    /** Moves the video and controller over the whole window content. */
    void enterFullScreen() {
        removeView(container);
        ((ViewGroup) getRootView().findViewById(android.R.id.content)).addView(container, FILL);
        setFullScreen(true);
    }

    private void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        controller.onFullScreenChanged(fullScreen);
    }

    void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (textureView != null) {
            container.removeView(textureView);
            textureView = null;
        }
    }
}
