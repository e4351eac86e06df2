// Stand-in for Kotlin's MapsKt (hashMapOf), under its obfuscated name.
package f.x;

import f.m;

import java.util.HashMap;

public final class b0 {
    private b0() {}

    @SafeVarargs
    public static <K, V> HashMap<K, V> e(m<? extends K, ? extends V>... pairs) {
        HashMap<K, V> map = new HashMap<>();
        for (m<? extends K, ? extends V> pair : pairs) {
            map.put(pair.c(), pair.d());
        }
        return map;
    }
}
