/*
 * Presenter for the settings screen. It logs the admin out by phone, updates a student's profile,
 * and unbinds the current user, whose id comes from DataCenter. Each call reports only through
 * callbacks on MineSettingActivity.
 */
package com.talvonia.glasses.mine.mvp.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.talvonia.common.base.mvp.BasePresenter;
import com.talvonia.common.database.entity.UserInfo;
import com.talvonia.common.http.reponse.BaseResponse;
import com.talvonia.common.http.request.RequestModel;
import com.talvonia.common.system.DataCenter;
import com.talvonia.common.util.AppUtils;
import com.talvonia.common.util.LogUtils;
import com.talvonia.common.util.ToastUtils;
import com.talvonia.glasses.mine.ui.activity.MineSettingActivity;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MineSettingPresenter extends BasePresenter<MineSettingActivity> {

    /**
     * 注销
     */
    public void logOut(String phone){
        // Success and failure map to logOutSucceed and logOutError respectively.
        add(RequestModel.get().adminLogout(phone).subscribe(objectBaseResponse -> {
            if(objectBaseResponse.succeed()){
                view.logOutSucceed();
            }else {
                view.logOutError();
            }
        }));
    }

    public void updateInfo(int studentId, String schoolAddress, String schoolGrade, String schoolName, String height, String weight, String studentName,String birthday,int sex) {
        // Height and weight are converted by AppUtils. Empty results are replaced with "0" below
        // so that Integer.valueOf and Float.valueOf receive text. For example, an empty height is
        // sent as 0.
        String cm = AppUtils.getCm(height);
        String kg = AppUtils.getKg(weight);

        if(TextUtils.isEmpty(cm)){
            cm = "0";
        }

        if(TextUtils.isEmpty(kg)){
            kg = "0";
        }

        // The parsed Date is used only for the debug log. The request still sends the original
        // birthday string.
        if(!TextUtils.isEmpty(birthday)){
            Date date = TimeUtils.string2Date(birthday, new SimpleDateFormat("yyyy-MM-dd"));
            LogUtils.d("birthdayDate : " + date);
        }

        // Height is sent as an Integer and weight as a Float, so weight may keep a fraction while
        // height must be whole.
        add(RequestModel.get().updateStudent(studentId, schoolAddress, schoolGrade, schoolName, Integer.valueOf(cm), Float.valueOf(kg), studentName, birthday,sex)
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {
                        // The response message is toasted before the success check, so it also
                        // appears on failure.
                        ToastUtils.showToast(baseResponse.message);
                        if(baseResponse.succeed()){
                            view.onUpdateUserInfoSucceed();
                        }
                    }
                }));

    }

    /**
     * 解绑
     */
    public void unBind(){
        // The user id is read from DataCenter at call time and cast to int for the request. Only a
        // successful response reaches the view.
        UserInfo userInfo = DataCenter.get().getUserInfo();
        add(RequestModel.get().unbind( (int) userInfo.id).subscribe(objectBaseResponse -> {
            if(objectBaseResponse.succeed()){
                LogUtils.d("unBind SUCCESS");
                view.onUnbindSucceed();
            }
        }));
    }
}
