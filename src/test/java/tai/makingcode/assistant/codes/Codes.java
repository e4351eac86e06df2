/*
 * Static helpers the code tests share. They build a 240x240 black-on-white QR bitmap with ZXing,
 * search a bitmap for a colour, click a view in the latest dialog, tap a colour swatch inside a
 * fragment's list, touch a view, clear the clipboard and FileProvider's cache, and read saved rows
 * straight from the app's SQLite file. The class holds no state of its own. The click and touch
 * helpers call idle afterwards, so work posted by the click runs before the caller asserts.
 */
package tai.makingcode.assistant.codes;

import android.content.ClipboardManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.aioiks.oabdoa.moau.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static tai.makingcode.assistant.TestUtil.idle;
import static tai.makingcode.assistant.TestUtil.views;

/** Shared steps of the code tests: QR pictures made with ZXing, dialog taps, colour swatches, saved rows. */
final class Codes {
    private Codes() {
    }

    /**
     * Scans row by row and stops at the first pixel whose full ARGB value equals color. Alpha
     * counts, so 0x002E20F2 does not match 0xFF2E20F2. A bitmap with zero width or height gives
     * false.
     */
    static boolean has(Bitmap b, int color) {
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                if (b.getPixel(x, y) == color) {
                    return true;
                }
            }
        }
        return false;
    }

    static Bitmap qr(String text) throws Exception {
        // The UTF-8 hint keeps non-ASCII text such as Chinese intact through encoding. ZXing
        // scales the modules and the quiet zone to fill the requested 240x240 matrix.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240, Map.of(com.google.zxing.EncodeHintType.CHARACTER_SET, "UTF-8"));
        Bitmap b = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                // Set modules become opaque black and the rest opaque white, so the result reads
                // like a plain printed code.
                b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return b;
    }

    static void tapDialog(String text) {
        // Clicks the first view with that text in the newest dialog. It throws if there is no
        // dialog or no matching view.
        views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).get(0).performClick();
        idle();
    }

    static void swatch(FragmentActivity host, Class<? extends Fragment> type, int index) {
        // Every attached fragment of the given type gets the click, so two instances would both be
        // tapped. index is a child position among laid-out views, so that row must already be laid
        // out.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                ((android.view.ViewGroup) f.requireView().findViewById(R.id.list)).getChildAt(index).findViewById(R.id.v_color).performClick();
                idle();
            }
        }
    }

    static void clearClip() {
        RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class).clearPrimaryClip();
    }

    /** FileProvider keeps the storage roots of the first test in this JVM; each test has its own. */
    static void resetFileProvider() throws ReflectiveOperationException {
        // Reads the private static cache by reflection. Clearing it makes FileProvider build its
        // roots again from the current test's paths.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    static void touch(View v, float x, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        idle();
    }

    static List<String[]> rows(String table) {
        List<String[]> rows = new ArrayList<>();
        // Opens litepal.db read-only, bypassing the app's own database code, and reads the image
        // path, text and kind columns by position.
        String path = RuntimeEnvironment.getApplication().getDatabasePath("litepal.db").getPath();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT img, codemsg, type FROM " + table, null)) {
            while (c.moveToNext()) {
                rows.add(new String[]{c.getString(0), c.getString(1), c.getString(2)});
            }
        } catch (SQLiteException e) {
            return rows;
        }
        return rows;
    }
}
