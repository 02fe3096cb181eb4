/*
 * Login-screen presenter covering password login, SMS-code login and code requests. Each method
 * fires a RequestModel call, registers the subscription with add and reports back to the activity.
 * Successful logins go to onLoginSuccceed, and failed logins show the server's message. The
 * two-argument codeLogin skips validation, so the three-argument overload is the checked entry
 * point.
 */
package com.talvonia.glasses.home.mvp.prensenter;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.talvonia.common.base.mvp.BasePresenter;
import com.talvonia.common.http.request.RequestModel;
import com.talvonia.glasses.home.R;
import com.talvonia.glasses.home.ui.activity.HomeLoginActivity;

public class HomeLoginPresenter extends BasePresenter<HomeLoginActivity> {

    /**
     * 密码登录
     *
     * @param context
     * @param phone
     * @param password
     */
    public void login(Context context, String phone, String password) {
        // The checks use String.isEmpty, so both values must be non-null here. Empty input shows a
        // toast and sends nothing.
        if (password.isEmpty() || phone.isEmpty()) {
            ToastUtils.showShort(context.getResources().getString(R.string.home_cannot_empty));
            return;
        }
        add(RequestModel.get().login(phone, password)
                .subscribe(response -> {
                    LogUtils.d("studentDataBaseResponse : " + response);
                    if (response.succeed()) {
                        // The entered phone and password are passed on alongside the response
                        // data.
                        view.onLoginSuccceed(response.data, phone, password);
                    } else {
                        view.showMessage(response.message);
                    }
                }));
    }

    /**
     * 验证码登录
     *
     * @param context
     * @param phone
     * @param code
     */
    public void codeLogin(Context context, String phone, String code) {
        if (code.isEmpty() || phone.isEmpty()) {
            ToastUtils.showShort(context.getResources().getString(R.string.home_cannot_empty));
            return;
        }
        // Delegates to the unchecked overload once validation passes.
        codeLogin(phone, code);
    }

    /**
     * 验证码登录
     *
     * @param phone
     * @param code
     */
    public void codeLogin(String phone, String code) {
        // Arguments are passed code first and phone second, the reverse of this method's parameter
        // order.
        add(RequestModel.get().codeLogin(code, phone)
                .subscribe(response -> {
                    if (response.succeed()) {
                        // Code login has no password, so null is passed in its place.
                        view.onLoginSuccceed(response.data, phone, null);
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
                    if (response.succeed()) {
                        view.getCodeSucceed();
                    } else {
                        // Failures pass the numeric server code rather than a message.
                        view.getCodeError(response.code);
                    }
                }));
    }

}
