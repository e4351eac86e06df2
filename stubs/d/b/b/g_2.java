// Stand-in for ZXing's EncodeHintType under its obfuscated name (the hints the app sets).
package d.b.b;

import com.google.zxing.EncodeHintType;

import java.util.EnumMap;
import java.util.Map;

public enum g_2 {
    CHARACTER_SET, ERROR_CORRECTION, MARGIN;

    /** The same hints keyed by ZXing's own type. */
    public static Map<EncodeHintType, Object> zxing(Map<g_2, ?> hints) {
        Map<EncodeHintType, Object> out = new EnumMap<>(EncodeHintType.class);
        hints.forEach((key, value) -> out.put(EncodeHintType.valueOf(key.name()), value));
        return out;
    }
}
