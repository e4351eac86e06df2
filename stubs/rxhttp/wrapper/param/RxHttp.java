// Stand-in for RxHttp (rxhttp.wrapper.param): the common base of the request types, with the
// client and debug switches. Requests run on the OkHttp client set with init(); relative urls
// resolve against ApiConfig.baseUrl; bodies come as an RxJava Observable of the String or of it
// parsed with Gson.
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rxhttp.RxHttpPlugins;
import tai.makingcode.assistant.entity.ApiConfig;

public abstract class RxHttp {
    private static final Gson GSON = new Gson();
    private static OkHttpClient client = new OkHttpClient();
    private static boolean debug;

    final String method;
    final HttpUrl url;
    final Map<String, Object> params = new LinkedHashMap<>();

    RxHttp(String method, String url) {
        this.method = method;
        this.url = HttpUrl.get(ApiConfig.baseUrl).resolve(url);
    }

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /** Debug switch: when on, each request's and response's first line goes to System.out. */
    public static void setDebug(boolean on, boolean segmentPrint) {
        // segmentPrint is ignored and only first lines go to System.out; RxHttp logs whole
        // requests and responses to Logcat.
        debug = on;
    }

    /** GET */
    public static RxHttpNoBodyParam get(String url) {
        return new RxHttpNoBodyParam(url);
    }

    /** Form POST */
    public static RxHttpFormParam postForm(String url) {
        return new RxHttpFormParam(url);
    }

    /** Adds a parameter (query or form field); null values are left out. */
    public RxHttp add(String key, Object value) {
        if (value != null) {
            params.put(key, value);
        }
        return this;
    }

    /** The body as text; subscribing sends the request. */
    public Observable<String> asString() {
        return Observable.create(emitter -> run(body -> body, emitter));
    }

    /** The body parsed into type with Gson; subscribing sends the request. */
    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.create(emitter -> run(body -> GSON.fromJson(body, type), emitter));
    }

    abstract Request build();

    /**
     * Runs the request on OkHttp's threads and tells the emitter there. A failure (I/O error or
     * HTTP status >= 400) is answered from the response cache when it holds the request.
     */
    private <T> void run(Function<String, T> parse, ObservableEmitter<T> emitter) {
        Request request = build();
        String cacheKey = RxHttpPlugins.key(method, url, params);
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
                        // Reported as a plain IOException; RxHttp raises HttpStatusCodeException
                        // for such codes.
                        onFailure(call, new IOException("HTTP " + response.code() + " " + url));
                        return;
                    }
                    RxHttpPlugins.write(cacheKey, body);
                    deliver(body);
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                String cached = RxHttpPlugins.read(cacheKey);
                if (cached != null) {
                    deliver(cached);
                } else {
                    emitter.tryOnError(e);
                }
            }

            private void deliver(String body) {
                T value;
                try {
                    value = parse.apply(body);
                } catch (RuntimeException e) {
                    emitter.tryOnError(e);
                    return;
                }
                emitter.onNext(value);
                emitter.onComplete();
            }
        });
    }
}
