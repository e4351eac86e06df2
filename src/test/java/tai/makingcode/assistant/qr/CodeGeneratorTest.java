/*
 * Checks CodeGenerator's shared static state end to end. Tests set content, colours, modelResId
 * and modelType directly, call a generator that leaves its picture in CodeGenerator.bitmap, and
 * then call reset to restore the defaults. Each picture is checked two ways: its exact palette
 * through colours, and its content read back with TestUtil.decode, so the code must both look
 * right and still scan. Template dimension lookups and QrCodeUtils.createQrCode's overlay and logo
 * handling are checked on their own. Because the fields are static, every test sets the ones it
 * relies on before generating.
 */
package tai.makingcode.assistant.qr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.aioiks.oabdoa.moau.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import tai.makingcode.assistant.codegen.CodeGenerator;
import tai.makingcode.assistant.codegen.QrCodeUtils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static tai.makingcode.assistant.TestUtil.decode;

/** CodeGenerator's drawing, template dimensions and reset; QrCodeUtils.createQrCode. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CodeGeneratorTest {

    /**
     * Gathers the distinct ARGB values of every pixel in rows top (inclusive) to bottom
     * (exclusive), across the full width. Comparing the result to exactly {fg, bg} proves that no
     * blended or stray colour was drawn.
     */
    static Set<Integer> colours(Bitmap bitmap, int top, int bottom) {
        Set<Integer> set = new HashSet<>();
        for (int y = top; y < bottom; y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                set.add(bitmap.getPixel(x, y));
            }
        }
        return set;
    }

    @Test
    public void qrAndBarcodeAreDrawnInTheCurrentColoursAndResetRestoresDefaults() throws Exception {
        // Two distinct colours that are neither black nor white, so the reset defaults cannot
        // satisfy the colour checks by accident.
        int fg = Color.rgb(0x3f, 0x51, 0xb5), bg = Color.rgb(0xff, 0xeb, 0x3b);
        CodeGenerator.content = "条码 ABC-123";
        CodeGenerator.foregroundColor = fg;
        CodeGenerator.backgroundColor = bg;
        CodeGenerator.generateQrCode(300);
        assertEquals(300, CodeGenerator.bitmap.getWidth());
        // The whole 300-row square holds only the two chosen colours, so the drawing uses no
        // anti-aliased edges.
        assertEquals(Set.of(fg, bg), colours(CodeGenerator.bitmap, 0, 300));
        assertEquals("条码 ABC-123", decode(CodeGenerator.bitmap));

        CodeGenerator.content = "ABC-123";
        // The bitmap comes out 160 tall for a requested 120. Rows 0 to 119 hold only the bars in
        // fg and bg, and the extra 40 rows below contain fg, so more is drawn beneath the bars in
        // the foreground colour. The content is switched to ASCII because the next test shows the
        // barcode writer refuses the Chinese text.
        CodeGenerator.createBarcode(400, 120);
        Bitmap barcode = CodeGenerator.bitmap;
        assertEquals(160, barcode.getHeight());
        assertEquals(Set.of(fg, bg), colours(barcode, 0, 120));
        assertTrue(colours(barcode, 120, 160).contains(fg));
        assertEquals("ABC-123", decode(barcode));

        // Non-default template values, so that reset has something visible to restore.
        CodeGenerator.modelResId = R.mipmap.ic_m1;
        CodeGenerator.modelType = R.mipmap.ic1;
        CodeGenerator.reset();
        assertEquals("", CodeGenerator.content);
        assertEquals(Color.BLACK, CodeGenerator.foregroundColor);
        assertEquals(Color.WHITE, CodeGenerator.backgroundColor);
        assertEquals(R.mipmap.ic_code_model_n, CodeGenerator.modelResId);
        assertEquals(-1, CodeGenerator.modelType);
        // reset recycles the bitmap it replaces, so any holder of the old reference, like barcode
        // here, can no longer draw it.
        assertTrue(barcode.isRecycled());
        assertNull(CodeGenerator.bitmap);
    }

    @Test
    public void contentTheWriterRefusesLeavesNoPicture() {
        CodeGenerator.content = "ABC";
        CodeGenerator.generateQrCode(100);
        // Empty content makes createQrBitmap return null instead of throwing.
        assertNull(CodeGenerator.createQrBitmap("", 100));
        CodeGenerator.generateQrCode(100);
        CodeGenerator.content = "条码";
        CodeGenerator.createBarcode(400, 120);
        // The refused barcode leaves bitmap null rather than keeping the QR drawn two calls
        // earlier, so a failed generation never shows a stale picture.
        assertNull(CodeGenerator.bitmap);
        CodeGenerator.reset();
        // After reset the content is empty, and both generators refuse it.
        CodeGenerator.createBarcode(400, 120);
        CodeGenerator.generateQrCode(100);
        assertNull(CodeGenerator.bitmap);
    }

    @Test
    public void templateDimensionsAreKnownTemplatesMarginsElseZeros() {
        Context context = RuntimeEnvironment.getApplication();
        // Entries are left, top, right and bottom margins in pixels, then a rotation in degrees,
        // the order MubanTest.placement reads them in. Margins are written in dp and converted so
        // the expectations hold at whatever density the test runs.
        int[] m06 = {px(130), px(135), px(80), px(75), 348};
        assertArrayEquals(m06, CodeGenerator.getDimensionsForModel(context, R.mipmap.ic_code_m06));
        assertArrayEquals(new int[]{px(60), px(50), px(60), px(44), 0}, CodeGenerator.getDimensionsForModel(context, R.mipmap.ic1));
        // A drawable that is not a template, and -1 (the value reset gives modelType), both yield
        // five zeros.
        assertArrayEquals(new int[5], CodeGenerator.getDimensionsForModel(context, R.mipmap.clear_logo));
        assertArrayEquals(new int[5], CodeGenerator.getDimensionsForModel(context, -1));
        // getModelDimens performs the same lookup using the static modelType.
        CodeGenerator.modelType = R.mipmap.ic_code_m06;
        assertArrayEquals(m06, CodeGenerator.getModelDimens(context));
        CodeGenerator.modelType = -1;
        assertArrayEquals(new int[5], CodeGenerator.getModelDimens(context));
    }

    /**
     * Uses the same QMUI conversion and application context as the code under test, so the
     * expected pixels follow the test density.
     */
    private static int px(int dp) {
        return QMUIDisplayHelper.dp2px(RuntimeEnvironment.getApplication(), dp);
    }

    @Test
    public void createQrCodeRejectsBadInputAndDrawsOverlayAndLogo() throws Exception {
        // Empty content and a negative width are each refused with null.
        assertNull(QrCodeUtils.createQrCode("", 200, 200, "UTF-8", "H", "1", Color.BLACK, Color.WHITE, null, 0.3f, null));
        assertNull(QrCodeUtils.createQrCode("x", -1, 200, "UTF-8", "H", "1", Color.BLACK, Color.WHITE, null, 0.3f, null));

        Bitmap overlay = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        overlay.eraseColor(Color.RED);
        // A 20×20 red overlay at ratio 0.2 covers the centre pixel (150, 150). Rows 0 to 99 still
        // hold only blue and yellow, so the overlay stays near the middle, and the code still
        // decodes.
        Bitmap code = QrCodeUtils.createQrCode("https://example.org", 300, 300, "UTF-8", "H", "1",
                Color.BLUE, Color.YELLOW, overlay, 0.2f, null);
        assertEquals(Color.RED, code.getPixel(150, 150));
        assertEquals(Set.of(Color.BLUE, Color.YELLOW), colours(code, 0, 100));
        assertEquals("https://example.org", decode(code));

        Bitmap logo = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.rgb(0, 128, 0));
        // Without an overlay but with a green logo, the 200×200 result contains green and white
        // only. The logo's colour therefore replaces the black foreground in every dark module,
        // and the code still decodes.
        Bitmap tinted = QrCodeUtils.createQrCode("logo", 200, 200, "UTF-8", "H", "", Color.BLACK, Color.WHITE, null, 0f, logo);
        assertEquals(new HashSet<>(Arrays.asList(Color.rgb(0, 128, 0), Color.WHITE)), colours(tinted, 0, 200));
        assertEquals("logo", decode(tinted));
    }
}
