package tai.makingcode.assistant.ad;

import android.widget.FrameLayout;

import com.adnetwork.AdNetwork;

import tai.makingcode.assistant.base.BaseFragment;

/**
 * Page with ads: a banner in a container and interstitials that end in onAdFinished, which also
 * runs when no ad is shown.
 */
public abstract class AdFragment extends BaseFragment {

    protected void showBannerAd(FrameLayout container) {
        AdNetwork.loadBanner(container);
    }

    protected void showInterstitial() {
        // requireActivity throws when the page is not attached, so call this only while it is.
        AdNetwork.showInterstitial(requireActivity(), this::onAdFinished);
    }

    protected void onAdFinished() {
    }
}
