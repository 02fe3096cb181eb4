/*
 * Fetches the use-time ranking for a given id and tells the main fragment the outcome. It passes
 * the response data on success and no details on failure.
 */
package com.talvonia.glasses.home.mvp.prensenter;

import com.talvonia.common.base.mvp.BasePresenter;
import com.talvonia.common.http.request.RequestModel;
import com.talvonia.glasses.home.ui.fragment.HomeMainFragment;

public class HomeMainPresenter extends BasePresenter<HomeMainFragment> {

    public void getUserTop(long id) {
        add(RequestModel.get().getUseTimeTop(id)
                .subscribe(response -> {
                    if (response.succeed()) {
                        view.onGetUserTopSuccess(response.data);
                    } else {
                        view.onGetUserTopFailed();
                    }
                }));
    }
}
