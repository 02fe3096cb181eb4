/*
 * Loads data for MonitorInNormalActivity through RequestModel and pushes the results back to it.
 * Each method subscribes to a request and passes the subscription to add. Successful responses
 * reach the view, and getStepRank also shows the server message when a request fails. getDayStat
 * needs a logged-in user from DataCenter and queries with the start of the current local day.
 */
package com.talvonia.glasses.monitor.mvp;

import com.blankj.utilcode.util.TimeUtils;
import com.talvonia.common.base.mvp.BasePresenter;
import com.talvonia.common.database.entity.UserInfo;
import com.talvonia.common.http.request.RequestModel;
import com.talvonia.common.system.DataCenter;
import com.talvonia.common.util.LogUtils;
import com.talvonia.glasses.monitor.ui.activity.MonitorInNormalActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MonitorInNormalPresenter extends BasePresenter<MonitorInNormalActivity> {

    /**
     * 获取步数排名
     */
    public void getStepRank(long studentId) {
        add(RequestModel.get()
                .getWalkStepTop(studentId)
                .subscribe(topBaseResponse -> {
                    // A non-success response surfaces its message through showMessage instead of
                    // updating the ranking.
                    if (topBaseResponse.succeed()){
                        view.onGetWalkStepSuccess(topBaseResponse.data);
                    }else {
                        view.showMessage(topBaseResponse.message);
                    }

                }));
    }

    /**
     * 获取当天监测计数
     */
    public void getDayStat() {
        UserInfo userInfo = DataCenter.get().getUserInfo();
        if (userInfo == null){
            return;
        }
        // Formatting the current time as yyyy-MM-dd and parsing it back drops the time of day,
        // e.g. 14:30 on a date becomes 00:00 local on that date, and that millisecond value is
        // sent.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String nowString = TimeUtils.getNowString(format);
        try {
            Date date = format.parse(nowString);
            add(RequestModel.get()
                    .getDayStat((int) userInfo.id,date.getTime())
                    .subscribe(uploadDayStatRequestBaseResponse -> {
                        LogUtils.d("getDayStat uploadDayStatRequestBaseResponse : " +uploadDayStatRequestBaseResponse );
                        if (uploadDayStatRequestBaseResponse.succeed()){
                            view.onGetMonitorSuccess(uploadDayStatRequestBaseResponse.data);
                        }
                    }));
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }
}
