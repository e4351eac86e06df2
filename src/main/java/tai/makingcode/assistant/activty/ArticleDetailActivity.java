/*
 * Shows an article that arrives as a serialized ArticleModel under the "model" extra. start2
 * builds that intent, and initViews reads it, sets the title and calls loadArticle. loadArticle
 * shows a loading dialog and starts a new thread. That thread reads the text through AssetReader,
 * parses it with jsoup, rewrites images and links, and drops reply-read blocks. It then posts back
 * through topBar to dismiss the dialog and load the markup into the web view.
 */
package tai.makingcode.assistant.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.aioiks.oabdoa.moau.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import tai.makingcode.assistant.codegen.AssetReader;
import tai.makingcode.assistant.ad.AdActivity;
import tai.makingcode.assistant.entity.ArticleModel;
import tai.makingcode.assistant.view.ProgressWebView;

public class ArticleDetailActivity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.web_ui;
    }

    @Override
    protected void initViews() {
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));
        // start2 puts this extra. A launch without it leaves model null, and the next line throws.
        ArticleModel model = (ArticleModel) getIntent().getSerializableExtra("model");
        topBar.setTitle(model.title);
        loadArticle(model.url);
    }

    private void loadArticle(String assetUrl) {
        showLoadingDialog("加载中...");
        new Thread() {
            public void run() {
                super.run();
                String content = AssetReader.readAssetText(assetUrl);
                Document document = Jsoup.parse(content);
                document.getElementsByClass("single-content");
                Elements imgElements = document.getElementsByTag("img");
                // Inline styles are dropped and each image is set to full width with auto height,
                // so wide images fit the web view.
                for (Element e : imgElements) {
                    e.removeAttr("style");
                    e.attr("width", "100%").attr("height", "auto");
                }
                Elements aElements = document.getElementsByTag("a");
                // With href removed, anchors stay as text but no longer navigate.
                for (Element e : aElements) {
                    e.removeAttr("href");
                }
                Elements divElements = document.getElementsByClass("reply-read");
                if (divElements != null) {
                    divElements.remove();
                }
                String result = document.html();
                // post runs the block on the UI thread, which the dialog and WebView calls need
                // because this code runs on a worker thread.
                topBar.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        // A null base URL makes the page resolve relative references against
                        // about:blank.
                        webView.loadDataWithBaseURL(null, result, "text/html", "utf-8", null);
                    }
                });
            }
        }.start();
    }

    private void onBackClick(View v) {
        finish();
    }

    public static void start2(Context context, ArticleModel model) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

}
