/*
 * Requests monitoring statistics for MonitorReportFragment through RequestModel, for the user held
 * by DataCenter. Both methods return silently when no user is stored. getDayStat asks for today's
 * counts but only logs the reply. getDayStatList forwards a successful, non-null list to the
 * fragment's getDayStatList.
 */
package com.talvonia.glasses.monitor.mvp;

import com.blankj.utilcode.util.TimeUtils;
import com.talvonia.common.base.mvp.BasePresenter;
import com.talvonia.common.database.entity.UserInfo;
import com.talvonia.common.http.request.RequestModel;
import com.talvonia.common.system.DataCenter;
import com.talvonia.common.util.LogUtils;
import com.talvonia.glasses.monitor.ui.fragment.MonitorReportFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MonitorReportPresenter extends BasePresenter<MonitorReportFragment> {

    /**
     *  获取当天监测计数
     */
    public void getDayStat(){
        UserInfo userInfo = DataCenter.get().getUserInfo();
        if (userInfo == null){
            return;
        }
        // Round-tripping through yyyy-MM-dd truncates the current time to local midnight, so every
        // call on the same day sends the same timestamp.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String nowString = TimeUtils.getNowString(format);
        try {
            Date date = format.parse(nowString);
            add(RequestModel.get()
                    .getDayStat((int) userInfo.id,date.getTime())
                    .subscribe(uploadDayStatRequestBaseResponse -> {
                        LogUtils.d("getDayStat uploadDayStatRequestBaseResponse : " +uploadDayStatRequestBaseResponse );
                    }));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取监测统计列表
     */
    public void getDayStatList(){
        UserInfo userInfo = DataCenter.get().getUserInfo();
        if (userInfo == null){
            return;
        }
        add(RequestModel.get()
                .getDayStatList((int)userInfo.id,System.currentTimeMillis())
                .subscribe(baseResponse -> {
                    LogUtils.d("getDayStatList baseResponse : " +baseResponse );
                    if (baseResponse.succeed()){
                        // A success response with no data leaves the view untouched.
                        if (baseResponse.data==null){
                            return;
                        }
                        view.getDayStatList(baseResponse.data);
                    }
                }));
    }
}
