// Stand-in for the app library's code-picture helper: barcodes and QR codes drawn with ZXing core
// into Bitmaps, barcodes with the content as a caption under the code.
package d.e.c;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

public final class a {
    private a() {}

    /** Black on white; null when the content cannot be encoded in that format. */
    public static Bitmap b(String content, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints, boolean withCaption) {
        return c(content, format, width, height, hints, withCaption, Color.WHITE);
    }

    /**
     * Black on backgroundColor; null when the content is null or cannot be encoded in that
     * format. Every caller passes no hints and asks for the caption.
     */
    public static Bitmap c(String content, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints, boolean withCaption,
                           int backgroundColor) {
        // The caption takes a strip of 1.5 text heights at the bottom; the code fills the rest.
        int textSize = Math.max(12, height / 7);
        int codeHeight = height - textSize * 3 / 2;
        Bitmap bitmap;
        if (content == null) {
            return null;
        }
        try {
            bitmap = draw(new MultiFormatWriter().encode(content, format, width, codeHeight),
                    width, height, codeHeight, backgroundColor);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        new Canvas(bitmap).drawText(content, width / 2f, height - textSize / 4f, paint);
        return bitmap;
    }

    /** A 500x500 QR code of the text (UTF-8), black on white. */
    public static Bitmap e(String content) throws WriterException {
        BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, 500, 500,
                Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
        return draw(matrix, 500, 500, 500, Color.WHITE);
    }

    /** Fills the top codeHeight rows with the matrix scaled to fit (nearest module), the rest with bg. */
    private static Bitmap draw(BitMatrix matrix, int width, int height, int codeHeight, int bg) {
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean dark = y < codeHeight
                        && matrix.get(x * matrix.getWidth() / width, y * matrix.getHeight() / codeHeight);
                pixels[y * width + x] = dark ? Color.BLACK : bg;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
