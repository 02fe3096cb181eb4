package com.talvonia.common.database.entity;

import android.text.TextUtils;

/**
 * 统计数据
 */
public class StatisticsBleData {
    /**
     * Zero until the object is first stored. The cursor then writes the assigned id here.
     */
    public long id;
    /**
     * 宝宝id
     */
    public long babyId;
    /**
     * 日期
     */
    public String date;
    /**
     * 步数
     */
    public int stepCount;
    /**
     * 读书时间的明坐、暗坐时间
     */
    public int normalReadTime;
    public int abnormalReadTime;

    /**
     * 电视时间
     */
    public int tvTime;
    /**
     * 电脑时间
     */
    public int pcTime;

    /**
     * 不读书时间
     */
    public int closeTime;

    /**
     * 户外采光
     */
    public int outdoorLight;

    /**
     * 户外时间
     */
    public int outdoorTime;

    /**
     * 使用时间
     */
    public int useTime;
    /**
     * 气压
     */
    public double pressure;
    /**
     * 角度
     */
    public int angle;

    /**
     * 与日期字符串比较
     */
    @Override
    public boolean equals(Object obj) {
        // Only the date takes part: a date string, or another record's date. Two objects with the
        // same date are equal whatever their ids or counters, and a null date matches a null argument.
        Object date = obj instanceof StatisticsBleData ? ((StatisticsBleData) obj).date : obj;
        return TextUtils.equals((CharSequence) date, this.date);
    }


    @Override
    public String toString() {
        // Lists every persisted field. Unlike DetailBleData, no field here is kept outside the
        // model.
        return "StatisticsBleData{" +
                "id=" + id +
                ", babyId=" + babyId +
                ", date='" + date + '\'' +
                ", stepCount=" + stepCount +
                ", normalReadTime=" + normalReadTime +
                ", abnormalReadTime=" + abnormalReadTime +
                ", tvTime=" + tvTime +
                ", pcTime=" + pcTime +
                ", closeTime=" + closeTime +
                ", outdoorLight=" + outdoorLight +
                ", outdoorTime=" + outdoorTime +
                ", useTime=" + useTime +
                ", pressure=" + pressure +
                ", angle=" + angle +
                '}';
    }
}
