/*
 * Computes lowercase hex MD5 digests, such as BaiduTranslate's request sign. md5 hashes the UTF-8
 * bytes, and toHex writes two characters per byte, high nibble first. Null input or a digest
 * failure returns null.
 */
package tai.makingcode.assistant.baidu;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class Md5Util {

    private static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f'
    };

    private static String toHex(byte[] data) {
        char[] out = new char[data.length * 2];
        int pos = 0;
        for (byte b : data) {
            // Example: byte 0xAB (-85) gives index 10 ('a') here and 11 ('b') below. The & 0x0F
            // drops the sign-extended bits.
            out[pos++] = HEX_DIGITS[(b >>> 4) & 0x0F];
            out[pos++] = HEX_DIGITS[b & 0x0F];
        }
        return new String(out);
    }

    public static String md5(String data) {
        if (data == null) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(data.getBytes(StandardCharsets.UTF_8));
            return toHex(digest.digest());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
