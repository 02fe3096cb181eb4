package com.talvonia.common.rx;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer that reports a value to onSuccess and a failed request's text to onError.
 */
public abstract class CommonObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onError(String.valueOf(e.getMessage()));
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onError(String errorMsg);

    protected abstract void onSuccess(T data);
}
