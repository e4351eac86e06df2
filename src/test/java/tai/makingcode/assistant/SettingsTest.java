/*
 * The 我的 tab (mainTab index 3): feedback validation and submission, the about screen's version,
 * and the privacy and agreement pages in PrivacyActivity. Those pages load first from the served
 * site, then, with the server unreachable, from bundled assets. loadedUrl waits for a
 * PrivacyActivity's web view to settle, privacy opens one directly by type, and submit fills in
 * and sends the feedback form.
 */
package tai.makingcode.assistant;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.aioiks.oabdoa.moau.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;
import tai.makingcode.assistant.activty.AboutActivity;
import tai.makingcode.assistant.activty.FeedbackActivity;
import tai.makingcode.assistant.activty.PrivacyActivity;
import tai.makingcode.assistant.codegen.HttpInitializer;
import tai.makingcode.assistant.entity.ApiConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tai.makingcode.assistant.TestUtil.follow;
import static tai.makingcode.assistant.TestUtil.idle;
import static tai.makingcode.assistant.TestUtil.mainTab;
import static tai.makingcode.assistant.TestUtil.server;
import static tai.makingcode.assistant.TestUtil.toast;
import static tai.makingcode.assistant.TestUtil.waitUntil;

/** The 我的 tab's feedback, policy pages (served, else bundled) and about screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * BeforeClass runs before Robolectric creates the app for any test, so api.redirect already
     * points at the server when each test's app starts.
     */
    @BeforeClass
    public static void startServer() {
        server();
    }

    private static String loadedUrl(PrivacyActivity privacy) {
        WebView web = privacy.findViewById(R.id.webView);
        // Waits until a URL has been loaded and the latest dialog is closed, so the URL returned
        // is the one the activity settled on.
        waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null && !ShadowDialog.getLatestDialog().isShowing());
        return shadowOf(web).getLastLoadedUrl();
    }

    private static PrivacyActivity privacy(int type) {
        // type 0 opens the privacy policy and 1 the user agreement, as the asserts in the last
        // test show.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(PrivacyActivity.class, open).setup().get();
    }

    private static void submit(FeedbackActivity feedback, String advice, String phone) {
        ((EditText) feedback.findViewById(R.id.et_advice)).setText(advice);
        ((EditText) feedback.findViewById(R.id.et_phone)).setText(phone);
        feedback.findViewById(R.id.qib_submit).performClick();
        // Lets the click's handler and its toast run before the caller reads toast().
        idle();
    }

    @Test
    public void feedbackNeedsBothFieldsAndAboutShowsTheVersion() {
        MainActivity main = mainTab(3);
        main.findViewById(R.id.feedback).performClick();
        idle();
        FeedbackActivity feedback = follow(main, FeedbackActivity.class);
        // Either field left empty gives the same toast and keeps the screen open; only with both
        // filled in is the form sent and the screen finished.
        submit(feedback, "扫码很快", "");
        assertEquals("请先填写意见或者联系方式", toast());
        submit(feedback, "", "13800000000");
        assertEquals("请先填写意见或者联系方式", toast());
        assertFalse(feedback.isFinishing());
        submit(feedback, "扫码很快", "13800000000");
        assertEquals("提交成功", toast());
        assertTrue(feedback.isFinishing());

        main.findViewById(R.id.about).performClick();
        idle();
        AboutActivity about = follow(main, AboutActivity.class);
        assertEquals("V1.1", ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());
    }

    @Test
    public void policyEntriesLoadTheServedPages() {
        MainActivity main = mainTab(3);
        main.findViewById(R.id.layoutPrivacy).performClick();
        idle();
        // Each entry starts a new PrivacyActivity from main, so follow reads the most recent
        // started intent each time.
        assertEquals(ApiConfig.baseUrl + "page/privacy.html", loadedUrl(follow(main, PrivacyActivity.class)));
        main.findViewById(R.id.policy).performClick();
        idle();
        assertEquals(ApiConfig.baseUrl + "page/agreement.html", loadedUrl(follow(main, PrivacyActivity.class)));
    }

    @Test
    public void unreachableServerLoadsTheBundledPages() {
        // Starting and then stopping a server gives a base URL with nothing listening on it.
        StandInServer gone = StandInServer.start(0);
        gone.stop();
        System.setProperty("api.redirect", gone.baseUrl());
        try {
            // init runs again so the app's HTTP set-up reads the changed api.redirect.
            HttpInitializer.init(RuntimeEnvironment.getApplication());
            // With the server unreachable, each page falls back to its file in the app's assets.
            assertEquals("file:///android_asset/privacy_policy.html", loadedUrl(privacy(0)));
            assertEquals("file:///android_asset/user_agreement.html", loadedUrl(privacy(1)));
        } finally {
            // Points api.redirect back at the shared server for the tests that follow.
            server();
        }
    }
}
