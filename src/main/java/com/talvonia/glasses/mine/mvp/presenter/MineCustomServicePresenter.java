/*
 * Presenter for the customer-service chat. It loads recent messages for a user and sends new ones,
 * handing each result to MineCustomerServiceActivity.
 */
package com.talvonia.glasses.mine.mvp.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.talvonia.common.base.mvp.BasePresenter;
import com.talvonia.common.http.request.RequestModel;
import com.talvonia.glasses.mine.ui.activity.MineCustomerServiceActivity;

public class MineCustomServicePresenter extends BasePresenter<MineCustomerServiceActivity> {

    /**
     * Only a successful response reaches the view. A failure is dropped with no message.
     */
    public void recentlyMessages(String userId) {
        add(RequestModel.get().recentlyMessages(userId).subscribe(listBaseResponse -> {
            if (listBaseResponse.succeed()) {
                view.recentlyMessageSuccess(listBaseResponse.data);
            }
        }));
    }

    public void sendMessage(String message, int messageType, String userId) {
        add(RequestModel.get().sendMessage(message, messageType, userId).subscribe(objectBaseResponse -> {
            if (objectBaseResponse.succeed()) {
                // On success the view gets back the text it sent, not data from the response. A
                // failure toasts the server message instead.
                view.sendMessageSuccess(message);
            } else {
                ToastUtils.showShort(objectBaseResponse.message);
            }
        }));
    }


}
