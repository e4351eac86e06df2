package tai.makingcode.assistant;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aioiks.oabdoa.moau.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the tests: looper, main tabs, started screens, ZXing read-back, views by text, clipboard, stand-in server. */
public final class TestUtil {
    /**
     * One server for the whole run, started on first use by server().
     */
    private static StandInServer server;

    private TestUtil() {
    }

    /** Runs the main looper until nothing is due. */
    public static void idle() {
        // Runs only tasks already due; delayed tasks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for work that finishes on other threads. */
    public static void waitUntil(BooleanSupplier condition) {
        // Fails after thirty seconds.
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                // The sleep gives other threads time to post their results.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Idling after each sleep runs whatever those threads posted to the main looper, so
            // the condition can become true.
            idle();
        }
    }

    /** Asserts that from started an activity of the given type and brings that activity up. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", next);
        // Compares class names so the wrong screen fails here with a clear message, not later at
        // the cast.
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        idle();
        return activity;
    }

    /** Starts MainActivity and taps its bottom tab at index. */
    public static MainActivity mainTab(int index) {
        // Each call builds a new MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(index).performClick();
        idle();
        return main;
    }

    /** The text of the code in the picture, or null when ZXing finds none. */
    public static String decode(Bitmap b) {
        int w = b.getWidth(), h = b.getHeight();
        // One ARGB int per pixel, in rows of width w, the layout RGBLuminanceSource reads.
        int[] px = new int[w * h];
        b.getPixels(px, 0, w, 0, 0, w, h);
        try {
            // TRY_HARDER makes ZXing search the picture more thoroughly at the cost of time.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px))),
                    Map.of(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }

    public static String decode(ImageView v) {
        return decode(bitmap(v));
    }

    public static Bitmap bitmap(ImageView v) {
        // Works only when the ImageView shows a BitmapDrawable; any other drawable throws
        // ClassCastException.
        return ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    /** Writes the picture to a new PNG file in the app's cache dir. */
    public static File png(Bitmap b) throws IOException {
        // createTempFile picks a new name on every call, so earlier pictures are never
        // overwritten.
        File f = File.createTempFile("pic", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (OutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** The visible views under root whose text contains text. */
    public static List<View> views(View root, String text) {
        ArrayList<View> out = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches text that contains the given text, ignoring case.
        root.findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        return out;
    }

    /** The clipboard's text, or null when it is empty. */
    public static String clip() {
        ClipboardManager cm = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        // Only the clip's first item is read; a null text becomes the string "null".
        return cm.hasPrimaryClip() ? String.valueOf(cm.getPrimaryClip().getItemAt(0).getText()) : null;
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A plain file in place of the (empty) folder, so that writing a picture into it fails; delete it to undo. */
    public static File block(String folder) throws IOException {
        File file = new File(folder);
        // Creates the parent folders first, so createFile below does not fail when they are
        // missing.
        Files.createDirectories(file.getParentFile().toPath());
        // deleteIfExists throws on a folder that still holds files, hence the need for an empty
        // folder.
        Files.deleteIfExists(file.toPath());
        return Files.createFile(file.toPath()).toFile();
    }

    /** Starts the stand-in server once and points the app's HTTP client at it; call before the app starts. */
    public static StandInServer server() {
        if (server == null) {
            server = StandInServer.start(0);
        }
        // Set on every call, which also undoes a test that pointed it elsewhere.
        System.setProperty("api.redirect", server.baseUrl());
        return server;
    }
}
