// Part of the RxHttp stand-in: a request's result not yet subscribed to (RxHttp's Observable).
package h.f.i;

import com.rxjava.rxlife.f_2;
import com.rxjava.rxlife.h_2;

import java.util.function.Function;

public final class Pending<T> {
    private final r request;
    private final Function<String, T> parse;

    Pending(r request, Function<String, T> parse) {
        this.request = request;
        this.parse = parse;
    }

    /** Binds delivery to the binder's owner; subscribing with a(observer) sends the request. */
    public f_2<T> g(h_2 binder) {
        return new f_2<>(observer -> request.run(parse, observer), binder);
    }
}
