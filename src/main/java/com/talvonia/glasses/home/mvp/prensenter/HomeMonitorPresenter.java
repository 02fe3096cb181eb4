/*
 * Loads data for the monitor fragment: getUserTop fetches the use-time ranking, and getDayStat
 * fetches today's statistics for the stored user. getDayStat needs user info in DataCenter and
 * sends nothing without it.
 */
package com.talvonia.glasses.home.mvp.prensenter;

import com.blankj.utilcode.util.TimeUtils;
import com.talvonia.common.base.mvp.BasePresenter;
import com.talvonia.common.database.entity.UserInfo;
import com.talvonia.common.http.request.RequestModel;
import com.talvonia.common.system.DataCenter;
import com.talvonia.common.util.LogUtils;
import com.talvonia.glasses.home.ui.fragment.HomeMonitorFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HomeMonitorPresenter extends BasePresenter<HomeMonitorFragment> {

    public void getUserTop(long id) {
        add(RequestModel.get().getUseTimeTop(id)
                .subscribe(response -> {
                    if (response.succeed()) {
                        view.onGetUserTopSuccess(response.data);
                    } else {
                        view.requestError(response.message);
                    }
                }));
    }

    public void getDayStat() {
        UserInfo userInfo = DataCenter.get().getUserInfo();
        if(userInfo != null) {
            // Formatting the current time with a date-only pattern and parsing it back drops the
            // time of day. Any moment in a day gives that day's 00:00:00 in the default time zone,
            // and its millisecond value is sent as the day key.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String nowString = TimeUtils.getNowString(simpleDateFormat);
            try {
                Date parse = simpleDateFormat.parse(nowString);
                // Uses the user's id field, not userId, narrowed to int.
                add(RequestModel.get().getDayStat((int) userInfo.id, parse.getTime())
                        .subscribe(uploadDayStatRequestBaseResponse -> {
                            LogUtils.d("getDayStat uploadDayStatRequestBaseResponse : " + uploadDayStatRequestBaseResponse);
                            if (uploadDayStatRequestBaseResponse.succeed()) {
                                // Failed responses are logged above and otherwise ignored.
                                view.setMonitorData(uploadDayStatRequestBaseResponse.data);
                            }
                        }));

            } catch (ParseException e) {
                // On a parse failure no request is sent.
                e.printStackTrace();
            }
        }
    }
}
