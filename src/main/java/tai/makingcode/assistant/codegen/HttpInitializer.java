/*
 * Sets up the shared RxHttp client once, at application start. The client stores cookies in a file
 * in the external cache directory and uses 10-second connect, read and write timeouts. It can
 * redirect every request to another host named in a system property, and it keeps a response cache
 * in the same cache directory.
 */
package tai.makingcode.assistant.codegen;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

public class HttpInitializer {
    static {
        new OkHttpClient.Builder().build();
    }

    public static void init(Application application) {
        File cookieCacheFile = new File(application.getExternalCacheDir(), "RxHttpCookie");
        OkHttpClient client = new OkHttpClient.Builder().cookieJar(new CookieStore(cookieCacheFile)).connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS).build();
        // With -Dapi.redirect=http://host:port every request goes to that scheme, host and port,
        // keeping its path, query and body.
        String redirect = System.getProperty("api.redirect");
        if (redirect != null) {
            HttpUrl target = HttpUrl.get(redirect);
            client = client.newBuilder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .url(chain.request().url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build())
                    .build())).build();
        }
        // The client is handed to RxHttp only after the optional redirect interceptor is added, so
        // every RxHttp request goes through it.
        RxHttp.init(client);
        RxHttp.setDebug(true, true);
        // The cache holds up to 100000 bytes; this mode sends each request to the network and
        // reads the cache only when the request fails.
        RxHttpPlugins.setCache(new File(application.getExternalCacheDir(), "RxHttpCache"), 100000L, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        // Leaves the "time" parameter out of cache keys, so requests that differ only in that
        // value share one cache entry.
        RxHttpPlugins.setExcludeCacheKeys("time");
    }
}
