package tai.makingcode.assistant.ad;

/**
 * Ad settings shared by the screens.
 */
public class AdConfig {
    /** When true the main screen loads no banner and no interstitial. */
    public static boolean adsSuppressed = false;
    /** Ad layout style; style 2 has AdHelper preload the main screen's interstitial. */
    public static int adStyle = 1;
    /** App key handed to the analytics pre-init. */
    public static String appId = "YOUR_APP_ID";
}
