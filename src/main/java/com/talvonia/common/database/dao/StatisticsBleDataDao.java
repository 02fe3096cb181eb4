/*
 * Stores per-day StatisticsBleData summaries in ObjectBox and reads them back as lists or averages
 * for one babyId. Dates are yyyy-MM-dd strings, and for this format string comparison matches
 * calendar order. So each range query computes a cutoff date string and keeps records whose date
 * compares greater than it. The week and month averages run six property sums over the same range,
 * one query each. Each sum is divided by the number of days elapsed in the current period, today
 * included. Every method needs BoxStoreManager.init to have run first.
 */
package com.talvonia.common.database.dao;

import com.talvonia.common.database.BoxStoreManager;
import com.talvonia.common.database.entity.StatisticsBleData;
import com.talvonia.common.database.entity.StatisticsBleData_;
import com.talvonia.common.util.LogUtils;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class StatisticsBleDataDao {

    private static StatisticsBleDataDao instance;

    private StatisticsBleDataDao() {
    }

    public static synchronized StatisticsBleDataDao getInstance() {
        if (instance == null) {
            instance = new StatisticsBleDataDao();
        }
        return instance;
    }

    /**
     * put inserts when the id is 0 and assigns a new id; otherwise it overwrites the record with
     * that id. The id is returned in both cases.
     */
    public long insertOrUpdate(StatisticsBleData data) {
        return BoxStoreManager.getInstance().boxFor(StatisticsBleData.class).put(data);
    }

    public List<StatisticsBleData> getWeekReport(long babyId) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTimeInMillis(System.currentTimeMillis());
        //获取周几
        int weekday = calendar.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7. Subtracting 1 gives Monday 1 through
        // Saturday 6 and Sunday 0. Sunday is then remapped to 7, the last day of a Monday-based
        // week.
        int day = weekday - 1;
        if (day == 0) {
            day = 7;
        }
        // This setting changes neither the DAY_OF_WEEK numbering nor the date reached by the add
        // below.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        //上周日--一定要注意 是上周
        calendar.add(Calendar.DATE, -day);
        // Stepping back day days lands on the Sunday before this week. On a Wednesday, day is 3,
        // and three days back is Sunday. The greater filter then excludes that Sunday and keeps
        // Monday through today.
        String resultStartDate = format.format(calendar.getTime());
        LogUtils.d("当前是本周的第几天：" + day + "--上周日的日期为：" + resultStartDate);

        QueryBuilder<StatisticsBleData> builder = BoxStoreManager.getInstance().boxFor(StatisticsBleData.class).query();
        Query<StatisticsBleData> query = builder
                .equal(StatisticsBleData_.babyId, babyId)
                .greater(StatisticsBleData_.date, resultStartDate)
                .build();
        return query.find();
    }

    public StatisticsBleData getWeekAvgData(long babyId) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTimeInMillis(System.currentTimeMillis());
        //将每周第一天设为星期一，默认是星期天
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        //获取周几
        int weekday = calendar.get(Calendar.DAY_OF_WEEK);
        // This is the same Monday-based day number as in getWeekReport. It also serves as the
        // divisor below, and it is never 0.
        int day = weekday - 1;
        if (day == 0) {
            day = 7;
        }
        //上周日--一定要注意 是上周
        calendar.add(Calendar.DATE, -day);
        String resultStartDate = format.format(calendar.getTime());
        LogUtils.d("当前是本周的第几天：" + day + "--上周日的日期为：" + resultStartDate);

        Box<StatisticsBleData> box = BoxStoreManager.getInstance().boxFor(StatisticsBleData.class);

        QueryBuilder<StatisticsBleData> builderStep = box.query();
        Query<StatisticsBleData> queryStep = builderStep
                .equal(StatisticsBleData_.babyId, babyId)
                .greater(StatisticsBleData_.date, resultStartDate)
                .build();
        // Each sum runs as a property query over the same babyId and date filter, so matching
        // records are not loaded as objects.
        long stepCount = queryStep.property(StatisticsBleData_.stepCount).sum();

        QueryBuilder<StatisticsBleData> builderOutLight = box.query();
        Query<StatisticsBleData> queryOutLight = builderOutLight
                .equal(StatisticsBleData_.babyId, babyId)
                .greater(StatisticsBleData_.date, resultStartDate)
                .build();
        long outDoorLight = queryOutLight.property(StatisticsBleData_.outdoorLight).sum();

        QueryBuilder<StatisticsBleData> builderPressure = box.query();
        Query<StatisticsBleData> queryPressure = builderPressure
                .equal(StatisticsBleData_.babyId, babyId)
                .greater(StatisticsBleData_.date, resultStartDate)
                .build();
        // pressure is summed as a double with sumDouble, while the other five properties use the
        // long sum.
        double pressure = queryPressure.property(StatisticsBleData_.pressure).sumDouble();

        QueryBuilder<StatisticsBleData> builderCloseTime = box.query();
        Query<StatisticsBleData> queryCloseTime = builderCloseTime
                .equal(StatisticsBleData_.babyId, babyId)
                .greater(StatisticsBleData_.date, resultStartDate)
                .build();
        long closeTime = queryCloseTime.property(StatisticsBleData_.closeTime).sum();

        QueryBuilder<StatisticsBleData> builderAbReadTime = box.query();
        Query<StatisticsBleData> queryAbReadTime = builderAbReadTime
                .equal(StatisticsBleData_.babyId, babyId)
                .greater(StatisticsBleData_.date, resultStartDate)
                .build();
        long abReadTime = queryAbReadTime.property(StatisticsBleData_.abnormalReadTime).sum();

        QueryBuilder<StatisticsBleData> builderNormalReadTime = box.query();
        Query<StatisticsBleData> queryNormalReadTime = builderNormalReadTime
                .equal(StatisticsBleData_.babyId, babyId)
                .greater(StatisticsBleData_.date, resultStartDate)
                .build();
        long normalReadTime = queryNormalReadTime.property(StatisticsBleData_.normalReadTime).sum();

        StatisticsBleData data = new StatisticsBleData();
        // The int cast applies to the sum before the division, so this is integer division and any
        // fraction is dropped. For example, 50,001 steps on a Thursday (day 4) gives 12,500. Days
        // with no stored record still count in the divisor.
        data.stepCount = (int) stepCount / day;
        data.outdoorLight = (int) outDoorLight / day;
        // pressure stays a double, so its average keeps the fraction.
        data.pressure = pressure / day;
        data.closeTime = (int) closeTime / day;
        data.abnormalReadTime = (int) abReadTime / day;
        data.normalReadTime = (int) normalReadTime / day;

        return data;
    }

    public StatisticsBleData getMonthAvgData(long babyId) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTimeInMillis(System.currentTimeMillis());
        //获取本月第几天
        int monthDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Going back DAY_OF_MONTH days reaches the last day of the previous month. On the 10th,
        // ten days back is that last day, so greater keeps the 1st through the 10th.
        calendar.add(Calendar.DATE, -monthDay);//上月最后一天
        String resultStartDate = format.format(calendar.getTime());
        LogUtils.d("当前是本月的第几天：" + monthDay + "--上月最后一天的日期为：" + resultStartDate);

        Box<StatisticsBleData> box = BoxStoreManager.getInstance().boxFor(StatisticsBleData.class);

        QueryBuilder<StatisticsBleData> builderStep = box.query();
        Query<StatisticsBleData> queryStep = builderStep
                .equal(StatisticsBleData_.babyId, babyId)
                .greater(StatisticsBleData_.date, resultStartDate)
                .build();
        long stepCount = queryStep.property(StatisticsBleData_.stepCount).sum();

        QueryBuilder<StatisticsBleData> builderOutLight = box.query();
        Query<StatisticsBleData> queryOutLight = builderOutLight
                .equal(StatisticsBleData_.babyId, babyId)
                .greater(StatisticsBleData_.date, resultStartDate)
                .build();
        long outDoorLight = queryOutLight.property(StatisticsBleData_.outdoorLight).sum();

        QueryBuilder<StatisticsBleData> builderPressure = box.query();
        Query<StatisticsBleData> queryPressure = builderPressure
                .equal(StatisticsBleData_.babyId, babyId)
                .greater(StatisticsBleData_.date, resultStartDate)
                .build();
        double pressure = queryPressure.property(StatisticsBleData_.pressure).sumDouble();

        QueryBuilder<StatisticsBleData> builderCloseTime = box.query();
        Query<StatisticsBleData> queryCloseTime = builderCloseTime
                .equal(StatisticsBleData_.babyId, babyId)
                .greater(StatisticsBleData_.date, resultStartDate)
                .build();
        long closeTime = queryCloseTime.property(StatisticsBleData_.closeTime).sum();

        QueryBuilder<StatisticsBleData> builderAbReadTime = box.query();
        Query<StatisticsBleData> queryAbReadTime = builderAbReadTime
                .equal(StatisticsBleData_.babyId, babyId)
                .greater(StatisticsBleData_.date, resultStartDate)
                .build();
        long abReadTime = queryAbReadTime.property(StatisticsBleData_.abnormalReadTime).sum();

        QueryBuilder<StatisticsBleData> builderNormalReadTime = box.query();
        Query<StatisticsBleData> queryNormalReadTime = builderNormalReadTime
                .equal(StatisticsBleData_.babyId, babyId)
                .greater(StatisticsBleData_.date, resultStartDate)
                .build();
        long normalReadTime = queryNormalReadTime.property(StatisticsBleData_.normalReadTime).sum();

        StatisticsBleData data = new StatisticsBleData();
        // monthDay is at least 1, so the divisor is never zero. Integer division truncates as in
        // getWeekAvgData: a sum of 95 on the 10th gives 9.
        data.stepCount = (int) stepCount / monthDay;
        data.outdoorLight = (int) outDoorLight / monthDay;
        data.pressure = pressure / monthDay;
        data.closeTime = (int) closeTime / monthDay;
        data.abnormalReadTime = (int) abReadTime / monthDay;
        data.normalReadTime = (int) normalReadTime / monthDay;

        return data;
    }

    public List<StatisticsBleData> getMonthReport(long babyId) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Six days in milliseconds is 518,400,000, which fits in an int.
        int dayCount = 6 * 24 * 60 * 60 * 1000;
        // Because greater excludes the cutoff day itself, the result covers today and the five
        // days before it.
        String date = format.format(System.currentTimeMillis() - dayCount);
        LogUtils.d("getWeekReport-> date:" + date);
        QueryBuilder<StatisticsBleData> builder = BoxStoreManager.getInstance().boxFor(StatisticsBleData.class).query();
        Query<StatisticsBleData> query = builder
                .equal(StatisticsBleData_.babyId, babyId)
                .greater(StatisticsBleData_.date, date)
                .build();
        return query.find();
    }

    public StatisticsBleData getByDate(String date, long babyId) {
        QueryBuilder<StatisticsBleData> builder = BoxStoreManager.getInstance().boxFor(StatisticsBleData.class).query();
        Query<StatisticsBleData> query = builder
                .equal(StatisticsBleData_.date, date)
                .equal(StatisticsBleData_.babyId, babyId)
                .orderDesc(StatisticsBleData_.id)
                .build();
        // Ordering by id descending makes findFirst return the most recently inserted summary when
        // several share the date and babyId. It returns null when none match.
        return query.findFirst();
    }

}
