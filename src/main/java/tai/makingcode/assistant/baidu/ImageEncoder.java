package tai.makingcode.assistant.baidu;

import android.util.Base64;

/**
 * Encodes image bytes for the OCR request's "image" field.
 */
public class ImageEncoder {

    public static String encodeBase64(byte[] data) {
        // NO_WRAP leaves out line breaks, so the result is a single line.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
