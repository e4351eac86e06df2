// Stand-in for the ad network SDK (a service that is not rebuilt): it never has an ad to show, so
// banners stay empty and full-screen ads report closed at once.
package com.adnetwork;

import android.app.Activity;
import android.view.ViewGroup;

public final class AdNetwork {
    private AdNetwork() {
    }

    /**
     * Requests a banner into container; false means no fill and the container is left empty.
     */
    public static boolean loadBanner(ViewGroup container) {
        container.removeAllViews();
        return false;
    }

    /**
     * Requests a full-screen ad for the activity; there is none to load.
     */
    public static void loadInterstitial(Activity activity) {
    }

    /**
     * Shows a full-screen ad; onClosed runs when it closes, here at once.
     */
    public static void showInterstitial(Activity activity, Runnable onClosed) {
        onClosed.run();
    }
}
