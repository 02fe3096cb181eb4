/*
 * Registration presenter: getCode requests a verification code, and register sends the code, child
 * name, phone and password. A successful registration passes the response data and the entered
 * credentials to the activity. Failures in either call show the server's message. Neither method
 * checks its inputs before sending.
 */
package com.talvonia.glasses.home.mvp.prensenter;

import com.blankj.utilcode.util.LogUtils;
import com.talvonia.common.base.mvp.BasePresenter;
import com.talvonia.common.http.request.RequestModel;
import com.talvonia.glasses.home.ui.activity.HomeToRegisterActivity;

public class HomeRegisterPresenter extends BasePresenter<HomeToRegisterActivity> {

    /**
     * 注册
     *
     * @param code
     * @param childName
     * @param phone
     * @param password
     */
    public void register(String code, String childName, String phone, String password) {
        // The fields are passed to RequestModel.register in this exact order.
        add(RequestModel.get().register(code, childName, phone, password)
                .subscribe(response -> {
                    if (response.succeed()) {
                        view.toRegisterSucceed(response.data, phone, password);
                    } else {
                        view.showMessage(response.message);
                    }
                }));
    }

    /**
     * 获取验证码
     *
     * @param type
     * @param phone
     */
    public void getCode(int type, String phone) {
        add(RequestModel.get().getValidationCode(type, phone)
                .subscribe(response -> {
                    LogUtils.d("getCode baseResponse : " + response);
                    if (response.succeed()) {
                        // Only the success itself is reported; no data from the response is passed
                        // on.
                        view.onGetCodeSuccess();
                    } else {
                        view.showMessage(response.message);
                    }
                }));
    }

}
