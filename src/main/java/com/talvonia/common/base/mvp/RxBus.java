/*
 * Process-wide event bus, created lazily through double-checked locking on a volatile field. The
 * subject is serialized, so events posted from several threads are delivered one at a time.
 * Subscribers see only events sent after they subscribe.
 */
package com.talvonia.common.base.mvp;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxBus {
    //单例RxBus
    private volatile static RxBus mRxBusInstance;

    //主题
    private final Subject<Object> _bus;

    private RxBus() {
        _bus = PublishSubject.create().toSerialized();
    }

    public static RxBus get() {
        if (mRxBusInstance == null) {
            synchronized (RxBus.class) {
                if (mRxBusInstance == null) {
                    mRxBusInstance = new RxBus();
                }
            }
        }
        return mRxBusInstance;
    }

    public void sendEvent(Object o) {
        _bus.onNext(o);
    }

    public Observable<Object> getEvent() {
        return _bus;
    }

    /**
     * ofType passes only events that are instances of eventType, including its subclasses, already
     * cast to that type.
     */
    public <T> Observable<T> getEvent(Class<T> eventType) {
        return _bus.ofType(eventType);
    }
}
