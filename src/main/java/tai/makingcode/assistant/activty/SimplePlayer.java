package tai.makingcode.assistant.activty;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.aioiks.oabdoa.moau.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.xiao.nicevideoplayer.f_2;

import tai.makingcode.assistant.ad.AdActivity;

/**
 * Plays the video whose path arrives in the "rawId" extra, titled by the "title" extra, with a
 * back button in the top bar.
 */
public class SimplePlayer extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.video_player)
    NiceVideoPlayer videoPlayer;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_play;
    }


    @Override
    protected void initViews() {

        initPlayer();
    }

    private void initPlayer() {
        String title = getIntent().getStringExtra("title");
        String path = getIntent().getStringExtra("rawId");
        topBar.setTitle(title);
        topBar.addRightImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(this::onBackClick);
        // 222 is passed through as the player type; the inline note reads it as a choice between
        // IjkPlayer and MediaPlayer.
        videoPlayer.setPlayerType(222); // IjkPlayer or MediaPlayer
        videoPlayer.l(path, null);
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(title);
        videoPlayer.setController(controller);
        videoPlayer.start();

    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy() so the shared f_2 instance is dealt with while this
        // activity is still alive.
        f_2.a().b();
        super.onDestroy();
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void u() {
        // While the player's e() check holds, back only calls a() on the player and the activity
        // stays open; otherwise the default handling runs.
        if (videoPlayer != null && videoPlayer.e()) {
            videoPlayer.a();
            return;
        }
        super.u();
    }
}
