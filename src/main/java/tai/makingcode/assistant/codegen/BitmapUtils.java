package tai.makingcode.assistant.codegen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.quexin.pickmedialib.ImageUtils;

import java.io.File;
import java.nio.file.Files;

import tai.makingcode.assistant.App;

/**
 * Pictures of views, saving them to the album, and sharing files and text.
 */
public class BitmapUtils {
    /**
     * This must match the file provider authority declared for the app, or getUriForFile throws.
     */
    private static final String AUTHORITY = "com.aioiks.oabdoa.moau.fileprovider";

    /**
     * The view as drawn at its current size; null while it has no size.
     */
    public static Bitmap createBitmapFromView(View view) {
        // A view not yet laid out has width or height 0 and would give an empty picture.
        return view.getWidth() <= 0 || view.getHeight() <= 0 ? null : ImageUtils.viewToBitmap(view);
    }

    /**
     * Writes the bitmap as a PNG into the album folder and tells the media scanner; false when it
     * could not be written.
     */
    public static boolean saveBitmapToAlbum(Bitmap bitmap) {
        App app = App.getInstance();
        String path = ImageUtils.saveBitmap(app, bitmap, app.getPicturesDirPath());
        // This is called even when saving failed, and notifyImageSaved skips a null path.
        notifyImageSaved(app, path);
        return path != null;
    }

    /**
     * Lets the media scanner add the file, so galleries show it; a null path (not saved) is skipped.
     */
    public static void notifyImageSaved(Context context, String path) {
        if (path != null) {
            MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        }
    }

    public static void shareImage(Context context, String path) {
        File file = path == null ? null : new File(path);
        if (file == null || !file.exists()) {
            Toast.makeText(context, "图片不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, file);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/*");
        send.putExtra(Intent.EXTRA_STREAM, uri);
        // The receiving app can read the content URI only through this grant.
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // createChooser carries the target's read grant over to the chooser.
        context.startActivity(Intent.createChooser(send, "分享图片"));
    }

    public static void shareText(Context context, String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(send, "分享"));
    }

    /**
     * The whole file, or null on any failure.
     */
    public static byte[] readBytes(String path) {
        // Any failure, including a missing file or a null path, returns null instead of throwing.
        try {
            return Files.readAllBytes(new File(path).toPath());
        } catch (Exception e) {
            return null;
        }
    }
}
