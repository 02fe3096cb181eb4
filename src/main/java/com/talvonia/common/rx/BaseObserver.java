package com.talvonia.common.rx;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer that hands the value, the error text and the completion to doOnNext, doOnError and
 * doOnCompleted.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        doOnNext(t);
    }

    @Override
    public void onError(Throwable e) {
        doOnError(String.valueOf(e.getMessage()));
    }

    @Override
    public void onComplete() {
        doOnCompleted();
    }

    /**
     * 是否不显示错误提示
     */
    public boolean isHideToast() {
        return false;
    }

    public abstract void doOnNext(T t);

    public abstract void doOnError(String errorMsg);

    public abstract void doOnCompleted();
}
