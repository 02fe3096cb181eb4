/*
 * Builds localized tip strings and Chinese level labels from daily readings. Each method buckets a
 * time, step count, illuminance, pressure or angle by fixed thresholds. Tip methods format a
 * string resource with the value or the amount left to a target. Level methods return a rank or
 * risk word. getPressure maps an angle onto exactly the values where getPressureRisk changes band.
 */
package com.talvonia.commonres;

import android.content.Context;

import com.talvonia.common.util.ConvertUtils;
import com.talvonia.common.util.LogUtils;

public class LevelUtils {

    //等级
    private final static String FINE = "优秀";
    private final static String WELL = "良好";
    private final static String MIDDLING = "中等";
    private final static String RANGE = "较差";

    //时间等级
    private final static int FINE_NUMBER = 150;
    private final static int WELL_NUMBER = 100;
    private final static int MIDD_NUMBER = 60;

    /**
     * Below the 150 target the remaining gap is formatted, so 100 passes 50; at 150 or above the
     * time itself is formatted.
     */
    public static String getNormalTips(Context context, int time) {
        if (time < FINE_NUMBER) {
            return context.getString(R.string.common_normal_rank_tips_1, FINE_NUMBER - time);
        } else {
            return context.getString(R.string.common_normal_rank_tips_2, time);
        }
    }

    /**
     * Bands are [..60), [60,90), [90,120) and [120..), so 60 falls into the second band; the
     * chosen risk word is the second format argument.
     */
    public static String getAbnormalTips(Context context, int time) {
        String remind = "";
        if (time < 60) {
            remind = context.getString(R.string.common_abnormal_risk_tips, time, "风险很低");
        } else if (time < 90) {
            remind = context.getString(R.string.common_abnormal_risk_tips, time, "风险较低");
        } else if (time < 120) {
            remind = context.getString(R.string.common_abnormal_risk_tips, time, "风险较高");
        } else {
            remind = context.getString(R.string.common_abnormal_risk_tips, time, "风险很高");
        }
        return remind;
    }

    /**
     * Same bands and risk words as getAbnormalTips, but formatted into the close-range resource.
     */
    public static String getCloseTips(Context context, int time) {
        String remind = "";
        if (time < 60) {
            remind = context.getString(R.string.common_close_risk_tips, time, "风险很低");
        } else if (time < 90) {
            remind = context.getString(R.string.common_close_risk_tips, time, "风险较低");
        } else if (time < 120) {
            remind = context.getString(R.string.common_close_risk_tips, time, "风险较高");
        } else {
            remind = context.getString(R.string.common_close_risk_tips, time, "风险很高");
        }
        return remind;
    }

    /**
     * Every range formats the same resource with the value passed through
     * ConvertUtils.getRounded2, so the message depends only on the pressure value.
     */
    public static String getPressureTips(Context context, double pressure) {
        String remind = "";
        if (pressure < 2) {
            remind =  context.getString(R.string.common_pressure_risk_tips,
                    ConvertUtils.getRounded2(pressure));
        } else if (pressure < 3.7) {
            remind =  context.getString(R.string.common_pressure_risk_tips,
                    ConvertUtils.getRounded2(pressure));
        } else if (pressure < 4.5) {
            remind =  context.getString(R.string.common_pressure_risk_tips,
                    ConvertUtils.getRounded2(pressure));
        } else {
            remind =  context.getString(R.string.common_pressure_risk_tips,
                    ConvertUtils.getRounded2(pressure));
        }
        return remind;
    }

    /**
     * Under 120 both the time and the remainder are passed, so 90 gives 90 and 30; otherwise only
     * the time is passed.
     */
    public static String getOutdoorTips(Context context, int time) {
        if (time < 120) {
            return context.getString(R.string.common_outdoor_rank_tips_1, time, 120 - time);
        } else {
            return context.getString(R.string.common_outdoor_rank_tips_2, time);
        }
    }

    public static String getSunshineTips(Context context, int illuminance) {
        // Target is 300000; an illuminance of 250000 passes 250000 and 50000 left.
        if (illuminance < 300000) {
            return context.getString(R.string.common_sunshine_rank_tips_1, Math.round(illuminance),
                    300000 - Math.round(illuminance));
        } else {
            return context.getString(R.string.common_sunshine_rank_tips_2, Math.round(illuminance));
        }
    }

    public static String getStepTips(Context context, int step) {
        // Target is 10000 steps; 6500 steps passes 6500 and 3500 remaining.
        if (step < 10000) {
            return context.getString(R.string.common_step_rank_tips_1, step, 10000 - step);
        } else {
            return context.getString(R.string.common_step_rank_tips_2, step);
        }
    }

    /**
     * 根据角度换算压力值
     *
     * @param angle
     * @return
     */
    public static double getPressure(int angle) {
        LogUtils.d("angle : " + angle);
        double result = 0;
        // Only exactly 0 gives 0. Any other angle under 15, negatives included, gives 0.5. Then
        // [15,45) gives 2, [45,60) gives 3.7, and 60 or more gives 4.5. For example, angle 30
        // gives 2, which getPressureRisk ranks as medium risk.
        if (angle == 0) {
            result = 0;
        } else if (angle < 15) {
            result = 0.5;
        } else if (angle < 45) {
            result = 2;
        } else if (angle < 60) {
            result = 3.7;
        } else {
            result = 4.5;
        }
        return result;
    }

    /**
     * 姿势异常时间
     *
     * @param time
     * @return
     */
    public static String getAbnormalTimeRisk(int time) {
        String result = "";
        // Checks run from the highest threshold down, so the first one met wins: 100 is at least
        // 90 but under 120, giving the second-highest risk.
        if (time >= 120) {
            result = "高风险";
        } else if (time >= 90) {
            result = "较高风险";
        } else if (time >= 60) {
            result = "中风险";
        } else {
            result = "低风险";
        }
        return result;
    }

    /**
     * 户外时间等级
     *
     * @param time
     * @return
     */
    public static String getOuterTimeLevel(int time) {
        String result = "";
        // Uses 120/90/60, unlike getTimeTopLevel, which uses 150/100/60, so 130 ranks best here
        // but second there.
        if (time >= 120) {
            result = "优秀";
        } else if (time >= 90) {
            result = "良好";
        } else if (time >= 60) {
            result = "中等";
        } else {
            result = "较差";
        }
        return result;
    }

    /**
     * 压力风险等级
     *
     * @param pressure
     * @return
     */
    public static String getPressureRisk(double pressure) {
        String result = "";
        // Thresholds equal getPressure's outputs: 4.5 high, 3.7 higher, 2 medium, and 0.5 or 0
        // low.
        if (pressure >= 4.5) {
            result = "高风险";
        } else if (pressure >= 3.7) {
            result = "较高风险";
        } else if (pressure >= 2) {
            result = "中风险";
        } else {
            result = "低风险";
        }
        return result;
    }

    /**
     * 近距离
     *
     * @return
     */
    public static String getShortRangeLevel(int time) {
        String result = "";
        // Same 120/90/60 bands as getAbnormalTimeRisk.
        if (time >= 120) {
            result = "高风险";
        } else if (time >= 90) {
            result = "较高风险";
        } else if (time >= 60) {
            result = "中风险";
        } else {
            result = "低风险";
        }
        return result;
    }

    /**
     * sunshine_total_level 光照时间等级
     *
     * @param time
     * @return
     */
    public static String getSunshineTopLevel(int time) {
        String result = "";
        // Bands are 360000, 240000 and 120000, so 250000 ranks second best.
        if (time >= 360000) {
            result = "优秀";
        } else if (time >= 240000) {
            result = "良好";
        } else if (time >= 120000) {
            result = "中等";
        } else {
            result = "较差";
        }
        return result;
    }

    /**
     * outside_total_level 户外时间等级
     *
     * @param time
     * @return
     */
    public static String getTimeTopLevel(int time) {
        String result = "";
        // Uses the class constants 150/100/60, the same 150 target getNormalTips counts toward.
        if (time >= FINE_NUMBER) {
            result = "优秀";
        } else if (time >= WELL_NUMBER) {
            result = "良好";
        } else if (time >= MIDD_NUMBER) {
            result = "中等";
        } else {
            result = "较差";
        }
        return result;
    }

    /**
     * walking_total_level 走路步数等级
     *
     * @param step
     * @return
     */
    public static String getWalkStepTopLevel(int step) {
        String result = "";
        // Bands are 10000, 7000 and 4000 steps; 10000 matches the getStepTips target.
        if (step >= 10000) {
            result = "优秀";
        } else if (step >= 7000) {
            result = "良好";
        } else if (step >= 4000) {
            result = "中等";
        } else {
            result = "较差";
        }
        return result;
    }


}
