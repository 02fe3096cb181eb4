/*
 * RxPresenter that also keeps the view last passed to takeView in a public field.
 */
package com.talvonia.common.base.mvp;

import nucleus5.presenter.RxPresenter;

public class BasePresenter<T> extends RxPresenter<T> {

    public T view;

    @Override
    public void takeView(T view) {
        super.takeView(view);
        this.view = view;
    }
}
