// Stand-in for RxHttp's GET request (rxhttp.wrapper.param).
package rxhttp.wrapper.param;

import okhttp3.HttpUrl;
import okhttp3.Request;

public final class RxHttpNoBodyParam extends RxHttp {
    RxHttpNoBodyParam(String url) {
        super("GET", url);
    }

    @Override
    public RxHttpNoBodyParam add(String key, Object value) {
        super.add(key, value);
        return this;
    }

    @Override
    Request build() {
        HttpUrl.Builder query = url.newBuilder();
        // A key added twice is sent once here, with its last value, whereas RxHttp's own GET
        // request adds every pair that was added.
        params.forEach((key, value) -> query.addQueryParameter(key, value.toString()));
        return new Request.Builder().url(query.build()).build();
    }
}
