/*
 * Seeds four days of a logged-in child's glasses records through DataCenter and, on request,
 * reports each day to the server, so screen tests have known values to check. store walks the
 * parallel DAYS_BACK and NORMAL_MINUTES arrays. For each day it writes the statistics, adds detail
 * rows built by row, fills the statistics' derived fields from those rows and writes the day
 * again. day turns a day offset into the date string that is used both for storage and for the
 * chart labels tests look up.
 */
package com.talvonia.glasses.monitor;

import com.talvonia.common.database.entity.DetailBleData;
import com.talvonia.common.database.entity.StatisticsBleData;
import com.talvonia.common.database.entity.UserInfo;
import com.talvonia.common.http.reponse.BaseResponse;
import com.talvonia.common.http.request.Api;
import com.talvonia.common.http.request.UploadDayStatRequest;
import com.talvonia.common.system.DataCenter;
import com.talvonia.deviceapi.controller.DevicePresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static com.talvonia.glasses.testing.Session.waitFor;

/**
 * Days of glasses records for the logged-in child, stored through DataCenter (and uploaded) as a
 * device sync leaves them: today, 1, 3 and 7 days back hold records (two or more each); 2 days back
 * holds none.
 */
public final class MonitorRecords {
    /** Days back that hold records, and each one's normal reading minutes. */
    public static final int[] DAYS_BACK = {0, 1, 3, 7};
    /**
     * Index d here belongs to DAYS_BACK[d]: today gets 70 minutes, 1 day back 40, 3 back 30 and 7
     * back 20; tests sum these, e.g. 160 when all four days fall in one period.
     */
    public static final int[] NORMAL_MINUTES = {70, 40, 30, 20};

    private MonitorRecords() {
    }

    /**
     * Subtracts whole 86,400,000 ms days from now and formats in the China locale; for example
     * back 3 with "MM/dd" gives the label of the date three days ago, which tests match against
     * chart axis labels.
     */
    public static String day(int back, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(System.currentTimeMillis() - back * 86400000L);
    }

    /**
     * Today: two normal reads (distance 35, 40), two close reads (15, 12), one abnormal read (30)
     * and an outdoor minute; other days: two normal reads.
     */
    public static void store(UserInfo user, boolean upload) throws InterruptedException {
        DataCenter dataCenter = DataCenter.get();
        DevicePresenter uploader = new DevicePresenter();
        for (int d = 0; d < DAYS_BACK.length; d++) {
            String date = day(DAYS_BACK[d], "yyyy-MM-dd");
            StatisticsBleData stat = new StatisticsBleData();
            stat.date = date;
            stat.babyId = user.id;
            stat.normalReadTime = NORMAL_MINUTES[d];
            // Only today (d == 0) gets these totals of 95 abnormal minutes, 6500 steps and 250000
            // lux, so a screen that shows today's values can't pass with another day's.
            stat.abnormalReadTime = d == 0 ? 95 : 10;
            stat.stepCount = d == 0 ? 6500 : 3000;
            stat.outdoorLight = d == 0 ? 250000 : 1000;
            stat.useTime = 180;
            // First write, before any detail row exists; the derived fields are filled only after
            // the rows are in.
            dataCenter.insertOrUpdateStatisticsBleData(stat);
            List<DetailBleData> rows = new ArrayList<>();
            if (d == 0) {
                rows.add(row(user, date, "08:01", 2, 0, 35, 20, false));
                rows.add(row(user, date, "08:02", 2, 0, 40, 30, false));
                rows.add(row(user, date, "08:03", 2, 2, 15, 50, false));
                rows.add(row(user, date, "08:04", 2, 2, 12, 55, false));
                rows.add(row(user, date, "08:05", 2, 1, 30, 70, false));
                rows.add(row(user, date, "09:00", 0, 0, 0, 5, true));
            } else {
                rows.add(row(user, date, "10:00", 2, 0, 50, 10, false));
                rows.add(row(user, date, "10:01", 2, 0, 60, 10, false));
            }
            dataCenter.insertDetailBleDataByList(rows);
            // what DeviceManager does once the sync's details are in
            stat.pressure = dataCenter.getAvgPressureAngleByDate(date, user.id);
            // These queries read the detail rows inserted just above, so they must follow
            // insertDetailBleDataByList; the second insertOrUpdate then stores the day with them.
            stat.outdoorTime = dataCenter.getOutdoorTimeByDate(date, user.id);
            stat.tvTime = dataCenter.getTvTimeByDate(date, user.id);
            stat.pcTime = dataCenter.getPcTimeByDate(date, user.id);
            stat.closeTime = dataCenter.getCloseTimeByDate(date, user.id);
            dataCenter.insertOrUpdateStatisticsBleData(stat);
            if (upload) {
                // The statistics are reported only after the derived fields are filled, so the
                // server receives the completed day.
                uploader.reportData(stat);
            }
        }
        // Polls the server's day list until it holds one entry per stored day when uploading, or
        // none when not, so later screen loads see a settled server state; the user id is narrowed
        // to int for this call.
        waitFor(() -> {
            BaseResponse<List<UploadDayStatRequest>> list = Api.getApiService()
                    .getDayStatList("v2", (int) user.id, System.currentTimeMillis()).blockingFirst();
            return list.data != null && list.data.size() == (upload ? DAYS_BACK.length : 0);
        });
    }

    /**
     * Reading rows use mode 2 and the outdoor minute mode 0 with isOutdoor set; exceptFlag 0, 1
     * and 2 mark the normal, abnormal and close reads listed for today, and the angle is stored in
     * angle1.
     */
    private static DetailBleData row(UserInfo user, String date, String time, int mode, int exceptFlag,
                                     int distance, int angle, boolean outdoor) {
        DetailBleData row = new DetailBleData();
        row.babyId = user.id;
        row.date = date;
        row.time = time;
        row.mode = mode;
        row.exceptFlag = exceptFlag;
        row.distance = distance;
        row.angle1 = angle;
        row.isOutdoor = outdoor;
        return row;
    }
}
