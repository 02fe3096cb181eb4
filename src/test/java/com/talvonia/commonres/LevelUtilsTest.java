/*
 * Pins the thresholds and notes of LevelUtils against the app's resources. Each level function is
 * called just below its first bound and at each of its bounds, and the four results must equal the
 * four entries of the matching level array, in order. The typeone array serves reading, outdoor,
 * sunshine and step levels, and the typetwo array serves the abnormal-reading, close-range and
 * pressure risks. The second test checks the exact notes just before and at each target.
 */
package com.talvonia.commonres;

import android.content.Context;

import com.talvonia.glasses.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(AppTestRunner.class)
public class LevelUtilsTest {

    /** Each level starts at its bound, and its words are the labels HomeMonitorView points at. */
    @Test
    public void levelsStartAtTheirBoundsWithTheScreensLabels() {
        String[] one = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.common_monitor_level_typeone);
        String[] two = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.common_monitor_level_typetwo);
        // Reading-time bounds are 60, 100 and 150 minutes, so 59 falls in the lowest entry.
        assertArrayEquals(one, new String[]{LevelUtils.getTimeTopLevel(59), LevelUtils.getTimeTopLevel(60),
                LevelUtils.getTimeTopLevel(100), LevelUtils.getTimeTopLevel(150)});
        assertArrayEquals(one, new String[]{LevelUtils.getOuterTimeLevel(59), LevelUtils.getOuterTimeLevel(60),
                LevelUtils.getOuterTimeLevel(90), LevelUtils.getOuterTimeLevel(120)});
        // Sunshine bounds are in lux: 120000, 240000 and 360000.
        assertArrayEquals(one, new String[]{LevelUtils.getSunshineTopLevel(119999), LevelUtils.getSunshineTopLevel(120000),
                LevelUtils.getSunshineTopLevel(240000), LevelUtils.getSunshineTopLevel(360000)});
        assertArrayEquals(one, new String[]{LevelUtils.getWalkStepTopLevel(3999), LevelUtils.getWalkStepTopLevel(4000),
                LevelUtils.getWalkStepTopLevel(7000), LevelUtils.getWalkStepTopLevel(10000)});
        // Abnormal reading and close-range use the same minutes, 60, 90 and 120, with the risk
        // words.
        assertArrayEquals(two, new String[]{LevelUtils.getAbnormalTimeRisk(59), LevelUtils.getAbnormalTimeRisk(60),
                LevelUtils.getAbnormalTimeRisk(90), LevelUtils.getAbnormalTimeRisk(120)});
        assertArrayEquals(two, new String[]{LevelUtils.getShortRangeLevel(59), LevelUtils.getShortRangeLevel(60),
                LevelUtils.getShortRangeLevel(90), LevelUtils.getShortRangeLevel(120)});
        // the burden: head angle to times the head's weight, then its risk
        assertArrayEquals(new double[]{0, 0.5, 0.5, 2, 2, 3.7, 4.5}, new double[]{LevelUtils.getPressure(0), LevelUtils.getPressure(1),
                LevelUtils.getPressure(14), LevelUtils.getPressure(15), LevelUtils.getPressure(44), LevelUtils.getPressure(45),
                LevelUtils.getPressure(60)}, 0);
        // getPressure values map onto risks with bounds 2, 3.7 and 4.5, so 1.9 is the lowest risk
        // and 4.5 the highest.
        assertArrayEquals(two, new String[]{LevelUtils.getPressureRisk(1.9), LevelUtils.getPressureRisk(2),
                LevelUtils.getPressureRisk(3.7), LevelUtils.getPressureRisk(4.5)});
    }

    /** Below a target the note tells what is left; from the target on, that it is reached. */
    @Test
    public void notesTellWhatIsLeftUntilTheTarget() {
        Context context = RuntimeEnvironment.getApplication();
        // 149 minutes is one short of the 150 target, so the note counts the one minute left; at
        // 150 it reports the target reached.
        assertEquals("距离优秀还差1分钟，继续保持正确的阅读姿势", LevelUtils.getNormalTips(context, 149));
        assertEquals("今日正常阅读150分钟，表现优秀", LevelUtils.getNormalTips(context, 150));
        // The outdoor target is 120 minutes, reached at 120 and one minute short at 119.
        assertEquals("今日户外运动119分钟，距离目标还差1分钟", LevelUtils.getOutdoorTips(context, 119));
        assertEquals("今日户外运动120分钟，已达成目标", LevelUtils.getOutdoorTips(context, 120));
        assertEquals("今日户外光照300000lux，已达成目标", LevelUtils.getSunshineTips(context, 300000));
        assertEquals("今日已走10000步，已达成目标", LevelUtils.getStepTips(context, 10000));
        // Risk notes carry the level word: 59 minutes is the lowest risk and 120 the highest.
        assertEquals("今日异常阅读59分钟，风险很低", LevelUtils.getAbnormalTips(context, 59));
        assertEquals("今日近距离用眼120分钟，风险很高", LevelUtils.getCloseTips(context, 120));
    }
}
