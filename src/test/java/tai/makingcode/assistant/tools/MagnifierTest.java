/*
 * Tests the magnifier with a camera frame supplied through the "camera.frame" system property,
 * which names a PNG. clearFrame removes the property after each test so the frame cannot leak into
 * later tests. The first test draws a red 400×400 frame with a blue square over 150 to 250, then
 * checks that zoom progress 30 scales the preview by 4 and labels it "4.0x". The second test
 * refuses camera permission, follows the dialog to the app settings, and changes the zoom while no
 * preview exists. On return with permission granted, the new preview must already use that zoom
 * (progress 20 gives scale 3).
 */
package tai.makingcode.assistant.tools;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aioiks.oabdoa.moau.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import tai.makingcode.assistant.activty.MagnifierActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tai.makingcode.assistant.TestUtil.idle;
import static tai.makingcode.assistant.TestUtil.png;
import static tai.makingcode.assistant.TestUtil.views;

/** 工具箱 qib1 opens the magnifier, which shows the camera's frame and enlarges it by the zoom bar. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MagnifierTest {

    @After
    public void clearFrame() {
        System.clearProperty("camera.frame");
    }

    @Test
    public void previewShowsTheFrameAndTheZoomBarEnlargesIt() throws IOException {
        Bitmap frame = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        new Canvas(frame).drawRect(150, 150, 250, 250, blue);
        System.setProperty("camera.frame", png(frame).getPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        MagnifierActivity magnifier = ToolTab.open(R.id.qib1, MagnifierActivity.class);
        View preview = ((ViewGroup) magnifier.findViewById(R.id.fl_camera)).getChildAt(0);
        SeekBar zoom = magnifier.findViewById(R.id.sb_zoom);
        // Starts at zoom progress 0, where the centre of the preview shows the blue square and the
        // point one eighth across shows red.
        zoom.setProgress(0);
        idle();
        int x = preview.getWidth() / 8, y = preview.getHeight() / 2;
        // Draws through the parent because a view's own scale is applied by its parent when
        // drawing; drawing the preview alone would ignore the zoom.
        Bitmap shown = draw(preview);
        assertEquals(Color.BLUE, shown.getPixel(preview.getWidth() / 2, y));
        assertEquals(Color.RED, shown.getPixel(x, y));
        zoom.setProgress(30);
        idle();
        assertEquals(4f, preview.getScaleX(), 0f);
        assertEquals("4.0x", ((TextView) magnifier.findViewById(R.id.tv_zoom)).getText().toString());
        // The point that showed red now shows blue. At 4× about the centre it samples about 13/32
        // of the width, inside the square's 150 to 250 of 400.
        assertEquals(Color.BLUE, draw(preview).getPixel(x, y));

        magnifier.findViewById(R.id.qib_close).performClick();
        assertTrue(magnifier.isFinishing());
    }

    @Test
    public void aRefusalLeadsToSettingsAndComingBackGrantedShowsThePreviewAtTheCurrentZoom() {
        MagnifierActivity magnifier = ToolTab.open(R.id.qib1, MagnifierActivity.class);
        ViewGroup camera = magnifier.findViewById(R.id.fl_camera);
        String[] asked = {Manifest.permission.CAMERA};
        // Delivers the refusal by hand, using the request code the activity actually used.
        magnifier.onRequestPermissionsResult(shadowOf(magnifier).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Several views may carry the text "是"; only the Button is clicked.
        views(dialog, "是").stream().filter(v -> v instanceof Button).findFirst().get().performClick();
        idle();
        Intent settings = shadowOf(magnifier).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        ((SeekBar) magnifier.findViewById(R.id.sb_zoom)).setProgress(20);
        assertEquals(0, camera.getChildCount());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // Returning from settings, even with RESULT_CANCELED, makes the activity check permission
        // again and add the preview.
        shadowOf(magnifier).receiveResult(settings, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(1, camera.getChildCount());
        // Scale 3 for progress 20 shows the preview picks up the zoom chosen before it existed.
        assertEquals(3f, camera.getChildAt(0).getScaleX(), 0f);
    }

    /**
     * Renders the preview's parent at its full size, so any scaling applied to the preview is
     * included.
     */
    private static Bitmap draw(View preview) {
        View parent = (View) preview.getParent();
        Bitmap bitmap = Bitmap.createBitmap(parent.getWidth(), parent.getHeight(), Bitmap.Config.ARGB_8888);
        parent.draw(new Canvas(bitmap));
        return bitmap;
    }
}
