/*
 * Validates the phone and password, then sends a login request and routes the result to the
 * container activity. On success it passes the response data along with the entered credentials;
 * on failure it reports a fixed error. The subscription is handed to the base presenter's add.
 */
package com.talvonia.glasses.home.mvp.prensenter;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.talvonia.common.base.mvp.BasePresenter;
import com.talvonia.common.http.request.RequestModel;
import com.talvonia.glasses.home.R;
import com.talvonia.glasses.home.ui.activity.HomeContainerActivity;

public class HomeContainerPresenter extends BasePresenter<HomeContainerActivity> {

    public void login(Context context, String phone, String password) {
        // TextUtils.isEmpty treats null and "" alike, so if either field is missing a toast is
        // shown and nothing is sent.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            ToastUtils.showShort(context.getResources().getString(R.string.home_cannot_empty));
            return;
        }

        add(RequestModel.get().login(phone, password)
                .subscribe(response -> {
                    if (response.succeed()) {
                        view.onLoginSucceed(response.data, phone, password);
                    } else {
                        // The server's own message is not shown; any non-success response gets
                        // this fixed network hint.
                        view.requestError("登录失败，请检查网络");
                    }
                }));
    }

}
