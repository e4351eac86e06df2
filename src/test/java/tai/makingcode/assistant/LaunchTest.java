/*
 * Drives StartActivity's consent dialog. Accepting must finish StartActivity and chain
 * LauncherActivity then MainActivity, and a second launch in the same test must skip the dialog.
 * Rejecting must finish it with nothing started.
 */
package tai.makingcode.assistant;

import android.app.AlertDialog;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import tai.makingcode.assistant.activty.LauncherActivity;
import tai.makingcode.assistant.activty.StartActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tai.makingcode.assistant.TestUtil.follow;
import static tai.makingcode.assistant.TestUtil.idle;

/** The launcher's first-run consent, then LauncherActivity and MainActivity's four tabs. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void acceptOpensMainWithFourTabsAndLaterRunsSkipTheDialog() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // The positive button is the accept path; after it the activity is expected to be
        // finishing and to have started LauncherActivity.
        consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(start.isFinishing());
        LauncherActivity launcher = follow(start, LauncherActivity.class);
        MainActivity main = follow(launcher, MainActivity.class);
        ViewGroup tabs = main.findViewById(com.aioiks.oabdoa.moau.R.id.tabs);
        // One child of tabs per bottom tab.
        assertEquals(4, tabs.getChildCount());

        // Clears the recorded dialogs so the null check below sees only what the second launch
        // shows.
        ShadowDialog.reset();
        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The acceptance made earlier in this test is still stored, so the second launch shows no
        // dialog and starts LauncherActivity straight away.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(LauncherActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rejectClosesWithoutGoingOn() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(start.isFinishing());
        // null means no startActivity call was recorded after rejecting.
        assertNull(shadowOf(start).getNextStartedActivity());
    }
}
