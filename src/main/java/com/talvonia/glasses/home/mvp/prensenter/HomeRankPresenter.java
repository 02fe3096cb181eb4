/*
 * Loads three rankings for the ranking fragment, each for a given id: outdoor time, use time and
 * walking steps. All three report through the same requestSucceed and requestError callbacks, so
 * the fragment gets the data without being told which ranking it belongs to. The outdoor-time
 * ranking also copies the user's own rank into the stored user info.
 */
package com.talvonia.glasses.home.mvp.prensenter;

import com.talvonia.common.base.mvp.BasePresenter;
import com.talvonia.common.database.entity.UserInfo;
import com.talvonia.common.http.request.RequestModel;
import com.talvonia.common.system.DataCenter;
import com.talvonia.common.util.LogUtils;
import com.talvonia.glasses.home.ui.fragment.HomeRankingFragment;

public class HomeRankPresenter extends BasePresenter<HomeRankingFragment> {

    /**
     * 获得户外时长排行榜
     */
    public void getOuterTime(long id) {
        add(RequestModel.get().getOuterTime(id)
                .subscribe(response -> {
                    if(response.succeed()){
                        view.requestSucceed(response.data);

                        // After the view is updated, the user's rank from the response is written
                        // into the cached UserInfo and saved with updateUserInfo. A null payload
                        // or a missing user skips this step.
                        if(response.data!=null){
                           UserInfo userInfo= DataCenter.get().getUserInfo();
                           if(userInfo!=null){
                               userInfo.rankTimeTop=response.data.getUserRank();
                               DataCenter.get().updateUserInfo(userInfo);
                           }
                        }

                    }else{
                        // Failure details are dropped; the view only learns that the call failed.
                        view.requestError();
                    }
                })
        );
    }

    /**
     * 获取佩戴时长的排行榜
     *
     * @param id
     */
    public void getUserTop(long id) {
        add(RequestModel.get().getUseTimeTop(id)
                .subscribe(response -> {
                    LogUtils.d("getUserTop response : " + response);
                    if(response.succeed()){
                        view.requestSucceed(response.data);
                    }else{
                        view.requestError();
                    }
                })
        );
    }

    /**
     * 获取步行距离排行榜
     *
     * @param id
     */
    public void getWalkStepTop(long id) {
        add(RequestModel.get().getWalkStepTop(id)
                .subscribe(response -> {
                    if(response.succeed()){
                        view.requestSucceed(response.data);
                    }else{
                        view.requestError();
                    }
                })
        );
    }

}
