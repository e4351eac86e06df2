/*
 * Both tests run one flow in startAndSave. The scan result screen gets a type and a text, must
 * show a decodable picture of that text, and must copy it from both copy controls. Its start
 * button must then open a maker screen showing the same code. Saving there must add exactly one
 * saomiaomodel row with the text and kind while shengchengmodel stays empty. Type 0 leads to the
 * barcode maker and type 1 to the QR designer. Storage permission is granted before each test so
 * the save can succeed.
 */
package tai.makingcode.assistant.codes;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.aioiks.oabdoa.moau.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import tai.makingcode.assistant.activty.ErweimaCodeActivity;
import tai.makingcode.assistant.activty.SmTiaomaResultActivity;
import tai.makingcode.assistant.activty.TiaomaCodeActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tai.makingcode.assistant.TestUtil.clip;
import static tai.makingcode.assistant.TestUtil.decode;
import static tai.makingcode.assistant.TestUtil.follow;
import static tai.makingcode.assistant.TestUtil.idle;
import static tai.makingcode.assistant.TestUtil.toast;
import static tai.makingcode.assistant.TestUtil.waitUntil;
import static tai.makingcode.assistant.codes.Codes.clearClip;
import static tai.makingcode.assistant.codes.Codes.rows;

/** SmTiaomaResultActivity's code picture, copy and start; then the opened maker saves a SaomiaoModel. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmTiaomaResultTest {

    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * type picks the maker (0 barcode and 1 QR in these tests), kind is the expected value of the
     * type column, and next is the activity start must open. The maker is returned for further
     * checks.
     */
    private static <T extends Activity> T startAndSave(int type, String text, String kind, Class<T> next) {
        SmTiaomaResultActivity r = Robolectric.buildActivity(SmTiaomaResultActivity.class,
                new Intent().putExtra("type", type).putExtra("result", text)).setup().get();
        ImageView picture = r.findViewById(R.id.iv_tmResult);
        // The result picture may not be set right after setup, so the test waits before decoding.
        waitUntil(() -> picture.getDrawable() != null);
        assertEquals(text, decode(picture));
        r.findViewById(R.id.topbar_right_btn).performClick();
        assertEquals(text, clip());
        assertEquals("复制成功", toast());
        // Cleared so the second copy button must write the text again on its own.
        clearClip();
        r.findViewById(R.id.ib_copy).performClick();
        idle();
        assertEquals(text, clip());
        r.findViewById(R.id.start).performClick();
        idle();
        T maker = follow(r, next);
        ImageView code = maker.findViewById(R.id.ivCode);
        waitUntil(() -> code.getDrawable() != null);
        assertEquals(text, decode(code));
        maker.findViewById(R.id.iv_save).performClick();
        idle();
        assertEquals("保存成功", toast());
        // A save reached from a scan result is stored only as a scan record.
        assertTrue(rows("shengchengmodel").isEmpty());
        List<String[]> saved = rows("saomiaomodel");
        assertEquals(1, saved.size());
        assertArrayEquals(new String[]{text, kind}, new String[]{saved.get(0)[1], saved.get(0)[2]});
        return maker;
    }

    @Test
    public void barcodeResultOpensTheBarcodeMakerInScanMode() {
        TiaomaCodeActivity t = startAndSave(0, "6901234567892", "条形码", TiaomaCodeActivity.class);
        // Opened from a scan, the barcode maker must hide both its generate button and its input
        // field.
        assertEquals(View.GONE, t.findViewById(R.id.iv_shengcheng).getVisibility());
        assertEquals(View.GONE, t.findViewById(R.id.et_input).getVisibility());
    }

    @Test
    public void qrResultOpensTheQrDesignerInScanMode() {
        // A Wi-Fi string with a Chinese network name and several semicolons checks that structured
        // UTF-8 text reaches the QR designer intact.
        startAndSave(1, "WIFI:S:家里;T:WPA;P:pass1234;;", "二维码", ErweimaCodeActivity.class);
    }
}
