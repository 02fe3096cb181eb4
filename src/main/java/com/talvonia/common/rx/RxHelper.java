package com.talvonia.common.rx;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 请求线程切换：the request runs on the io scheduler and its result arrives on the main thread,
 * where the callers update their views.
 */
public class RxHelper {

    public static <T> ObservableTransformer<T, T> handleResultWithT() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
