/*
 * Handles the unread-message badge for the current user read from DataCenter. unReadMessagesCount
 * fetches the count and shows it, while readMessages marks messages as read on the server and only
 * logs the result. With no user info stored, neither method sends a request.
 */
package com.talvonia.glasses.home.mvp.prensenter;

import com.talvonia.common.base.mvp.BasePresenter;
import com.talvonia.common.database.entity.UserInfo;
import com.talvonia.common.http.reponse.BaseResponse;
import com.talvonia.common.http.request.RequestModel;
import com.talvonia.common.system.DataCenter;
import com.talvonia.common.util.LogUtils;
import com.talvonia.glasses.home.ui.fragment.HomeMineFragment;

import io.reactivex.functions.Consumer;

public class HomeMinePresenter extends BasePresenter<HomeMineFragment> {

    public void unReadMessagesCount() {
        UserInfo userInfo = DataCenter.get().getUserInfo();
        if (userInfo != null) {
            // The numeric userId is turned into a string by concatenating it with "".
            add(RequestModel.get().unReadMessagesCount(userInfo.userId + "")
                    .subscribe(new Consumer<BaseResponse<Integer>>() {
                        @Override
                        public void accept(BaseResponse<Integer> baseResponse) throws Exception {
                            // Null or failed responses leave the current badge unchanged.
                            if (baseResponse != null && baseResponse.succeed()) {
                                view.setMessageCount(baseResponse.data);
                            }
                        }
                    }));
        }
    }

    public void readMessages() {
        UserInfo userInfo = DataCenter.get().getUserInfo();
        if (userInfo != null) {
            add(RequestModel.get().readMessages(userInfo.userId + "")
                    .subscribe(baseResponse -> {
                        if (baseResponse != null && baseResponse.succeed()) {
                            LogUtils.d("readMessages baseResponse : " + baseResponse);
                        }
                    }));
        }
    }
}
