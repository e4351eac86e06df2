/*
 * Tests translation through the tool tab's TransActivity and by calling BaiduTranslate directly,
 * both against the local test server. In the UI test, an empty input toasts, and two Spanish lines
 * come back as two English lines in the default target. Switching the target to Japanese is
 * rejected and shows the failure text in the result view. The direct test collects callback
 * outcomes into a list, telling a rejected language pair apart from an unreachable server.
 */
package tai.makingcode.assistant.tools;

import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.aioiks.oabdoa.moau.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import tai.makingcode.assistant.activty.TransActivity;
import tai.makingcode.assistant.baidu.ApiCallback;
import tai.makingcode.assistant.baidu.BaiduTranslate;
import tai.makingcode.assistant.codegen.HttpInitializer;

import static org.junit.Assert.assertEquals;
import static tai.makingcode.assistant.TestUtil.idle;
import static tai.makingcode.assistant.TestUtil.server;
import static tai.makingcode.assistant.TestUtil.toast;
import static tai.makingcode.assistant.TestUtil.waitUntil;

/** 工具箱 qib2 opens TransActivity, which translates through BaiduTranslate; its error branches. */
@RunWith(RobolectricTestRunner.class)
public class TransTest {

    @BeforeClass
    public static void startServer() {
        // Started once for the class and shared by both tests.
        server();
    }

    @Test
    public void spanishLinesAreShownInEnglishAndAnUnsupportedPairFails() {
        TransActivity trans = ToolTab.open(R.id.qib2, TransActivity.class);
        TextView result = trans.findViewById(R.id.tvResult);
        Spinner from = trans.findViewById(R.id.spFrom), to = trans.findViewById(R.id.spTo);
        trans.findViewById(R.id.btnTrans).performClick();
        idle();
        assertEquals("请输入要翻译的内容", toast());

        ((EditText) trans.findViewById(R.id.etContent)).setText("El gato es negro.\nLa casa es grande.");
        // English is the preselected target, so only the source needs choosing.
        assertEquals("英语", to.getSelectedItem());
        select(from, "西班牙语");
        trans.findViewById(R.id.btnTrans).performClick();
        waitUntil(() -> result.length() > 0);
        assertEquals("The cat is black.\nThe house is big.", result.getText().toString());

        // The result is cleared so the wait below detects the new outcome rather than the earlier
        // translation.
        result.setText("");
        select(to, "日语");
        trans.findViewById(R.id.btnTrans).performClick();
        waitUntil(() -> result.length() > 0);
        assertEquals("翻译失败", result.getText().toString());
    }

    @Test
    public void apiErrorAndUnreachableServerFail() {
        TransActivity owner = Robolectric.buildActivity(TransActivity.class).setup().get();
        // The "en" to "jp" pair is rejected, and the failure message is the same text the screen
        // shows.
        assertEquals(List.of("failure:翻译失败"), translate(owner, "en", "jp"));
        // Requests are redirected to an unreachable loopback port, so the call fails with "request
        // error". server() in finally sends requests back to the test server.
        System.setProperty("api.redirect", "http://127.0.0.1:1");
        HttpInitializer.init(RuntimeEnvironment.getApplication());
        try {
            assertEquals(List.of("failure:request error"), translate(owner, "en", "spa"));
        } finally {
            server();
        }
    }

    /**
     * Each callback adds one tagged entry. After waiting for the first, comparing against a
     * one-element list also proves no second callback arrived by then.
     */
    private static List<String> translate(TransActivity owner, String from, String to) {
        List<String> calls = new ArrayList<>();
        BaiduTranslate.translate(owner, "The cat", from, to, new ApiCallback() {
            @Override
            public void onSuccess(String content) {
                calls.add("success:" + content);
            }

            @Override
            public void onFailure(String msg) {
                calls.add("failure:" + msg);
            }
        });
        waitUntil(() -> !calls.isEmpty());
        return calls;
    }

    /**
     * Matches by displayed title. An unknown title leaves the selection unchanged, and if a title
     * repeats, the last match wins.
     */
    private static void select(Spinner spinner, String title) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (title.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
            }
        }
    }
}
