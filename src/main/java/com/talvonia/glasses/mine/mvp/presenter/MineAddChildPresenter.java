/*
 * Presenter for the add-child screen. It converts the height and weight texts, sends the new child
 * record through RequestModel, and on success posts an event and closes the screen.
 */
package com.talvonia.glasses.mine.mvp.presenter;

import android.text.TextUtils;

import com.talvonia.common.base.mvp.BasePresenter;
import com.talvonia.common.base.mvp.RxBus;
import com.talvonia.common.http.request.RequestModel;
import com.talvonia.common.util.AppUtils;
import com.talvonia.glasses.mine.entity.BabyBean;
import com.talvonia.glasses.mine.ui.activity.MineChildAddActivity;

public class MineAddChildPresenter extends BasePresenter<MineChildAddActivity> {


    public void addChild(String date, String realName, int sex, String height, String weight) {

        // Height and weight go through AppUtils.getCm/getKg only when both are non-empty.
        // Otherwise the raw texts reach Integer.parseInt below unchanged.
        if(!TextUtils.isEmpty(height) && !TextUtils.isEmpty(weight)){
            height = AppUtils.getCm(height);
            weight = AppUtils.getKg(weight);
        }

        add(RequestModel.get().addChild(date, realName, sex, Integer.parseInt(height), Integer.parseInt(weight))
                .subscribe(baseResponse -> {
                    if (baseResponse.succeed()) {
                        // On success a new empty BabyBean is posted on RxBus before the activity
                        // finishes. A failed response does nothing.
                        RxBus.get().sendEvent(new BabyBean());
                        view.finish();
                    }
                }));


    }
}
