package com.talvonia.common.base;

import android.support.v7.app.AppCompatActivity;

import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

/**
 * <p>类名称：com.talvonia.common.base.BaseActivity</p>
 *
 * @describe Activity 基类：support AppCompatActivity (a LifecycleOwner) that ends Rx streams on destroy
 */
public abstract class BaseActivity extends AppCompatActivity {

    private final PublishSubject<Object> destroyEvent = PublishSubject.create();

    /**
     * 在 onDestroy 时结束订阅
     */
    public <T> ObservableTransformer<T, T> bindToDestroyEvent() {
        return upstream -> upstream.takeUntil(destroyEvent);
    }

    @Override
    protected void onDestroy() {
        destroyEvent.onNext(this);
        super.onDestroy();
    }
}
