package com.talvonia.commonres;

import android.content.Context;

import com.talvonia.glasses.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.IntFunction;

import static org.junit.Assert.assertEquals;

@RunWith(AppTestRunner.class)
public class LevelUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Each value's level as its place on the gauge's scale (-1 for a word the scale lacks). */
    private List<Integer> places(int scale, IntFunction<String> level, int... values) {
        List<String> words = Arrays.asList(context.getResources().getStringArray(scale));
        List<Integer> places = new ArrayList<>();
        for (int value : values) {
            places.add(words.indexOf(level.apply(value)));
        }
        return places;
    }

    @Test
    public void levelsChangeAtTheirBoundsAndAreWordsOfTheGaugeScales() {
        int one = R.array.common_monitor_level_typeone, two = R.array.common_monitor_level_typetwo;
        List<Integer> bounds = Arrays.asList(0, 0, 1, 1, 2, 2, 3);
        assertEquals(bounds, places(one, LevelUtils::getTimeTopLevel, 0, 59, 60, 99, 100, 149, 150));
        assertEquals(bounds, places(one, LevelUtils::getOuterTimeLevel, 0, 59, 60, 89, 90, 119, 120));
        assertEquals(bounds, places(one, LevelUtils::getSunshineTopLevel, 0, 119999, 120000, 239999, 240000, 359999, 360000));
        assertEquals(bounds, places(one, LevelUtils::getWalkStepTopLevel, 0, 3999, 4000, 6999, 7000, 9999, 10000));
        assertEquals(bounds, places(two, LevelUtils::getAbnormalTimeRisk, 0, 59, 60, 89, 90, 119, 120));
        assertEquals(bounds, places(two, LevelUtils::getShortRangeLevel, 0, 59, 60, 89, 90, 119, 120));
        // the burden: a head angle gives a pressure, the pressure a risk
        assertEquals(Arrays.asList(0, 0, 0, 1, 1, 2, 2, 3), places(two, angle -> LevelUtils.getPressureRisk(LevelUtils.getPressure(angle)),
                0, -5, 14, 15, 44, 45, 59, 60));
        assertEquals(3.7, LevelUtils.getPressure(50), 0);
    }

    @Test
    public void tipsTellWhatIsLeftToTheTargetUntilItIsReached() {
        assertEquals(context.getString(R.string.common_normal_rank_tips_1, 50), LevelUtils.getNormalTips(context, 100));
        assertEquals(context.getString(R.string.common_normal_rank_tips_2, 150), LevelUtils.getNormalTips(context, 150));
        assertEquals(context.getString(R.string.common_outdoor_rank_tips_1, 90, 30), LevelUtils.getOutdoorTips(context, 90));
        assertEquals(context.getString(R.string.common_outdoor_rank_tips_2, 120), LevelUtils.getOutdoorTips(context, 120));
        assertEquals(context.getString(R.string.common_sunshine_rank_tips_1, 250000, 50000), LevelUtils.getSunshineTips(context, 250000));
        assertEquals(context.getString(R.string.common_sunshine_rank_tips_2, 300000), LevelUtils.getSunshineTips(context, 300000));
        assertEquals(context.getString(R.string.common_step_rank_tips_1, 6500, 3500), LevelUtils.getStepTips(context, 6500));
        assertEquals(context.getString(R.string.common_step_rank_tips_2, 10000), LevelUtils.getStepTips(context, 10000));
        assertEquals(context.getString(R.string.common_abnormal_risk_tips, 59, "风险很低"), LevelUtils.getAbnormalTips(context, 59));
        assertEquals(context.getString(R.string.common_close_risk_tips, 120, "风险很高"), LevelUtils.getCloseTips(context, 120));
    }
}
