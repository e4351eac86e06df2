package tai.makingcode.assistant.ad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.adnetwork.AdNetwork;

import tai.makingcode.assistant.base.BaseActivity;

/**
 * Screen with ads. Banners go into the given containers; full-screen ads end in onAdClosed or
 * onInterstitialClosed, which also run when no ad is shown.
 */
public abstract class AdActivity extends BaseActivity {

    /** False when the container is missing from the layout or got no banner. */
    private boolean loadBanner(ViewGroup container) {
        // The container is checked first, so a missing one never reaches the ad network.
        return container != null && AdNetwork.loadBanner(container);
    }

    protected void showAdIfDue(FrameLayout bannerView) {
        AdNetwork.loadBanner(bannerView);
    }

    /**
     * The banner goes into primary; when it has none, into fallback.
     */
    protected void showAdWithFallback(ViewGroup primary, ViewGroup fallback) {
        // Fallback is tried only when primary got nothing, so only one of the two gets the banner.
        if (!loadBanner(primary)) {
            loadBanner(fallback);
        }
    }

    /**
     * The banner goes into banner; group, which holds it, is hidden when there is none.
     */
    protected void showAd(FrameLayout banner, FrameLayout group) {
        if (!AdNetwork.loadBanner(banner)) {
            group.setVisibility(View.GONE);
        }
    }

    protected void showAd() {
        // The two interstitial calls differ only in which hook runs afterwards.
        AdNetwork.showInterstitial(this, this::onAdClosed);
    }

    protected void showInterstitial() {
        AdNetwork.showInterstitial(this, this::onInterstitialClosed);
    }

    protected void onAdClosed() {
    }

    protected void onInterstitialClosed() {
    }
}
