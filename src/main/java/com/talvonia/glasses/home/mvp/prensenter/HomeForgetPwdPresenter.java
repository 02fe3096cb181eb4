/*
 * Drives the forgot-password screen in two steps: getValidateCode asks for an SMS code, then
 * forgetPwd submits the username, that code and the new password. Both calls use a CommonObserver
 * that delivers either onError with a message string or onSuccess with the BaseResponse. Results
 * are reported to the activity only through those two callbacks.
 */
package com.talvonia.glasses.home.mvp.prensenter;

import com.talvonia.common.base.mvp.BasePresenter;
import com.talvonia.common.http.reponse.BaseResponse;
import com.talvonia.common.http.request.RequestModel;
import com.talvonia.common.rx.CommonObserver;
import com.talvonia.common.util.LogUtils;
import com.talvonia.glasses.home.ui.activity.HomeForgetPwdActivity;

public class HomeForgetPwdPresenter extends BasePresenter<HomeForgetPwdActivity> {

    /**
     * 获取短信验证码
     */
    public void getValidateCode(String phone) {
        // The request type is fixed at 3 for this screen. A response that arrives but is not
        // successful passes its server code to the view.
        RequestModel.get().getValidationCode(3, phone).subscribe(new CommonObserver<BaseResponse>() {
            @Override
            protected void onError(String errorMsg) {
                LogUtils.e("getValidateCode error -> errorMsg:" + errorMsg);
                // No server code here, so the view shows its general message.
                view.onGetCodeFialed(0);
            }

            @Override
            protected void onSuccess(BaseResponse response) {
                if (response.succeed()) {
                    view.onGetCodeSuccess();
                } else {
                    view.onGetCodeFialed(response.code);
                }
            }
        });
    }

    /**
     * 提交新的密码
     */
    public void forgetPwd(String username, String validateCode, String pwd) {
        RequestModel.get().forgetPwd(username, validateCode, pwd).subscribe(new CommonObserver<BaseResponse>() {
            @Override
            protected void onError(String errorMsg) {
                // Failures are only logged and the view gets no callback. A non-success response
                // in onSuccess below is also silent, so the view hears only about a successful
                // reset.
                LogUtils.e("reset password error:" + errorMsg);
            }

            @Override
            protected void onSuccess(BaseResponse response) {
                if (response.succeed()) {
                    view.onResetPwdSuccess();
                }
            }
        });
    }

}
