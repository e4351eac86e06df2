// Stand-in for RxHttp's form POST request under its obfuscated name.
package h.f.i;

import okhttp3.FormBody;
import okhttp3.Request;

public final class t extends r {
    t(String url) {
        super("POST", url);
    }

    @Override
    public t f(String key, Object value) {
        super.f(key, value);
        return this;
    }

    @Override
    Request build() {
        FormBody.Builder form = new FormBody.Builder();
        params.forEach((key, value) -> form.add(key, value.toString()));
        return new Request.Builder().url(url).post(form.build()).build();
    }
}
