/*
 * Presenter for adding a shared user. It requests a validation code for a phone number, then
 * submits the new user with that code, reporting results through the MineUserAddActivity view.
 * Each request is registered with add() from BasePresenter.
 */
package com.talvonia.glasses.mine.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.talvonia.common.base.mvp.BasePresenter;
import com.talvonia.common.http.request.RequestModel;
import com.talvonia.glasses.mine.R;
import com.talvonia.glasses.mine.ui.activity.MineUserAddActivity;

public class MineAddShareUserPresenter extends BasePresenter<MineUserAddActivity> {


    /**
     * An empty phone shows a toast and returns before any request is made. The code type sent is
     * 4.
     */
    public void getCode(Context context, String phone) {

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(context.getResources().getString(R.string.mine_phone_cannot_empty));
            return;
        }

        // The outcome is reported to the view as exactly one of two callbacks: onGetCodeSuccess or
        // onGetCodeError.
        add(RequestModel.get().getValidationCode(4, phone).subscribe(baseResponse -> {
            if(baseResponse.succeed()){
                view.onGetCodeSuccess();
            }else {
                view.onGetCodeError();
            }
        }));

    }


    public void addShareUser(Context context, String name, String code, String phone, String password) {


        // The password is not checked and may be sent empty.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(code) || TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(context.getResources().getString(R.string.mine_cannot_empty));
            return;
        }

        // Arguments are passed in a different order than this method's parameters: password comes
        // before phone.
        add(RequestModel.get().addShareUser(name, code, password, phone).
                subscribe(baseResponse -> {
            // The server message is shown whether or not the call succeeded. The screen closes
            // only on success.
            ToastUtils.showShort(baseResponse.message);
            if (baseResponse.succeed()) {
                view.finish();
            }

        }));
    }
}
