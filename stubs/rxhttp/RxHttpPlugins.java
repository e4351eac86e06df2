// Stand-in for RxHttpPlugins (rxhttp): the response cache, kept as one
// file per request in the cache dir, named by the request's key.
package rxhttp;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.HttpUrl;
import okio.ByteString;
import rxhttp.wrapper.cahce.CacheMode;

public final class RxHttpPlugins {
    private static final Set<String> excludedKeys = new HashSet<>();
    private static File dir;
    private static long maxBytes;

    private RxHttpPlugins() {}

    /** Set up at start (HttpInitializer); cacheMode is the one mode there is. */
    public static void setCache(File cacheDir, long cacheMaxBytes, CacheMode cacheMode) {
        // cacheMode is ignored here, while RxHttp uses it as the default mode for every request.
        dir = cacheDir;
        maxBytes = cacheMaxBytes;
    }

    /** Parameters left out of the cache key (e.g. a timestamp). */
    public static void setExcludeCacheKeys(String... keys) {
        excludedKeys.addAll(Arrays.asList(keys));
    }

    /** Method, url and the parameters but the excluded ones, hashed into a file name. */
    public static String key(String method, HttpUrl url, Map<String, ?> params) {
        StringBuilder key = new StringBuilder(method).append(' ').append(url);
        params.forEach((name, value) -> {
            if (!excludedKeys.contains(name)) {
                key.append('&').append(name).append('=').append(value);
            }
        });
        return ByteString.encodeUtf8(key.toString()).md5().hex();
    }

    /** The stored body, or null when none is stored. */
    public static synchronized String read(String key) {
        File file = new File(dir, key);
        try {
            return file.isFile() ? Files.readString(file.toPath()) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** Stores a body, then drops the oldest entries while the total is over the cap. */
    public static synchronized void write(String key, String body) {
        try {
            dir.mkdirs();
            Files.writeString(new File(dir, key).toPath(), body);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        File[] files = dir.listFiles();
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        for (int i = 0; total > maxBytes && i < files.length; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }
}
