// Stand-in for NiceVideoPlayer's manager (com.xiao.nicevideoplayer): one player plays at a time.
package com.xiao.nicevideoplayer;

public class f_2 {
    private static final f_2 INSTANCE = new f_2();
    private NiceVideoPlayer current;

    public static f_2 a() {
        return INSTANCE;
    }

    void setCurrent(NiceVideoPlayer player) {
        if (current != null && current != player) {
            current.release();
        }
        current = player;
    }

    /** Releases the current player's MediaPlayer. */
    public void b() {
        if (current != null) {
            current.release();
            current = null;
        }
    }
}
