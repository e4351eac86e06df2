// Stand-in for RxHttp's GET request under its obfuscated name.
package h.f.i;

import okhttp3.HttpUrl;
import okhttp3.Request;

public final class u extends r {
    u(String url) {
        super("GET", url);
    }

    @Override
    public u f(String key, Object value) {
        super.f(key, value);
        return this;
    }

    @Override
    Request build() {
        HttpUrl.Builder query = url.newBuilder();
        params.forEach((key, value) -> query.addQueryParameter(key, value.toString()));
        return new Request.Builder().url(query.build()).build();
    }
}
