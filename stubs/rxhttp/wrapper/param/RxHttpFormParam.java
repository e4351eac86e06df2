// Stand-in for RxHttp's form POST request (rxhttp.wrapper.param).
package rxhttp.wrapper.param;

import okhttp3.FormBody;
import okhttp3.Request;

public final class RxHttpFormParam extends RxHttp {
    RxHttpFormParam(String url) {
        super("POST", url);
    }

    @Override
    public RxHttpFormParam add(String key, Object value) {
        super.add(key, value);
        return this;
    }

    @Override
    Request build() {
        FormBody.Builder form = new FormBody.Builder();
        // A key added twice is sent once here, with its last value, whereas RxHttp's own form
        // request sends every pair that was added.
        params.forEach((key, value) -> form.add(key, value.toString()));
        return new Request.Builder().url(url).post(form.build()).build();
    }
}
