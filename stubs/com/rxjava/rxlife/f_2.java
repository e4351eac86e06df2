// Stand-in for RxLife's lifecycle-bound observable (com.rxjava.rxlife) under its obfuscated name:
// passes a source's events to the observer on the main thread, and none once the owner is destroyed.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import e.a.a.g.a;

import java.util.function.Consumer;

public final class f_2<T> {
    private final Consumer<a<T>> source;
    private final LifecycleOwner owner;

    /** source starts the work when given an observer, which it may call from any thread. */
    public f_2(Consumer<a<T>> source, h_2 binder) {
        this.source = source;
        this.owner = binder.owner;
    }

    public void a(a<T> observer) {
        Handler main = new Handler(Looper.getMainLooper());
        source.accept(new a<T>() {
            @Override
            public void d(T value) {
                post(() -> observer.d(value));
            }

            @Override
            public void onError(Throwable e) {
                post(() -> observer.onError(e));
            }

            @Override
            public void onComplete() {
                post(observer::onComplete);
            }

            private void post(Runnable event) {
                main.post(() -> {
                    if (owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                        event.run();
                    }
                });
            }
        });
    }
}
