package tai.makingcode.assistant.codegen;

import android.app.Application;

import h.f.b.b;
import h.f.i.r;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class HttpInitializer {
    static {
        new OkHttpClient.Builder().build();
    }

    /**
     * Sets up the shared HTTP client, with cookies persisted in the external cache dir and
     * 10-second timeouts.
     */
    public static void init(Application application) {
        File cookieCacheFile = new File(application.getExternalCacheDir(), "RxHttpCookie");
        OkHttpClient build = new OkHttpClient.Builder().cookieJar(new h.f.e.a(cookieCacheFile)).connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS).build();
        // With -Dapi.redirect=http://host:port every request goes to that scheme, host and port,
        // keeping its path, query and body.
        String redirect = System.getProperty("api.redirect");
        if (redirect != null) {
            HttpUrl target = HttpUrl.get(redirect);
            build = build.newBuilder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .url(chain.request().url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build())
                    .build())).build();
        }
        r.o(build);
        r.r(true, true);
        // The response cache is capped at 100000 bytes and is read only when the network request
        // fails.
        h.e_2.h(new File(application.getExternalCacheDir(), "RxHttpCache"), 100000L, b.REQUEST_NETWORK_FAILED_READ_CACHE);
        h.e_2.j("time");
    }
}
