/*
 * Checks the video screen. Robolectric's MediaPlayer shadow is given media info for the URL passed
 * as rawId, and a create listener records every player made, so the test can require exactly one,
 * started. Full screen must be left by the first back press without finishing; only the second
 * back press finishes the activity.
 */
package tai.makingcode.assistant.codes;

import android.content.Intent;
import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import tai.makingcode.assistant.activty.SimplePlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tai.makingcode.assistant.TestUtil.idle;
import static tai.makingcode.assistant.TestUtil.views;

/** SimplePlayer plays the video under its title; back leaves full screen before closing. */
@RunWith(RobolectricTestRunner.class)
public class SimplePlayerTest {

    @Test
    public void playsAndBackLeavesFullScreenFirst() {
        String url = "https://video.example.com/intro.mp4";
        // Without registered info the shadow can't prepare this data source. 5000 is the duration
        // in milliseconds and 0 the preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // The listener fires for every MediaPlayer created while the activity sets up.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        SimplePlayer p = Robolectric.buildActivity(SimplePlayer.class,
                new Intent().putExtra("title", "扫码教程").putExtra("rawId", url)).setup().get();
        idle();
        assertEquals(2, views(p.getWindow().getDecorView(), "扫码教程").size());
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());

        views(p.getWindow().getDecorView(), "全屏").get(0).performClick();
        idle();
        assertEquals(1, views(p.getWindow().getDecorView(), "退出全屏").size());
        p.onBackPressed();
        idle();
        // The first back press only leaves full screen: the activity stays open and the exit
        // control disappears.
        assertFalse(p.isFinishing());
        assertTrue(views(p.getWindow().getDecorView(), "退出全屏").isEmpty());
        p.onBackPressed();
        // No idle is needed here; isFinishing is true as soon as back finishes the activity.
        assertTrue(p.isFinishing());
    }
}
