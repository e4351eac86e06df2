/*
 * Scanning tests. frame writes a QR picture of TEXT as a PNG and puts its path in the camera.frame
 * system property. With the property set a scan yields TEXT; without it, the scan opens nothing.
 * scan takes the CaptureActivity intent that was just started, creates that activity, and hands
 * its result back to the launching activity. The home scan button must first show a permission
 * dialog, and the scanner is taken only after the grant is reported. The result screen must show
 * the text, and both copy buttons must put it on the clipboard.
 */
package tai.makingcode.assistant.codes;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.aioiks.oabdoa.moau.R;
import com.zxing.android.CaptureActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import tai.makingcode.assistant.MainActivity;
import tai.makingcode.assistant.activty.ScanResultActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static tai.makingcode.assistant.TestUtil.clip;
import static tai.makingcode.assistant.TestUtil.follow;
import static tai.makingcode.assistant.TestUtil.idle;
import static tai.makingcode.assistant.TestUtil.mainTab;
import static tai.makingcode.assistant.TestUtil.png;
import static tai.makingcode.assistant.TestUtil.toast;
import static tai.makingcode.assistant.TestUtil.views;
import static tai.makingcode.assistant.codes.Codes.clearClip;
import static tai.makingcode.assistant.codes.Codes.qr;
import static tai.makingcode.assistant.codes.Codes.tapDialog;

/** Scanning from 首页 and 条码生成, the scanner's result in ScanResultActivity, and its copy. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest {
    private static final String TEXT = "https://example.com/扫一扫?id=42";

    @After
    public void clearFrame() {
        // Cleared after each test so a frame set in one test can't reach the next, where the empty
        // scan relies on it being absent.
        System.clearProperty("camera.frame");
    }

    private static void frame() throws Exception {
        // Only the PNG's file path goes into the property, not the image.
        System.setProperty("camera.frame", png(qr(TEXT)).getPath());
    }

    private static void scan(Activity main) {
        // Fails unless the next started activity is the scanner.
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // create() runs only the scanner's onCreate. Its result code and intent are then read and
        // delivered to main as if it had finished.
        ShadowActivity scanner = shadowOf(Robolectric.buildActivity(CaptureActivity.class, scan).create().get());
        shadowOf(main).receiveResult(scan, scanner.getResultCode(), scanner.getResultIntent());
        idle();
    }

    @Test
    public void homeScanAsksForTheCameraThenShowsAndCopiesTheText() throws Exception {
        frame();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.scan).performClick();
        idle();
        // Before permission, exactly one view with this rationale text must be on the newest
        // dialog.
        assertEquals(1, views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "扫描需要授予相机权限").size());
        tapDialog("去授权");
        // Robolectric does not answer the permission request by itself, so the grant is applied
        // and the result reported by hand with the request code the activity used.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        scan(main);

        ScanResultActivity result = follow(main, ScanResultActivity.class);
        assertEquals(TEXT, ((TextView) result.findViewById(R.id.tvContent)).getText().toString());
        List<View> copy = views(result.getWindow().getDecorView(), "复制");
        copy.get(0).performClick();
        assertEquals(TEXT, clip());
        assertEquals("复制成功", toast());
        // Cleared so the second copy button's result can't be confused with the first one's.
        clearClip();
        copy.get(1).performClick();
        assertEquals(TEXT, clip());
    }

    @Test
    public void tab2ScanWithTheCameraOpensTheScannerAndAnEmptyScanOpensNothing() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = mainTab(1);
        View button = main.findViewById(R.id.qib_scan);
        button.performClick();
        idle();
        // With the permission already granted, no rationale dialog must appear.
        assertNull(ShadowDialog.getLatestDialog());
        scan(main);
        // No frame is set here, so the scanner's result must start no further activity.
        assertNull(shadowOf(main).getNextStartedActivity());

        frame();
        button.performClick();
        idle();
        scan(main);
        assertEquals(TEXT, ((TextView) follow(main, ScanResultActivity.class).findViewById(R.id.tvContent)).getText().toString());
    }
}
