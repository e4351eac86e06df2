/*
 * Tool box tab ("扫描工具箱") with a banner ad, a horizontal article strip and three tool buttons. Each
 * opens its screen only after an interstitial ad. A tap stores either the clicked button id in
 * pendingAction or the tapped article in selectedArticle, then calls showInterstitial.
 * onAdFinished posts handlePendingAction to the top bar, so navigation runs on a later main-thread
 * pass. A pending button id takes precedence over a selected article, and both are reset after
 * every run.
 */
package tai.makingcode.assistant.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aioiks.oabdoa.moau.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.makingcode.assistant.activty.ArticleDetailActivity;
import tai.makingcode.assistant.activty.MagnifierActivity;
import tai.makingcode.assistant.activty.RecognitionPhotographActivity;
import tai.makingcode.assistant.activty.TransActivity;
import tai.makingcode.assistant.ad.AdFragment;
import tai.makingcode.assistant.adapter.ArticleAdapter;
import tai.makingcode.assistant.entity.ArticleModel;

public class ToolFrament extends AdFragment {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.list1)
    RecyclerView list1;
    private ArticleAdapter articleAdapter;
    private ArticleModel selectedArticle;
    /**
     * -1 means no tool button is pending; any other value is the view id of qib1, qib2 or qib3.
     */
    private int pendingAction = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tool;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("扫描工具箱");
        //显示广告
        showBannerAd(flFeed);

        // A horizontal, non-reversed row, so articles scroll sideways.
        list1.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        articleAdapter = new ArticleAdapter(ArticleModel.getlist());
        list1.setAdapter(articleAdapter);
        articleAdapter.setOnItemClickListener((adapter, view, position) -> onArticleClicked(adapter, view, position));
    }

    private void onArticleClicked(BaseQuickAdapter adapter, View view, int position) {
        // Remembers the tapped article for handlePendingAction; opening it waits for the ad to
        // finish.
        selectedArticle = articleAdapter.getItem(position);
        showInterstitial();
    }

    @OnClick({R.id.qib1, R.id.qib2, R.id.qib3})
    public void onClick(View view) {
        // Stores the raw view id; handlePendingAction compares it against the three button ids.
        pendingAction = view.getId();
        showInterstitial();
    }

    @Override
    protected void onAdFinished() {
        // Posting to the top bar defers navigation to the next pass of the main message queue,
        // instead of running it inside the ad callback.
        topBar.post(() -> handlePendingAction());
    }

    private void handlePendingAction() {
        // A button id is checked first, so if both are set the tool opens and the article is
        // dropped.
        if (pendingAction != -1) {
            Intent intent;
            switch (pendingAction) {
                case R.id.qib1:
                    intent = new Intent(context, MagnifierActivity.class);
                    startActivity(intent);
                    break;
                case R.id.qib2:
                    intent = new Intent(context, TransActivity.class);
                    startActivity(intent);
                    break;
                case R.id.qib3:
                    intent = new Intent(context, RecognitionPhotographActivity.class);
                    startActivity(intent);
                    break;
            }
        } else if (selectedArticle != null) {
            ArticleDetailActivity.start2(context, selectedArticle);
        }
        // Both are reset so that a later onAdFinished without a new tap opens nothing. For
        // example, after qib2 opens TransActivity, another finish alone does nothing.
        pendingAction = -1;
        selectedArticle = null;
    }
}
