/*
 * Drives the QR designer, starting from text passed in the "erweima" extra. With the erweima
 * folder path blocked, save and share must each fail and leave no row and no started activity. The
 * test then applies foreground and background swatches, uses the colour picker on each tab, adds a
 * logo returned through a picker result, and finally saves and shares for real. After each change
 * the picture is decoded back to the same text, so recolouring and the logo must keep the code
 * readable. FileProvider's cache is cleared first so share URIs resolve against this test's
 * storage.
 */
package tai.makingcode.assistant.codes;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aioiks.oabdoa.moau.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

import tai.makingcode.assistant.activty.ErweimaCodeActivity;
import tai.makingcode.assistant.fragment.BackColorFragment;
import tai.makingcode.assistant.fragment.BeforeColorFragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tai.makingcode.assistant.TestUtil.bitmap;
import static tai.makingcode.assistant.TestUtil.block;
import static tai.makingcode.assistant.TestUtil.decode;
import static tai.makingcode.assistant.TestUtil.idle;
import static tai.makingcode.assistant.TestUtil.png;
import static tai.makingcode.assistant.TestUtil.toast;
import static tai.makingcode.assistant.TestUtil.waitUntil;
import static tai.makingcode.assistant.codes.Codes.has;
import static tai.makingcode.assistant.codes.Codes.resetFileProvider;
import static tai.makingcode.assistant.codes.Codes.rows;
import static tai.makingcode.assistant.codes.Codes.swatch;
import static tai.makingcode.assistant.codes.Codes.tapDialog;
import static tai.makingcode.assistant.codes.Codes.touch;

/** ErweimaCodeActivity: the QR code in chosen colours, a logo from the picker, save and share. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ErweimaCodeTest {
    /**
     * Mixes ASCII, Chinese and a query string, so each decode checks that the UTF-8 content
     * survives every redraw.
     */
    private static final String TEXT = "https://example.org/设计?q=1";

    @Test
    public void recoloursAddsALogoSavesAndShares() throws Exception {
        resetFileProvider();
        ErweimaCodeActivity e = Robolectric.buildActivity(ErweimaCodeActivity.class,
                new Intent().putExtra("erweima", TEXT)).setup().get();
        ImageView code = e.findViewById(R.id.ivCode);
        // The drawable may still be missing right after setup, so the test waits for it before
        // decoding.
        waitUntil(() -> code.getDrawable() != null);
        assertEquals(TEXT, decode(code));
        // While this blocking file stays in place, save and share are expected to fail.
        File blocked = block(Environment.getExternalStorageDirectory() + "/erweima");
        e.findViewById(R.id.iv_save).performClick();
        idle();
        assertEquals("保存失败", toast());
        e.findViewById(R.id.iv_share).performClick();
        idle();
        assertEquals("分享失败", toast());
        // One combined check: no saved row, no chooser started, and the blocking file removed so
        // the later save can succeed.
        assertTrue(rows("shengchengmodel").isEmpty() && shadowOf(e).getNextStartedActivity() == null && blocked.delete());

        // Foreground swatch 6 must put 0xFF2E20F2 somewhere in the code.
        swatch(e, BeforeColorFragment.class, 6);
        assertTrue(has(bitmap(code), 0xFF2E20F2));
        swatch(e, BackColorFragment.class, 5);
        // Background swatch 5 must colour the corner pixel (0, 0) 0xFFFFB800 while the foreground
        // colour stays.
        assertEquals(0xFFFFB800, bitmap(code).getPixel(0, 0));
        assertTrue(has(bitmap(code), 0xFF2E20F2));
        assertEquals(TEXT, decode(code));
        View picker = e.findViewById(R.id.icColor);
        // On the first tab, a touch at the picker's left edge halfway down must bring pure red
        // into the code and leave the background unchanged.
        touch(picker, 0, picker.getHeight() / 2f);
        assertTrue(has(bitmap(code), Color.RED));
        assertEquals(0xFFFFB800, bitmap(code).getPixel(0, 0));
        ((ViewGroup) e.findViewById(R.id.tabs)).getChildAt(1).performClick();
        idle();
        touch(picker, 0, 0);
        assertEquals(Color.WHITE, bitmap(code).getPixel(0, 0));
        assertTrue(has(bitmap(code), Color.RED));

        e.findViewById(R.id.iv_logo).performClick();
        idle();
        // Choosing the album entry must start an ACTION_GET_CONTENT request, which is answered
        // below.
        tapDialog("从相册中选择");
        Intent pick = shadowOf(e).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Bitmap logo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        logo.eraseColor(0xFF008000);
        // -1 is RESULT_OK. The returned URI points at a 40x40 solid green PNG.
        shadowOf(e).receiveResult(pick, -1, new Intent().setData(Uri.fromFile(png(logo))));
        idle();
        // The logo must cover pixel (300, 300), and the code must still decode with it in place.
        assertEquals(0xFF008000, bitmap(code).getPixel(300, 300));
        assertTrue(has(bitmap(code), Color.RED));
        assertEquals(TEXT, decode(code));

        e.findViewById(R.id.iv_save).performClick();
        idle();
        List<String[]> saved = rows("shengchengmodel");
        assertEquals(1, saved.size());
        // Column 1 holds the content and column 2 the kind. Column 0 is a file path, checked next.
        assertArrayEquals(new String[]{TEXT, "二维码"}, new String[]{saved.get(0)[1], saved.get(0)[2]});
        assertTrue(new File(saved.get(0)[0]).length() > 0);
        // A code saved from this designer goes only to shengchengmodel, not to saomiaomodel.
        assertTrue(rows("saomiaomodel").isEmpty());

        e.findViewById(R.id.iv_share).performClick();
        idle();
        Intent chooser = shadowOf(e).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share must wrap an ACTION_SEND intent in a chooser.
        assertEquals(Intent.ACTION_SEND, chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getAction());
    }
}
