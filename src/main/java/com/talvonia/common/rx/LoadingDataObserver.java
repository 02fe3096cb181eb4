/*
 * Turns a wrapped response into subclass callbacks: success passes only the response's data field
 * to onSuccess, while completion and error both hide the optional loading view. Errors also show a
 * toast unless isHideToast says otherwise, then reach onError.
 */
package com.talvonia.common.rx;

import android.view.View;

import com.talvonia.common.http.reponse.BaseResponse;
import com.talvonia.common.util.ToastUtils;

public abstract class LoadingDataObserver<T> extends BaseDataObserver<T> {

    private View mLoadingView;

    public LoadingDataObserver() {

    }

    public LoadingDataObserver(View view) {
        this.mLoadingView = view;
    }

    @Override
    public void doOnError(String info) {
        // The loading view is hidden before the toast and the subclass callback run.
        dismissLoading();
        if (!isHideToast()) {
            ToastUtils.showToast(info);
        }
        onError(info);
    }

    @Override
    public void doOnNext(BaseResponse<T> response) {
        onSuccess(response.data);
    }

    @Override
    public void doOnCompleted() {
        dismissLoading();
    }

    /**
     * 关闭loading
     */
    private void dismissLoading() {
        // The no-argument constructor leaves the view null, so dismissing then does nothing.
        if (null != mLoadingView) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    protected abstract void onError(String info);

    protected abstract void onSuccess(T data);
}
