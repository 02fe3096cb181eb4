package com.talvonia.common.base;

import android.support.v4.app.Fragment;

import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

/**
 * <p>类名称：com.talvonia.common.base.BaseFragment</p>
 *
 * @describe Fragment 基类：support Fragment (a LifecycleOwner) that ends Rx streams on destroy
 */
public abstract class BaseFragment extends Fragment {

    private final PublishSubject<Object> destroyEvent = PublishSubject.create();

    /**
     * 在 onDestroy 时结束订阅
     */
    public <T> ObservableTransformer<T, T> bindToDestroyEvent() {
        return upstream -> upstream.takeUntil(destroyEvent);
    }

    @Override
    public void onDestroy() {
        destroyEvent.onNext(this);
        super.onDestroy();
    }
}
