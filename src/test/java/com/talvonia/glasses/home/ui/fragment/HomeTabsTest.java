/*
 * Exercises the three tabs of HomeContainerActivity for a logged-in child. Days of statistics are
 * uploaded through DevicePresenter.reportData and polled on the server until they hold, a
 * different record for today is written to the local store, and other children are ranked
 * alongside. The tests read texts, progress bars, bar-chart entries and the drawn pixels of the
 * ring and battery gauge, compare them with what RequestModel returns for the same user, and
 * follow clicks to the screens they start. Every test runs after Session.host, and open must come
 * before the helpers that read the activity field.
 */
package com.talvonia.glasses.home.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.talvonia.common.base.mvp.RxBus;
import com.talvonia.common.database.entity.StatisticsBleData;
import com.talvonia.common.database.entity.UserInfo;
import com.talvonia.common.http.reponse.BaseResponse;
import com.talvonia.common.http.reponse.TimerTopEntity;
import com.talvonia.common.http.reponse.TopListEntity;
import com.talvonia.common.http.request.RequestModel;
import com.talvonia.common.system.DataCenter;
import com.talvonia.common.system.bleentity.BatteryEntity;
import com.talvonia.common.system.rxbusentity.BleDataMessage;
import com.talvonia.common.system.rxbusentity.BleDataType;
import com.talvonia.common.util.ConvertUtils;
import com.talvonia.deviceapi.controller.DevicePresenter;
import com.talvonia.glasses.home.R;
import com.talvonia.glasses.home.ui.activity.HomeContainerActivity;
import com.talvonia.glasses.home.ui.view.HomeHorProgressView;
import com.talvonia.glasses.mine.ui.activity.MineCustomerServiceActivity;
import com.talvonia.glasses.mine.ui.activity.MineEqBindActivity;
import com.talvonia.glasses.mine.ui.activity.MineMyBabyActivity;
import com.talvonia.glasses.mine.ui.activity.MineSettingActivity;
import com.talvonia.glasses.mine.ui.activity.MineUserAddActivity;
import com.talvonia.glasses.monitor.ui.activity.MonitorInNormalActivity;
import com.talvonia.glasses.monitor.ui.activity.MonitorReportActivity;
import com.talvonia.glasses.monitor.ui.activity.MonitorRiskWatchActivity;
import com.talvonia.glasses.testing.AppTestRunner;
import com.talvonia.glasses.testing.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import io.reactivex.Observable;

import static com.talvonia.glasses.testing.Session.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The container's three tabs, logged in, with days of stats uploaded as the device presenter does
 * after a sync, today's record in the local store, and other children ranked on the server.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeTabsTest {

    /**
     * Set by open and read by text and rankLine, so open must run first in each test that uses
     * them.
     */
    private HomeContainerActivity activity;

    @Before
    public void host() {
        Session.host();
    }


    /**
     * Subscribes, waits for the first response and returns its data; the response is held in an
     * AtomicReference because the callback and the polling loop may be on different threads.
     */
    private static <T> T call(Observable<BaseResponse<T>> request) throws InterruptedException {
        AtomicReference<BaseResponse<T>> answer = new AtomicReference<>();
        request.subscribe(answer::set);
        waitFor(() -> answer.get() != null);
        return answer.get().data;
    }

    /** The glasses' record of a day `back` days ago. */
    private static StatisticsBleData day(UserInfo child, int back, int useTime, int outdoorTime, int steps) {
        StatisticsBleData day = new StatisticsBleData();
        day.babyId = child.id;
        // Now minus back whole days of 86,400,000 ms, formatted yyyy-MM-dd in the China locale, so
        // back 1 gives yesterday's date; the L keeps back * 86400000 in long arithmetic.
        day.date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(System.currentTimeMillis() - back * 86400000L);
        day.useTime = useTime;
        day.outdoorTime = outdoorTime;
        day.stepCount = steps;
        // The read, distance, screen and light fields are the same for every day, so the glasses
        // tab's gauges always show normal 110, abnormal 70, near work 95, outdoor light 250000,
        // and bar-chart entries 40 and 30 for pcTime and tvTime.
        day.normalReadTime = 110;
        day.abnormalReadTime = 70;
        day.closeTime = 95;
        day.pcTime = 40;
        day.tvTime = 30;
        day.pressure = 50;
        day.outdoorLight = 250000;
        return day;
    }

    /** Uploads the days as DevicePresenter does after a sync and waits for the server to hold them. */
    private static void upload(StatisticsBleData... days) throws Exception {
        for (StatisticsBleData day : days) {
            new DevicePresenter().reportData(day);
            // The yyyy-MM-dd date is parsed back to epoch milliseconds, the form getDayStat takes.
            long date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(day.date).getTime();
            // Polls up to 50 times, 20 ms apart (about one second), until the server's userTime
            // for the day equals the uploaded useTime; if it never does, the loop simply ends.
            for (int i = 0; i < 50 && call(RequestModel.get().getDayStat((int) day.babyId, date)).userTime != day.useTime; i++) {
                Thread.sleep(20);
            }
        }
    }

    /**
     * Builds the container, waits for its main container view, then drains every intent started so
     * far, so that opens sees only the screens its own clicks start.
     */
    private void open() throws InterruptedException {
        activity = Robolectric.buildActivity(HomeContainerActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.home_main_container) != null);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    /**
     * Idles after the click so any activity start or fragment change it posted is done before the
     * caller checks.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks, asserts that the next started activity is the given screen, and returns its intent
     * so callers can read extras; a click that starts nothing leaves next null and fails on
     * getComponent.
     */
    private static Intent opens(View view, Class<?> screen) {
        click(view);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static String text(HomeContainerActivity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type, Predicate<T> which) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && which.test((T) f)) return (T) f;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Picks by the EXTRA_TYPE argument: for example 0 is the use-eyes page and 1 the protect-eyes
     * page in the glasses tab, and 0 to 2 are the ranking pages.
     */
    private static <T extends Fragment> T ofType(FragmentManager manager, Class<T> type, int extraType) {
        return fragment(manager, type, f -> f.getArguments().getInt("EXTRA_TYPE") == extraType);
    }

    /** Whether the ring's arc, drawn, covers the point `degrees` clockwise from its top (else the grey track shows). */
    private static boolean ringCovers(View ring, double degrees) {
        Bitmap bitmap = Bitmap.createBitmap(ring.getWidth(), ring.getHeight(), Bitmap.Config.ARGB_8888);
        ring.draw(new Canvas(bitmap));
        // The sample radius is half the smaller side less 5 dp; at 90 degrees sin is 1 and cos is
        // 0, so the point is centre x plus radius at centre height, the ring's rightmost point.
        double radius = Math.min(ring.getWidth(), ring.getHeight()) / 2.0 - 5 * ring.getResources().getDisplayMetrics().density;
        int pixel = bitmap.getPixel((int) (ring.getWidth() / 2.0 + radius * Math.sin(Math.toRadians(degrees))),
                (int) (ring.getHeight() / 2.0 - radius * Math.cos(Math.toRadians(degrees))));
        // Any colour other than the opaque grey 0xFFE0E0E0 of the track counts as covered.
        return pixel != 0xFFE0E0E0;
    }

    /**
     * The current-user line of a ranking page, built from the rank the server gives this user.
     */
    private String rankLine(String name, TimerTopEntity top) {
        return activity.getString(R.string.home_ranking_time_currentuser, name, String.valueOf(top.getUserRank()));
    }

    @Test
    public void homeTabShowsTheChildTodaysWearFromTheStoreTheWearRankAndTheBattery() throws Exception {
        // Another child with more wear today is uploaded first, so the ranking holds more than one
        // child.
        UserInfo red = Session.login("13240000021", "pw000021", "小红");
        upload(day(red, 0, 900, 130, 12000));
        UserInfo me = Session.login("13240000022", "pw000022", "小明");
        upload(day(me, 1, 700, 90, 8000), day(me, 0, 800, 95, 7200));
        // Today's local record has 360 of wear against 800 on the server, so the ring shows which
        // source the home tab reads.
        DataCenter.get().insertOrUpdateStatisticsBleData(day(me, 0, 360, 95, 7200));
        open();
        TimerTopEntity top = call(RequestModel.get().getUseTimeTop(me.id));
        // The same ranking the home tab asks for is fetched here, so the expected rank and total
        // come from the server rather than fixed numbers.
        int total = top.getTodayTotalUserCount(), rank = top.getUserRank();
        waitFor(() -> text(activity, R.id.home_txt_current_rank).equals(activity.getString(R.string.home_ranking, rank)));

        assertEquals(activity.getString(R.string.common_equipment_situation, "小明"), text(activity, R.id.home_txt_user_situation));
        // The defeat share is 100 * (total - rank) / total, so with total 2 it is 0 at rank 2 and
        // 50 at rank 1.
        assertEquals(activity.getString(R.string.home_fighting_people, ConvertUtils.getRounded2(100.0 * (total - rank) / total)),
                text(activity, R.id.tv_defeat_count));
        ProgressBar beaten = activity.findViewById(R.id.home_main_progress);
        assertEquals(total - rank, beaten.getProgress());
        assertEquals(total, beaten.getMax());
        // Two seconds of looper time pass before the ring is drawn into a bitmap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View ring = activity.findViewById(R.id.home_roundprogress);
        // Covered at a quarter turn but not at three quarters, so the arc ends somewhere between
        // 90 and 270 degrees.
        assertTrue(ringCovers(ring, 90));
        assertFalse(ringCovers(ring, 270));

        // No glasses are connected, so the sync label offers binding, and clicking it later opens
        // the bind screen.
        assertEquals(activity.getString(R.string.home_mine_bind), text(activity, R.id.home_main_syncdata));
        BleDataMessage battery = new BleDataMessage();
        // A BLE_RESPONSE_00 message carrying a BatteryEntity of 80 is what the home tab turns into
        // the battery text and gauge.
        battery.setDataType(BleDataType.BLE_RESPONSE_00);
        battery.setBatteryEntity(new BatteryEntity(80));
        RxBus.get().sendEvent(battery);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.home_electric, "80"), text(activity, R.id.home_txt_electric));
        // the bar fills 80% of the body inside its 5 px margins: x 5 to 45 of 70
        Bitmap icon = Bitmap.createBitmap(70, 40, Bitmap.Config.ARGB_8888);
        activity.findViewById(R.id.battery_view).draw(new Canvas(icon));
        assertEquals(Color.GRAY, icon.getPixel(43, 20));
        assertEquals(0, icon.getPixel(47, 20));

        opens(activity.findViewById(R.id.home_main_syncdata), MineEqBindActivity.class);
        opens(activity.findViewById(R.id.home_ll_customer), MineCustomerServiceActivity.class);
        opens(activity.findViewById(R.id.home_ll_management), MonitorRiskWatchActivity.class);
    }

    @Test
    public void glassesTabShowsTheServerDayInGaugesAndChartAndTheThreeRankings() throws Exception {
        UserInfo red = Session.login("13240000031", "pw000031", "小红");
        upload(day(red, 0, 900, 130, 12000));
        UserInfo me = Session.login("13240000032", "pw000032", "小明");
        upload(day(me, 2, 600, 60, 5000), day(me, 1, 700, 90, 8000), day(me, 0, 800, 95, 7200));
        StatisticsBleData stored = day(me, 0, 360, 95, 7200);
        // The stored record differs from the server day in pcTime (1 against 40), so a first chart
        // entry of 40 shows the tab reads the server's day.
        stored.pcTime = 1;
        DataCenter.get().insertOrUpdateStatisticsBleData(stored);
        open();
        // Selecting the glasses tab creates HomeMonitorFragment, whose child manager holds the
        // use-eyes and protect-eyes pages.
        click(activity.findViewById(R.id.home_glass));
        HomeMonitorFragment monitor = fragment(activity.getSupportFragmentManager(), HomeMonitorFragment.class, f -> true);
        FragmentManager tabs = monitor.getChildFragmentManager();
        View useEyes = ofType(tabs, HomeUseEyesFragment.class, 0).getView();
        // The titles come from day()'s normalReadTime 110, abnormalReadTime 70 and closeTime 95.
        waitFor(() -> text(useEyes.findViewById(R.id.home_monitor_normal), R.id.home_layout_title)
                .equals(activity.getString(R.string.home_monitor_normal, 110)));
        assertEquals(activity.getString(R.string.home_monitor_innormal, 70), text(useEyes.findViewById(R.id.home_monitor_innormal), R.id.home_layout_title));
        assertEquals(activity.getString(R.string.home_monitor_nearwork, 95), text(useEyes.findViewById(R.id.home_monitor_distance), R.id.home_layout_title));
        assertEquals(activity.getString(R.string.home_monitor_eyeburden, "3.7"), text(useEyes.findViewById(R.id.home_monitor_burden), R.id.home_layout_title));
        BarChart chart = useEyes.findViewById(R.id.home_barchart_usereyes);
        for (int i = 0; i < 3; i++) {
            assertEquals(new float[]{40, 30, 180}[i], chart.getData().getDataSetByIndex(0).getEntryForIndex(i).getY(), 0);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View ring = monitor.getView().findViewById(R.id.home_roundprogress);
        assertTrue(ringCovers(ring, 90));
        assertFalse(ringCovers(ring, 270));
        // Each gauge opens MonitorInNormalActivity with its own EXTRA_TYPE: 1 for normal reading,
        // 4 for burden, and 7 for steps further down.
        assertEquals(1, opens(useEyes.findViewById(R.id.home_monitor_normal), MonitorInNormalActivity.class).getIntExtra("EXTRA_TYPE", 0));
        assertEquals(4, opens(useEyes.findViewById(R.id.home_monitor_burden), MonitorInNormalActivity.class).getIntExtra("EXTRA_TYPE", 0));
        opens(activity.findViewById(R.id.home_common_img), MonitorReportActivity.class);

        click(activity.findViewById(R.id.home_monitor_protecteyes));
        HomeUseEyesFragment protect = ofType(tabs, HomeUseEyesFragment.class, 1);
        ((ViewPager) protect.getView().findViewById(R.id.home_monitor_protecteyes_viewpager)).setCurrentItem(2);
        // Idling after the pager moves to index 2 lets the third ranking page be created, so every
        // ranking page can be found.
        shadowOf(Looper.getMainLooper()).idle();
        // The requests are in page order (use time, outdoor time, steps), so the index of each one
        // matches the EXTRA_TYPE 0 to 2 of its page.
        List<Observable<BaseResponse<TimerTopEntity>>> rankings = Arrays.asList(RequestModel.get().getUseTimeTop(me.id),
                RequestModel.get().getOuterTime(me.id), RequestModel.get().getWalkStepTop(me.id));
        for (int type = 0; type < 3; type++) {
            TimerTopEntity top = call(rankings.get(type));
            View page = ofType(protect.getChildFragmentManager(), HomeRankingFragment.class, type).getView();
            waitFor(() -> text(page, R.id.home_rank_currentrank).equals(rankLine("小明", top)));
            int[] rows = {R.id.home_layout_rank_first, R.id.home_layout_rank_second, R.id.home_layout_rank_third};
            for (int i = 0; i < 3; i++) {
                TopListEntity place = top.getTopList().get(i);
                // Step rankings use their own string, and the other two share one; each row shows
                // the name and useTime of the server's top three, in order.
                assertEquals(activity.getString(type == 2 ? R.string.home_ranking_name_and_step_rank : R.string.home_ranking_name_and_rank,
                        place.getStudentName(), String.valueOf(place.getUseTime())), text(page, rows[i]));
            }
        }
        View view = protect.getView();
        // The protect-eyes gauges show day()'s outdoorTime 95, outdoorLight 250000 and stepCount
        // 7200.
        assertEquals(activity.getString(R.string.home_monitor_outdoor, 95), text(view.findViewById(R.id.home_monitor_normal), R.id.home_layout_title));
        assertEquals(activity.getString(R.string.common_monitor_sunshine_title, 250000), text(view.findViewById(R.id.home_monitor_innormal), R.id.home_layout_title));
        assertEquals(activity.getString(R.string.home_monitor_step, 7200), text(view.findViewById(R.id.home_monitor_distance), R.id.home_layout_title));
        assertEquals(7, opens(view.findViewById(R.id.home_monitor_distance), MonitorInNormalActivity.class).getIntExtra("EXTRA_TYPE", 0));

        // a short rank list: the rows it lacks are hidden
        HomeRankingFragment steps = ofType(protect.getChildFragmentManager(), HomeRankingFragment.class, 2);
        // requestSucceed is called directly with a Gson-built one-entry list (rank 1 of 1), so the
        // rows that have no entry must be hidden.
        steps.requestSucceed(new Gson().fromJson("{userRank:1,todayTotalUserCount:1,topList:[{studentName:'小明',useTime:7200}]}", TimerTopEntity.class));
        View page = steps.getView();
        assertEquals(activity.getString(R.string.home_ranking_name_and_step_rank, "小明", "7200"), text(page, R.id.home_layout_rank_first));
        assertEquals(View.GONE, page.findViewById(R.id.home_layout_rank_second).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.home_layout_rank_third).getVisibility());
    }

    @Test
    public void mineTabShowsTheChildAndUnreadRepliesAndOpensItsEntries() throws Exception {
        UserInfo me = Session.login("13240000041", "pw000041", "小明");
        // Two replies are queued for the user on the server before the tab opens, so the badge
        // should count 2.
        AppTestRunner.SERVER.reply(me.userId, "您好，请问有什么可以帮您？");
        AppTestRunner.SERVER.reply(me.userId, "眼镜已为您登记");
        open();
        click(activity.findViewById(R.id.home_mine));
        View badge = activity.findViewById(R.id.home_msg_container);
        waitFor(() -> badge.getVisibility() == View.VISIBLE && text(activity, R.id.home_msg_count).equals("2"));
        assertEquals("小明", text(activity, R.id.home_mine_name));
        // The sex and age come from the logged-in user as stored, and the age is expected to be 0.
        assertEquals(activity.getString(R.string.home_sex_age, "男", "0"), text(activity, R.id.home_mine_sex));

        opens(activity.findViewById(R.id.home_mine_rl_share), MineUserAddActivity.class);
        opens(activity.findViewById(R.id.home_mine_rl_bind), MineEqBindActivity.class);
        opens(activity.findViewById(R.id.home_mine_rl_addbaby), MineMyBabyActivity.class);
        opens(activity.findViewById(R.id.home_mine_toseeting), MineSettingActivity.class);
        // the badge hides at once on the click (a count that the tab asked for is perhaps still on its way)
        activity.findViewById(R.id.home_mine_rl_msg).performClick();
        assertEquals(View.GONE, badge.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MineCustomerServiceActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Polls up to 50 times, 20 ms apart, until the server counts no unread messages, because
        // marking them read happens after the screen opens; the assert that follows fails if the
        // count never reached 0.
        for (int i = 0; i < 50 && call(RequestModel.get().unReadMessagesCount(me.userId + "")) != 0; i++) {
            Thread.sleep(20);
        }
        assertEquals(0, (int) call(RequestModel.get().unReadMessagesCount(me.userId + "")));
    }

    @Test
    public void withNoDataTheTabsShowZerosAndRankZeroThenTheServerDayInTheChartOnceUploaded() throws Exception {
        UserInfo red = Session.login("13240000051", "pw000051", "小红");
        // Only the other child has a day on the server; this child has none, either locally or on
        // the server.
        upload(day(red, 0, 900, 130, 12000));
        UserInfo me = Session.login("13240000052", "pw000052", "小明");
        open();
        // the rank shows the stored 0 at once; the defeat count only comes with the server's ranking
        waitFor(() -> text(activity, R.id.home_txt_current_rank).equals(activity.getString(R.string.home_ranking, 0))
                && text(activity, R.id.tv_defeat_count).equals(activity.getString(R.string.home_fighting_people, "0")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // With no wear stored, the arc does not reach a quarter turn.
        assertFalse(ringCovers(activity.findViewById(R.id.home_roundprogress), 90));

        click(activity.findViewById(R.id.home_glass));
        FragmentManager tabs = fragment(activity.getSupportFragmentManager(), HomeMonitorFragment.class, f -> true).getChildFragmentManager();
        View useEyes = ofType(tabs, HomeUseEyesFragment.class, 0).getView();
        View normal = useEyes.findViewById(R.id.home_monitor_normal);
        assertEquals(activity.getString(R.string.home_monitor_normal, 0), text(normal, R.id.home_layout_title));
        BarChart chart = useEyes.findViewById(R.id.home_barchart_usereyes);
        // The third chart entry is 0 before any upload and becomes 180 once the server holds the
        // day.
        assertEquals(0, chart.getData().getDataSetByIndex(0).getEntryForIndex(2).getY(), 0);
        click(activity.findViewById(R.id.home_monitor_protecteyes));
        HomeUseEyesFragment protect = ofType(tabs, HomeUseEyesFragment.class, 1);
        View time = ofType(protect.getChildFragmentManager(), HomeRankingFragment.class, 0).getView();
        waitFor(() -> text(time, R.id.home_rank_currentrank).equals(activity.getString(R.string.home_ranking_time_currentuser, "小明", "0")));

        // the day reaches the server from another phone: the local store stays empty
        upload(day(me, 0, 800, 95, 7200));
        // Coming back to the use-eyes page is expected to fetch the day again; waitFor covers the
        // time the request takes.
        click(activity.findViewById(R.id.home_monitor_useeyes));
        waitFor(() -> chart.getData().getDataSetByIndex(0).getEntryForIndex(2).getY() == 180);
        assertEquals(activity.getString(R.string.home_monitor_normal, 110), text(normal, R.id.home_layout_title));
        assertEquals(activity.getString(R.string.home_monitor_eyeburden, "3.7"), text(useEyes.findViewById(R.id.home_monitor_burden), R.id.home_layout_title));
    }

    /** The level bar, as wide as its picture: the marker goes to the full bar and to the last level; new levels replace the old. */
    @Test
    public void levelBarMarksTheFullBarAndTheLastLevelAndTakesNewLevels() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HomeHorProgressView bar = new HomeHorProgressView(host);
        // The layout width is set to the progress picture's bitmap width, so a full bar puts the
        // marker's left margin at exactly that width.
        int width = ((BitmapDrawable) ((ImageView) bar.findViewById(R.id.home_layout_progress)).getDrawable()).getBitmap().getWidth();
        host.setContentView(bar, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        shadowOf(Looper.getMainLooper()).idle();
        bar.setProgress(100, 100);
        // A layout request and an idle pass follow each setProgress, so the marker's margin has
        // been laid out before it is read.
        bar.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();

        bar.setLevels(host.getResources().getStringArray(R.array.common_monitor_level_typeone));
        String[] risks = host.getResources().getStringArray(R.array.common_monitor_level_typetwo);
        // The second array replaces the first, so afterwards the container holds only risks.length
        // children.
        bar.setLevels(risks);
        assertEquals(risks.length, ((ViewGroup) bar.findViewById(R.id.home_monitor_rank_container)).getChildCount());
        // Progress is given by level name here; the last level must move the marker to the full
        // width, the same as 100 of 100.
        bar.setProgress(risks[risks.length - 1]);
        bar.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(width, ((ViewGroup.MarginLayoutParams) bar.findViewById(R.id.home_frame_container).getLayoutParams()).leftMargin);
    }

    @Test
    public void withNoUserStoredTheGlassesTabOffersBinding() throws Exception {
        // No login follows, so the container opens with no user stored.
        Session.host();
        open();
        click(activity.findViewById(R.id.home_glass));
        View monitor = fragment(activity.getSupportFragmentManager(), HomeMonitorFragment.class, f -> true).getView();
        // With no user, the title bar's right text offers binding and the gauges show 0.
        assertEquals(activity.getString(R.string.home_mine_bind), ((TitleBar) monitor.findViewById(R.id.home_mine_titlebar)).getRightTitle().toString());
        assertEquals(activity.getString(R.string.home_monitor_normal, 0), text(monitor.findViewById(R.id.home_monitor_normal), R.id.home_layout_title));
    }
}
