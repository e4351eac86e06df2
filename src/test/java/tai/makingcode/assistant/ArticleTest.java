/*
 * Opens MainActivity on tab index 2 and taps a row of list1, then follows the
 * ArticleDetailActivity that the tap started. The test parses the HTML handed to its web view with
 * jsoup to check what the cleaning kept and dropped.
 */
package tai.makingcode.assistant;

import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.aioiks.oabdoa.moau.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tai.makingcode.assistant.activty.ArticleDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tai.makingcode.assistant.TestUtil.follow;
import static tai.makingcode.assistant.TestUtil.idle;
import static tai.makingcode.assistant.TestUtil.mainTab;
import static tai.makingcode.assistant.TestUtil.waitUntil;

/** A 工具箱 article opens its bundled text, cleaned by jsoup, in the web view. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    @Test
    public void articleTapShowsTheCleanedBundledArticle() {
        MainActivity main = mainTab(2);
        ((RecyclerView) main.findViewById(R.id.list1)).getChildAt(1).performClick();
        idle();
        ArticleDetailActivity detail = follow(main, ArticleDetailActivity.class);
        WebView web = detail.findViewById(R.id.webView);
        // Polls for the loadDataWithBaseURL call rather than idling once, since waitUntil exists
        // for work that finishes off the main thread.
        waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        Document page = Jsoup.parse(shadowOf(web).getLastLoadDataWithBaseURL().data);
        assertEquals("有关条码的基本知识介绍", page.selectFirst("h1").text());
        assertTrue(page.text().contains("静区、起始符"));
        // Cleaning removes every img, keeps a link's text but drops its href, and removes
        // div.reply-read blocks, as the asserts here check.
        assertTrue(page.select("img").isEmpty());
        Element link = page.selectFirst("a");
        assertEquals("相关阅读", link.text());
        assertFalse(link.hasAttr("href"));
        assertTrue(page.select("div.reply-read").isEmpty());
    }
}
