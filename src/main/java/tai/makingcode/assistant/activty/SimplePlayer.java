/*
 * Plays one video full-screen in an activity. initViews reads a title and a path from the
 * launching intent and shows the title in the top bar. It then hands the path to a native-type
 * NiceVideoPlayer with a TxVideoPlayerController and starts playback at once. Leaving the activity
 * releases the player through the NiceVideoPlayerManager singleton, and the back key first leaves
 * full screen before the activity closes.
 */
package tai.makingcode.assistant.activty;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.aioiks.oabdoa.moau.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import tai.makingcode.assistant.ad.AdActivity;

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
        // The path is read from the "rawId" extra and passed to setUp as is.
        String path = getIntent().getStringExtra("rawId");
        topBar.setTitle(title);
        // The top bar has no left back button; this right-hand button does the closing through
        // onBackClick.
        topBar.addRightImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(this::onBackClick);
        videoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE); // IjkPlayer or MediaPlayer
        videoPlayer.setUp(path, null);
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        // The controller shows the same title as the top bar.
        controller.setTitle(title);
        videoPlayer.setController(controller);
        // start is called last, after the source and the controller are both set on the player.
        videoPlayer.start();

    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy() so the shared player is released while this activity is
        // still alive.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void doOnBackPressed() {
        // In full screen, back only leaves full screen and the activity stays open; otherwise the
        // default handling runs.
        if (videoPlayer != null && videoPlayer.isFullScreen()) {
            videoPlayer.exitFullScreen();
            return;
        }
        super.doOnBackPressed();
    }
}
