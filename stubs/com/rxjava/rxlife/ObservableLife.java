// Stand-in for RxLife's lifecycle-bound observable (com.rxjava.rxlife): passes the source's events
// to the observer on the main thread, and none once the owner is destroyed.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public final class ObservableLife<T> {
    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    /** Subscribes on the calling thread; the source may signal from any thread. */
    public void subscribe(Observer<? super T> observer) {
        Handler main = new Handler(Looper.getMainLooper());
        upstream.subscribe(new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                observer.onSubscribe(d);
            }

            @Override
            public void onNext(T value) {
                post(() -> observer.onNext(value));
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
                    // Destroy only drops events here; the upstream keeps running, unlike RxLife,
                    // which disposes it on destroy.
                    if (owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                        event.run();
                    }
                });
            }
        });
    }
}
