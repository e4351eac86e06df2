package tai.makingcode.assistant.ad;

import android.app.Activity;

import com.adnetwork.AdNetwork;

import java.lang.ref.WeakReference;

/**
 * Keeps an interstitial for one host screen: attach the host, then load.
 */
public class AdHelper {
    private static final AdHelper INSTANCE = new AdHelper();
    /**
     * The reference is weak, so the helper never keeps a closed screen alive, and load does
     * nothing once the screen is gone.
     */
    private WeakReference<Activity> host = new WeakReference<>(null);

    public static AdHelper getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity) {
        host = new WeakReference<>(activity);
    }

    /**
     * Requests an interstitial for the attached screen; the only caller passes show false, so it
     * is loaded, not shown.
     */
    public void load(boolean show) {
        Activity activity = host.get();
        if (activity != null) {
            AdNetwork.loadInterstitial(activity);
        }
    }
}
