/*
 * Tests the route from photo to text. RecognitionPhotographActivity, opened from the tool tab or
 * built directly, takes a shot of the "camera.frame" picture or receives a gallery pick. It passes
 * the file's path as "PicturePath" to DistinguishActivity, which sends the picture through the
 * local server from TestUtil.server and fills its text box with the result. Further tests cover
 * copy and share, the permission refusal route, and the "times" counter in the "sp" preferences,
 * which blocks requests at 30. They also cover the error toasts for a missing file, an unreachable
 * token request and a failed recognition. Setting "api.redirect" and re-running
 * HttpInitializer.init points requests elsewhere; calling server() in the finally block and
 * re-running init sends later requests back to the test server.
 */
package tai.makingcode.assistant.tools;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.aioiks.oabdoa.moau.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import tai.makingcode.assistant.App;
import tai.makingcode.assistant.activty.DistinguishActivity;
import tai.makingcode.assistant.activty.RecognitionPhotographActivity;
import tai.makingcode.assistant.codegen.HttpInitializer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tai.makingcode.assistant.TestUtil.block;
import static tai.makingcode.assistant.TestUtil.clip;
import static tai.makingcode.assistant.TestUtil.follow;
import static tai.makingcode.assistant.TestUtil.idle;
import static tai.makingcode.assistant.TestUtil.png;
import static tai.makingcode.assistant.TestUtil.server;
import static tai.makingcode.assistant.TestUtil.toast;
import static tai.makingcode.assistant.TestUtil.views;
import static tai.makingcode.assistant.TestUtil.waitUntil;

/** 工具箱 qib3 -> photo from the camera or the gallery -> DistinguishActivity with BaiduOcr's text. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OcrTest {
    /**
     * Each line ends in a newline, including the last, matching the two lines words() draws.
     */
    private static final String WORDS = "HELLO WORLD\nGOOD MORNING\n";

    @BeforeClass
    public static void startServer() {
        // Started once for the class and shared by every test in it.
        server();
    }

    @After
    public void clearFrame() {
        System.clearProperty("camera.frame");
    }

    @Test
    public void photoIsRecognisedThenCopiedAndShared() throws Exception {
        System.setProperty("camera.frame", words().getPath());
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecognitionPhotographActivity camera = ToolTab.open(R.id.qib3, RecognitionPhotographActivity.class);
        // With the pictures directory blocked, the first shot fails with a toast and the camera
        // stays open. Deleting the blocker lets the second shot finish the camera.
        File blocked = block(App.getInstance().getPicturesDirPath());
        camera.findViewById(R.id.qib_photograph).performClick();
        waitUntil(() -> "照片保存失败".equals(toast()));
        assertTrue(!camera.isFinishing() && blocked.delete());
        camera.findViewById(R.id.qib_photograph).performClick();
        waitUntil(camera::isFinishing);
        DistinguishActivity result = follow(camera, DistinguishActivity.class);
        assertTrue(new File(result.getIntent().getStringExtra("PicturePath")).isFile());
        EditText text = result.findViewById(R.id.et_distinguish);
        waitUntil(() -> text.length() > 0);
        assertEquals(WORDS, text.getText().toString());
        // The counter starts at 0 for a fresh app, so one recognition leaves it at 1.
        assertEquals(1, app().getSharedPreferences("sp", 0).getInt("times", 0));

        result.findViewById(R.id.qib_copy).performClick();
        assertEquals(WORDS, clip());
        result.findViewById(R.id.qib_share).performClick();
        Intent chooser = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps the text in a chooser, and the text rides in the inner intent's EXTRA_TEXT.
        assertEquals(WORDS, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        // With the text box emptied, copy and share each toast instead of acting.
        text.setText("");
        result.findViewById(R.id.qib_copy).performClick();
        assertEquals("无内容可复制", toast());
        result.findViewById(R.id.qib_share).performClick();
        assertEquals("无内容可分享", toast());
    }

    @Test
    public void galleryPickOpensRecognitionWithThePickedPicture() throws Exception {
        File picture = words();
        RecognitionPhotographActivity camera = open();
        camera.findViewById(R.id.qtv_photos).performClick();
        idle();
        Intent pick = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The gallery answers with a file Uri, and the next intent carries that file's plain path.
        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idle();
        Intent next = shadowOf(camera).getNextStartedActivity();
        assertEquals(DistinguishActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(picture.getPath(), next.getStringExtra("PicturePath"));
    }

    @Test
    public void withoutPermissionsARefusalLeadsToSettingsAndComingBackGrantedStartsTheCamera() {
        RecognitionPhotographActivity camera = open();
        ViewGroup empty = camera.findViewById(R.id.empty_view);
        assertEquals(View.VISIBLE, empty.getVisibility());
        views(empty, "去授权").get(0).performClick();
        idle();
        // Both the camera and storage permissions are refused together.
        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE};
        int[] refused = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        camera.onRequestPermissionsResult(shadowOf(camera).getLastRequestedPermission().requestCode, asked, refused);
        idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(1, views(dialog, "未授予相关权限，功能无法正常使用，是否去授权？").size());
        views(dialog, "是").stream().filter(v -> v instanceof Button).findFirst().get().performClick();
        idle();
        Intent settings = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        shadowOf(app()).grantPermissions(asked);
        shadowOf(camera).receiveResult(settings, Activity.RESULT_CANCELED, null);
        idle();
        // After coming back granted, the permission placeholder hides and one camera view is added
        // to fl_content.
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(1, ((ViewGroup) camera.findViewById(R.id.fl_content)).getChildCount());
    }

    @Test
    public void thirtiethUseIsRefusedWithoutARequest() throws Exception {
        // With the stored count at 30, the screen refuses before any request is sent.
        app().getSharedPreferences("sp", 0).edit().putInt("times", 30).commit();
        distinguish(words());
        assertEquals("网络繁忙，请稍后再试", toast());
        // No dialog is created at all. In the error test below, a dialog is shown while a request
        // runs.
        assertNull(ShadowDialog.getLatestDialog());
        // A refused use does not raise the count.
        assertEquals(30, app().getSharedPreferences("sp", 0).getInt("times", 0));
    }

    @Test
    public void fileAndServerErrorsShowTheirTips() throws Exception {
        // A path to a file that does not exist toasts "文件错误" and leaves no dialog showing.
        distinguish(new File(app().getCacheDir(), "missing.png"));
        waitUntil(() -> "文件错误".equals(toast()));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        File notAPicture = new File(app().getCacheDir(), "note.png");
        Files.writeString(notAPicture.toPath(), "not a picture");
        // Loopback port 1 cannot be reached. init is re-run so the redirect takes effect, and the
        // token request then fails with its own message.
        System.setProperty("api.redirect", "http://127.0.0.1:1");
        HttpInitializer.init(app());
        try {
            distinguish(notAPicture);
            waitUntil(() -> "accessToken request error".equals(toast()));
        } finally {
            server();
        }
        HttpInitializer.init(app());
        // With the server back, a file that is not a picture reaches recognition and fails there.
        distinguish(notAPicture);
        waitUntil(() -> "识别失败".equals(toast()));
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static RecognitionPhotographActivity open() {
        return Robolectric.buildActivity(RecognitionPhotographActivity.class).setup().get();
    }

    /**
     * Builds DistinguishActivity directly from a path, skipping the camera screen.
     */
    private static DistinguishActivity distinguish(File picture) {
        Intent intent = new Intent(app(), DistinguishActivity.class).putExtra("PicturePath", picture.getPath());
        DistinguishActivity activity = Robolectric.buildActivity(DistinguishActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** Printed English words, black on white, as a PNG. */
    private static File words() throws Exception {
        // Draws black text of size 72 on a 900×320 white picture, with baselines at 120 and 240,
        // one per line of WORDS.
        Bitmap bitmap = Bitmap.createBitmap(900, 320, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(72);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawText("HELLO WORLD", 40, 120, paint);
        canvas.drawText("GOOD MORNING", 40, 240, paint);
        return png(bitmap);
    }
}
