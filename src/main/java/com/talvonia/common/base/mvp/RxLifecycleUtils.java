/*
 * Builds a converter for Observable.as that ends the stream when the owner's lifecycle reaches
 * ON_DESTROY. Each call makes its own PublishSubject as the stop signal.
 */
package com.talvonia.common.base.mvp;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import io.reactivex.subjects.PublishSubject;

/**
 * Binds an Observable to a LifecycleOwner: the stream ends when the owner is destroyed.
 */
public class RxLifecycleUtils {

    public static <T> ObservableConverter<T, Observable<T>> bindLifecycle(LifecycleOwner owner) {
        PublishSubject<Object> destroyed = PublishSubject.create();
        // The observer receives every lifecycle event; only ON_DESTROY fires the signal.
        owner.getLifecycle().addObserver((GenericLifecycleObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                destroyed.onNext(event);
            }
        });
        // takeUntil completes the stream downstream once the subject emits.
        return upstream -> upstream.takeUntil(destroyed);
    }
}
