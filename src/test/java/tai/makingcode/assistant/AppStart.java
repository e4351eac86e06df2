/*
 * main starts the StandInServer and sets the redirect property, then runs the single start test
 * through JUnitCore; the test's result becomes the process exit code. start walks StartActivity,
 * its consent dialog, the launcher and each MainActivity tab in turn. It calls follow to bring up
 * whichever activity the previous one started, idle to flush posted work after each step, and save
 * to picture the screen reached.
 */
package tai.makingcode.assistant;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import standin.StandInServer;
import tai.makingcode.assistant.activty.StartActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (a driver of the host, not a test): starts the stand-in server, points
 * api.redirect at it, launches StartActivity under Robolectric, accepts the consent dialog, follows
 * the screens it opens to MainActivity and writes a picture of each screen reached to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class AppStart {
    private static final File SCREENS = new File("target/screens");

    public static void main(String[] args) {
        StandInServer server = StandInServer.start(0);
        // The property is set before JUnitCore runs, so the app that Robolectric creates for the
        // test already sees the server's address.
        System.setProperty("api.redirect", server.baseUrl());
        Result result = new JUnitCore().run(AppStart.class);
        // run reports failures in its Result instead of throwing, so the server is stopped whether
        // or not the test passed.
        server.stop();
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.out.println(result.wasSuccessful() ? "Started: MainActivity, pictures in " + SCREENS : "Start failed");
        // Exits with 0 on success and 1 on any failure, so a calling script can tell the two
        // apart.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        SCREENS.mkdirs();
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Lets the consent dialog and any posted work appear before the dialog is read.
        idle();
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        save(start, consent, "1-start-consent");
        // Accepting lets StartActivity go on; the first follow below reads the activity it
        // started.
        consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Activity launcher = follow(start, "2-launcher");
        Activity main = follow(launcher, "3-main-tab1");
        ViewGroup tabs = main.findViewById(com.aioiks.oabdoa.moau.R.id.tabs);
        // When tabs holds exactly one ViewGroup child, the tab buttons sit inside that child, so
        // it becomes the strip; otherwise the buttons are tabs' own children.
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0) instanceof ViewGroup && tabs.getChildCount() == 1 ? (ViewGroup) tabs.getChildAt(0) : tabs;
        // Starts at 1 because MainActivity opens on the first tab, already saved as 3-main-tab1;
        // tab i is saved as number i + 1, e.g. i = 3 gives 3-main-tab4.
        for (int i = 1; i < strip.getChildCount(); i++) {
            strip.getChildAt(i).performClick();
            idle();
            save(main, null, "3-main-tab" + (i + 1));
        }
        System.out.println("On " + main.getClass().getSimpleName() + ", " + strip.getChildCount() + " tabs");
    }

    /** Starts the activity that from opened, as Android would, and pictures it. */
    private static Activity follow(Activity from, String name) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        // The class comes from the intent's component name, so any activity type can be followed;
        // from must already have started one.
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, next).setup().get();
        idle();
        save(activity, null, name);
        return activity;
    }

    private static void idle() {
        // Twenty idle passes give work queued while an earlier pass ran its own turn as well.
        for (int i = 0; i < 20; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    private static void save(Activity activity, Dialog dialog, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Sized to the decor view; under the w360dp-h640dp-hdpi qualifiers (density 1.5) the
        // screen is 540 by 960 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null) {
            View window = dialog.getWindow().getDecorView();
            // A dialog draws in its own window, so the activity's picture is first dimmed with
            // black at alpha 0x66 (102 of 255, about 40 percent).
            canvas.drawARGB(0x66, 0, 0, 0);
            // Centres the dialog: a 400-pixel-wide window on a 540-pixel-wide screen shifts right
            // by (540 - 400) / 2 = 70.
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        // Each name becomes one PNG in target/screens and replaces the file of the same name from
        // an earlier run.
        try (FileOutputStream out = new FileOutputStream(new File(SCREENS, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
