// Stand-in for RxHttp (rxhttp) under its obfuscated names: the common base of the request types,
// with the client and debug switches. Requests run on the OkHttp client set with o(); relative
// urls resolve against ApiConfig.baseUrl; bodies come as String or parsed with Gson.
package h.f.i;

import com.google.gson.Gson;

import e.a.a.g.a;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import h.e_2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import tai.makingcode.assistant.entity.ApiConfig;

public abstract class r {
    private static final Gson GSON = new Gson();
    private static OkHttpClient client = new OkHttpClient();
    private static boolean debug;

    final String method;
    final HttpUrl url;
    final Map<String, Object> params = new LinkedHashMap<>();

    r(String method, String url) {
        this.method = method;
        this.url = HttpUrl.get(ApiConfig.baseUrl).resolve(url);
    }

    public static void o(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /** Debug switch: when on, each request's and response's first line goes to System.out. */
    public static void r(boolean on, boolean segmentPrint) {
        debug = on;
    }

    /** GET */
    public static u l(String url) {
        return new u(url);
    }

    /** Form POST */
    public static t p(String url) {
        return new t(url);
    }

    /** Adds a parameter (query or form field); null values are left out. */
    public r f(String key, Object value) {
        if (value != null) {
            params.put(key, value);
        }
        return this;
    }

    /** The body as text. */
    public Pending<String> e() {
        return new Pending<>(this, body -> body);
    }

    /** The body parsed into type with Gson. */
    public <T> Pending<T> b(Class<T> type) {
        return new Pending<>(this, body -> GSON.fromJson(body, type));
    }

    abstract Request build();

    /**
     * Runs the request on OkHttp's threads and tells the observer there. A failure (I/O error or
     * HTTP status >= 400) is answered from the response cache when it holds the request.
     */
    <T> void run(Function<String, T> parse, a<T> observer) {
        Request request = build();
        String cacheKey = e_2.key(method, url, params);
        if (debug) {
            System.out.println("RxHttp --> " + request.method() + " " + request.url());
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try (response) {
                    String body = response.body().string();
                    if (debug) {
                        System.out.println("RxHttp <-- " + response.code() + " " + response.request().url());
                    }
                    if (response.code() >= 400) {
                        onFailure(call, new IOException("HTTP " + response.code() + " " + url));
                        return;
                    }
                    e_2.write(cacheKey, body);
                    deliver(body);
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                String cached = e_2.read(cacheKey);
                if (cached != null) {
                    deliver(cached);
                } else {
                    observer.onError(e);
                }
            }

            private void deliver(String body) {
                T value;
                try {
                    value = parse.apply(body);
                } catch (RuntimeException e) {
                    observer.onError(e);
                    return;
                }
                observer.d(value);
                observer.onComplete();
            }
        });
    }
}
