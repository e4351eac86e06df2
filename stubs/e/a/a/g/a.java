// Stand-in for RxJava's Observer (io.reactivex) under its obfuscated name: the value, then
// completion, or the error.
package e.a.a.g;

public interface a<T> {
    void d(T value);

    void onError(Throwable e);

    void onComplete();
}
