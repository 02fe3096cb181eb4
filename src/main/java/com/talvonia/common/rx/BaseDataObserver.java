/*
 * Narrows the base observer to wrapped responses, handing each received response straight to
 * doOnNext.
 */
package com.talvonia.common.rx;

import com.talvonia.common.http.reponse.BaseResponse;

public abstract class BaseDataObserver<T> extends BaseObserver<BaseResponse<T>> {

    @Override
    public void onNext(BaseResponse<T> data) {
        doOnNext(data);
    }
}
