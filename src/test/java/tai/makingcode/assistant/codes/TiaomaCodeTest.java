/*
 * Walks the barcode maker opened from the second main tab. Chinese input must be refused with a
 * toast, and saving before any code exists must be refused too. A valid text must then render as a
 * decodable barcode whose caption shows the same text. With the storage folder blocked, save and
 * share must fail without side effects. After caption and background swatches, the picker on both
 * tabs, and hiding and showing the caption, a real save writes a decodable jpg and one
 * shengchengmodel row, and share sends an image through a chooser.
 */
package tai.makingcode.assistant.codes;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.aioiks.oabdoa.moau.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

import tai.makingcode.assistant.MainActivity;
import tai.makingcode.assistant.activty.TiaomaCodeActivity;
import tai.makingcode.assistant.fragment.BeforeColorFragment;
import tai.makingcode.assistant.fragment.CodeBgFragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tai.makingcode.assistant.TestUtil.bitmap;
import static tai.makingcode.assistant.TestUtil.block;
import static tai.makingcode.assistant.TestUtil.decode;
import static tai.makingcode.assistant.TestUtil.follow;
import static tai.makingcode.assistant.TestUtil.idle;
import static tai.makingcode.assistant.TestUtil.mainTab;
import static tai.makingcode.assistant.TestUtil.toast;
import static tai.makingcode.assistant.codes.Codes.resetFileProvider;
import static tai.makingcode.assistant.codes.Codes.rows;
import static tai.makingcode.assistant.codes.Codes.swatch;
import static tai.makingcode.assistant.codes.Codes.touch;

/** 条码生成's generate -> TiaomaCodeActivity: CODE_128, caption and background colours, save, share. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TiaomaCodeTest {
    /**
     * Only ASCII letters, digits and hyphens, which the barcode input accepts.
     */
    private static final String TEXT = "TM-2024-0815";

    private static void tap(TiaomaCodeActivity t, int id) {
        t.findViewById(id).performClick();
        idle();
    }

    @Test
    public void generatesRecoloursSavesAndShares() throws Exception {
        resetFileProvider();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = mainTab(1);
        main.findViewById(R.id.qib_generate).performClick();
        idle();
        TiaomaCodeActivity t = follow(main, TiaomaCodeActivity.class);
        // Tapped before any code has been generated.
        swatch(t, CodeBgFragment.class, 3);
        ((EditText) t.findViewById(R.id.et_input)).setText("条码");
        tap(t, R.id.iv_shengcheng);
        // Chinese text is refused before a barcode is drawn, so nothing exists to save yet.
        assertEquals("条形码仅支持英文、数字和符号", toast());
        tap(t, R.id.iv_save);
        assertEquals("请先生成条码", toast());
        // Neither refusal may write a row.
        assertTrue(rows("shengchengmodel").isEmpty());

        ((EditText) t.findViewById(R.id.et_input)).setText(TEXT);
        tap(t, R.id.iv_shengcheng);
        ImageView code = t.findViewById(R.id.ivCode);
        TextView caption = t.findViewById(R.id.tv_output);
        assertEquals(TEXT, decode(code));
        assertEquals(TEXT, caption.getText().toString());
        // While this blocking file stays in place, save and share are expected to fail.
        File blocked = block(Environment.getExternalStorageDirectory() + "/erweima");
        tap(t, R.id.iv_save);
        assertEquals("保存失败", toast());
        tap(t, R.id.iv_share);
        assertEquals("分享失败", toast());
        // One combined check: no row, no chooser, and the blocking file removed so the later save
        // can succeed.
        assertTrue(rows("shengchengmodel").isEmpty() && shadowOf(t).getNextStartedActivity() == null && blocked.delete());

        swatch(t, BeforeColorFragment.class, 2);
        // Foreground swatch 2 colours the caption text 0xFFFA2323 rather than the bars.
        assertEquals(0xFFFA2323, caption.getCurrentTextColor());
        swatch(t, CodeBgFragment.class, 3);
        // Background swatch 3 fills the corner with 0xFF40F5E7, and the barcode must still decode.
        assertEquals(0xFF40F5E7, bitmap(code).getPixel(0, 0));
        assertEquals(TEXT, decode(code));
        View picker = t.findViewById(R.id.icColor);
        // On the first tab, the left-edge middle touch must turn the caption pure red.
        touch(picker, 0, picker.getHeight() / 2f);
        assertEquals(Color.RED, caption.getCurrentTextColor());
        ((ViewGroup) t.findViewById(R.id.tabs)).getChildAt(1).performClick();
        idle();
        // After the switch to the second tab, the top-left touch must whiten the background and
        // leave the caption red.
        touch(picker, 0, 0);
        assertEquals(Color.WHITE, bitmap(code).getPixel(0, 0));
        assertEquals(Color.RED, caption.getCurrentTextColor());

        // The first attached fragment is assumed to hold the hide and show controls, so this
        // depends on fragment order.
        View bg = t.getSupportFragmentManager().getFragments().get(0).requireView();
        bg.findViewById(R.id.iv_hidecodes).performClick();
        idle();
        assertEquals(View.GONE, caption.getVisibility());
        bg.findViewById(R.id.iv_showcodes).performClick();
        idle();
        assertEquals(View.VISIBLE, caption.getVisibility());

        tap(t, R.id.iv_save);
        assertEquals("保存成功", toast());
        List<String[]> saved = rows("shengchengmodel");
        assertEquals(1, saved.size());
        assertArrayEquals(new String[]{TEXT, "条形码"}, new String[]{saved.get(0)[1], saved.get(0)[2]});
        // The saved image path must end in .jpg and decode with BitmapFactory.
        assertTrue(saved.get(0)[0].endsWith(".jpg"));
        assertNotNull(BitmapFactory.decodeFile(saved.get(0)[0]));
        assertTrue(rows("saomiaomodel").isEmpty());

        tap(t, R.id.iv_share);
        Intent chooser = shadowOf(t).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The saved file must still exist when share runs, and the send intent must carry a stream
        // URI.
        assertTrue(new File(saved.get(0)[0]).exists());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri.class));
    }
}
