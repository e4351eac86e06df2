/*
 * Drives MubanQrcodeActivity, started with a "content" extra, through its whole screen. First the
 * shown code must decode to that text. Then tapping list entry 7 must switch the frame's
 * background to the ic_code_m01 template and move the code to that template's margins and
 * rotation. Finally save is tried three times: without storage permission it only shows a dialog,
 * with the pictures directory blocked it toasts a failure, and once unblocked it writes a single
 * file matching the frame as drawn. placement and assertSaved are package-visible helpers.
 */
package tai.makingcode.assistant.qr;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.aioiks.oabdoa.moau.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import tai.makingcode.assistant.App;
import tai.makingcode.assistant.activty.MubanQrcodeActivity;
import tai.makingcode.assistant.codegen.BitmapUtils;
import tai.makingcode.assistant.codegen.CodeGenerator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tai.makingcode.assistant.TestUtil.block;
import static tai.makingcode.assistant.TestUtil.decode;
import static tai.makingcode.assistant.TestUtil.idle;
import static tai.makingcode.assistant.TestUtil.toast;
import static tai.makingcode.assistant.TestUtil.views;
import static tai.makingcode.assistant.TestUtil.waitUntil;

/** Muban shows the text's QR code, a template tap re-places it, 保存 stores a picture or asks for storage. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MubanTest {

    /** Margins and rotation of the code in its frame, as getDimensionsForModel gives them. */
    static int[] placement(ImageView code) {
        // The cast requires the code's parent to be a FrameLayout. The rotation is cut to an int
        // so it compares with the int fifth entry of the dimensions.
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) code.getLayoutParams();
        return new int[]{p.leftMargin, p.topMargin, p.rightMargin, p.bottomMargin, (int) code.getRotation()};
    }

    /** Waits for the success toast and checks that the one picture in the album folder is the view as drawn. */
    static void assertSaved(View view) {
        File album = new File(App.getInstance().getPicturesDirPath());
        // The save completes later, so this polls for the toast. A prefix match allows extra text
        // after "保存成功".
        waitUntil(() -> toast() != null && toast().startsWith("保存成功"));
        // Expecting exactly one file relies on the failed save earlier in the test having written
        // nothing.
        assertEquals(1, album.listFiles().length);
        // Compares pixel by pixel against a fresh rendering of the view, so the stored file must
        // hold exactly what the view draws.
        assertTrue(BitmapFactory.decodeFile(album.listFiles()[0].getPath()).sameAs(BitmapUtils.createBitmapFromView(view)));
    }

    @Test
    public void templateTapReplacesCodeAndSaveStoresPictureOrAsksForStorage() throws Exception {
        // The content uses the labelled, newline-separated shape that the input forms produce.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MubanQrcodeActivity.class).putExtra("content", "姓名：Li\n电话：139");
        MubanQrcodeActivity muban = Robolectric.buildActivity(MubanQrcodeActivity.class, intent).setup().get();
        idle();
        ImageView code = muban.findViewById(R.id.iv_qrcode);
        assertEquals("姓名：Li\n电话：139", decode(code));

        RecyclerView list = muban.findViewById(R.id.list);
        // Adapter position 7 is the entry whose template is ic_code_m01, as the next checks
        // confirm.
        list.findViewHolderForAdapterPosition(7).itemView.performClick();
        idle();
        FrameLayout frame = muban.findViewById(R.id.flMuban);
        Bitmap template = ((BitmapDrawable) muban.getDrawable(R.mipmap.ic_code_m01)).getBitmap();
        assertTrue(((BitmapDrawable) frame.getBackground()).getBitmap().sameAs(template));
        // Re-placing the code changes only its layout: the margins and rotation follow the
        // template, and the content still decodes.
        assertArrayEquals(CodeGenerator.getDimensionsForModel(muban, R.mipmap.ic_code_m01), placement(code));
        assertEquals("姓名：Li\n电话：139", decode(code));

        View save = muban.findViewById(R.id.qmui_dialog_edit_right_icon);
        save.performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Without storage permission, tapping save shows a dialog with this text instead of
        // saving.
        assertTrue(dialog.isShowing() && !views(dialog.getWindow().getDecorView(), "未授予储存权限，无法保存图片").isEmpty());
        dialog.dismiss();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // While the pictures directory is blocked, the save fails with the retry toast. Deleting
        // the blocker lets the next tap succeed.
        File blocked = block(App.getInstance().getPicturesDirPath());
        save.performClick();
        waitUntil(() -> "保存失败，请重试".equals(toast()));
        assertTrue(blocked.delete());
        save.performClick();
        // The frame is checked, not the code alone, so the saved picture is the template together
        // with the placed code.
        assertSaved(frame);
    }
}
