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

    private boolean loadBanner(ViewGroup container) {
        return container != null && !AdConfig.adsSuppressed && AdNetwork.loadBanner(container);
    }

    protected void showAdIfDue(FrameLayout bannerView) {
        loadBanner(bannerView);
    }

    /**
     * The banner goes into primary; when it has none, into fallback.
     */
    protected void showAdWithFallback(ViewGroup primary, ViewGroup fallback) {
        if (!loadBanner(primary)) {
            loadBanner(fallback);
        }
    }

    /**
     * The banner goes into banner; group, which holds it, is hidden when there is none.
     */
    protected void showAd(FrameLayout banner, FrameLayout group) {
        if (!loadBanner(banner) && group != null) {
            group.setVisibility(View.GONE);
        }
    }

    protected void showAd() {
        showFullScreen(this::onAdClosed);
    }

    protected void showInterstitial() {
        showFullScreen(this::onInterstitialClosed);
    }

    private void showFullScreen(Runnable onClosed) {
        if (AdConfig.adsSuppressed) {
            onClosed.run();
        } else {
            AdNetwork.showInterstitial(this, onClosed);
        }
    }

    protected void onAdClosed() {
    }

    protected void onInterstitialClosed() {
    }
}
