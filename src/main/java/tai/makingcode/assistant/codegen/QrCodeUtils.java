/*
 * Draws QR codes into bitmaps with ZXing. createQrCode encodes the content into a width-by-height
 * BitMatrix and colours each dark pixel either with a fixed colour or with the pixel at the same
 * spot in a logo stretched to full size. Light pixels get the background colour. An optional image
 * is then drawn over the centre by overlayCenter. The result is null for empty content, a negative
 * size or a failed encoding.
 */
package tai.makingcode.assistant.codegen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeUtils {
    /**
     * Draws fg centred over a copy of bg, scaled so it covers the fraction scale of bg's width and
     * height; a scale outside 0 to 1 becomes 0.2. For example, with bg 500x500, fg 50x50 and scale
     * 0.2, the factor is 500*0.2/50 = 2. fg is drawn at 225..275 and then scaled about the centre
     * at 250, so it covers 200..300, which is 20% of 500.
     */
    private static Bitmap overlayCenter(Bitmap bg, Bitmap fg, float scale) {
        if (bg == null) {
            return null;
        }
        if (fg == null) {
            return bg;
        }
        if (scale < 0.0f || scale > 1.0f) {
            scale = 0.2f;
        }
        int bgWidth = bg.getWidth();
        int bgHeight = bg.getHeight();
        int fgWidth = fg.getWidth();
        int fgHeight = fg.getHeight();
        Bitmap combined = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(combined);
        canvas.drawBitmap(bg, 0.0f, 0.0f, null);
        // The scale is applied about the bitmap centre, where fg is drawn, so fg stays centred;
        // halves use integer division, so odd sizes round down.
        canvas.scale((bgWidth * scale) / fgWidth, (bgHeight * scale) / fgHeight, bgWidth / 2, bgHeight / 2);
        canvas.drawBitmap(fg, bgWidth / 2 - fgWidth / 2, bgHeight / 2 - fgHeight / 2, null);
        return combined;
    }

    public static Bitmap createQrCode(String content, int width, int height, String charSet, String errorCorrection, String margin, int colorBlack, int colorWhite, Bitmap overlayCenter, float overlayScale, Bitmap logo) {
        Hashtable<EncodeHintType, String> hints;
        Bitmap scaledLogo;
        Bitmap img;
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        if (width < 0 || height < 0) {
            return null;
        }
        try {
            hints = new Hashtable<>();
            if (!TextUtils.isEmpty(charSet)) {
                hints.put(EncodeHintType.CHARACTER_SET, charSet);
            }
            if (!TextUtils.isEmpty(errorCorrection)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrection);
            }
            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);
            }
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            if (logo != null) {
                // The logo is stretched to exactly width by height, ignoring its aspect ratio, so
                // getPixel(j, i) lines up with matrix cell (j, i); filter false means no
                // smoothing.
                scaledLogo = Bitmap.createScaledBitmap(logo, width, height, false);
            } else {
                scaledLogo = null;
            }
            // The pixel array is row-major, with i as the row and j as the column: for a width of
            // 300, pixel (j=5, i=2) is at index 2*300+5 = 605.
            int[] pixels = new int[width * height];
            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    if (bitMatrix.get(j, i)) {
                        if (scaledLogo != null) {
                            pixels[(i * width) + j] = scaledLogo.getPixel(j, i);
                        } else {
                            pixels[(i * width) + j] = colorBlack;
                        }
                    } else {
                        // Light pixels always get colorWhite, even when a logo is given.
                        pixels[(i * width) + j] = colorWhite;
                    }
                }
            }
            img = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            img.setPixels(pixels, 0, width, 0, 0, width, height);
            // The overlay is drawn onto a new bitmap built from the finished QR image.
            if (overlayCenter != null) {
                return overlayCenter(img, overlayCenter, overlayScale);
            }
            return img;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
