/*
 * Robolectric tests of the mine screens. Each test logs in through Session, builds the container
 * on its mine tab, and opens screens by clicking an entry and building the activity from the
 * intent that entry started. A test then drives the views, runs the main looper after each step
 * and waits on asynchronous work, and checks the outcome against the server through ApiService and
 * against the local store through DataCenter. The reconnect test lists a device in a file named by
 * a system property, and noDevice clears that property after every test.
 */
package com.talvonia.glasses.mine.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.talvonia.common.database.entity.UserInfo;
import com.talvonia.common.http.reponse.BaseResponse;
import com.talvonia.common.http.reponse.MessageBean;
import com.talvonia.common.http.reponse.StudentData;
import com.talvonia.common.http.request.Api;
import com.talvonia.common.http.request.ApiService;
import com.talvonia.common.system.DataCenter;
import com.talvonia.componentservie.deviceapi.DeviceController;
import com.talvonia.glasses.AppStart;
import com.talvonia.glasses.home.ui.activity.HomeContainerActivity;
import com.talvonia.glasses.home.ui.activity.HomeLoginActivity;
import com.talvonia.glasses.mine.R;
import com.talvonia.glasses.mine.adapter.MineCustomerServiceAdapter;
import com.talvonia.glasses.mine.adapter.RecycleViewAdapter;
import com.talvonia.glasses.mine.entity.ChatMsgBean;
import com.talvonia.glasses.testing.AppTestRunner;
import com.talvonia.glasses.testing.Session;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.talvonia.glasses.testing.Session.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mine screens, each opened from the mine tab of the container as a user opens it, against
 * the server stand-in (and the device stand-in for the reconnect).
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MineScreensTest {

    /**
     * Written into the device file and bound on the server to a child, in both the reconnect test
     * and the unbind test.
     */
    private static final String MAC = "C4:7F:51:0A:12:02";

    @After
    public void noDevice() {
        // Clearing this keeps the device file of the reconnect test from leaking into later tests
        // in the same JVM.
        System.clearProperty("fastble.device.file");
    }

    @Test
    public void myChildrenListsSwitchesReconnectsAndOpensAddChild() throws Exception {
        // One line describes one device: its address, a name and a battery level. The property is
        // set before login so that it is in place for everything the test starts.
        File glasses = File.createTempFile("glasses", ".txt");
        Files.write(glasses.toPath(), ("device " + MAC + " Glasses-B battery 35\n").getBytes());
        System.setProperty("fastble.device.file", glasses.getAbsolutePath());
        UserInfo first = login("13400000001");
        ApiService api = Api.getApiService();
        // Login leaves one child in the list, so the child added here is at index 1; its id is the
        // one bound to MAC and later expected as the stored user.
        api.addChild("v2", "2015-03-04", "二宝", 1, 120, 25).blockingFirst();
        long secondId = api.listStudent("v2").blockingFirst().data.getStudentList().get(1).id;
        api.bind("v2", MAC, (int) secondId).blockingFirst();

        MineMyBabyActivity babies = open(mineTab(), R.id.home_mine_rl_addbaby, MineMyBabyActivity.class);
        RecyclerView list = babies.findViewById(R.id.mine_mybaby_list);
        waitFor(() -> list.getChildCount() == 2);
        assertTrue(look(babies, "mine_mybaby.png").contains("二宝"));
        // Until a row is tapped, the stored user is still the first child from the login.
        assertEquals(first.id, DataCenter.get().getUserInfo().id);

        View secondRow = list.getChildAt(1);
        // Tapping a row makes that child the stored user. The phone number carries over from the
        // login, and the wait covers the asynchronous switch.
        click(secondRow);
        waitFor(() -> DataCenter.get().getUserInfo().id == secondId);
        UserInfo second = DataCenter.get().getUserInfo();
        assertEquals("二宝", second.babyName);
        assertEquals("13400000001", second.phone);
        // The selected row is painted blue and the others white, so both rows are checked to prove
        // the selection moved.
        assertEquals(color(R.color.color_baby_blue), ((ColorDrawable) secondRow.getBackground()).getColor());
        assertEquals(color(R.color.white), ((ColorDrawable) list.getChildAt(0).getBackground()).getColor());
        DeviceController device = ARouter.getInstance().navigation(DeviceController.class);
        // Switching to a child bound to MAC connects the device controller to that address; the
        // wait covers the connect.
        waitFor(() -> device.isConnect(MAC));

        open(babies, R.id.mine_framelayout_button, MineChildAddActivity.class);
    }

    @Test
    public void addChildWithPickedBirthHeightAndSexReloadsTheList() throws Exception {
        login("13400000002");
        MineMyBabyActivity babies = open(mineTab(), R.id.home_mine_rl_addbaby, MineMyBabyActivity.class);
        RecyclerView list = babies.findViewById(R.id.mine_mybaby_list);
        waitFor(() -> list.getChildCount() == 1);
        MineChildAddActivity add = open(babies, R.id.mine_framelayout_button, MineChildAddActivity.class);

        // an empty field is refused on the screen
        ((EditText) add.findViewById(R.id.mine_addchild_name)).setText("二宝");
        click(add.findViewById(R.id.mine_framelayout_button));
        assertEquals(add.getString(R.string.mine_cannot_empty), lastToast());

        click(add.findViewById(R.id.mine_addchild_female));
        click(add.findViewById(R.id.mine_addchild_birth));
        // Confirming the date picker without turning it keeps its default date, which is the
        // birthday expected below.
        clickText(ShadowDialog.getLatestDialog(), "确定");
        click(add.findViewById(R.id.mine_addchild_height));
        Dialog heights = ShadowDialog.getLatestDialog();
        // The height wheel starts on 100 (the settings test confirms it untouched and gets 100),
        // and the tap moves one row down, so 101 is stored.
        tapNextRow(heights.findViewById(R.id.mine_dialog_wheelview));
        click(heights.findViewById(R.id.mine_dialog_confirm));
        EditText weight = add.findViewById(R.id.mine_addchild_weight);
        weight.setText("18");
        // The weight field shows the kg unit after the digits, but only the digits are sent, as
        // the stored 18 shows.
        assertEquals("18kg", weight.getText().toString());
        look(add, "mine_addchild.png");
        click(add.findViewById(R.id.mine_framelayout_button));

        waitFor(add::isFinishing);
        waitFor(() -> list.getChildCount() == 2);
        // The new child is at index 1 of the server's list; choosing female stores gender 1.
        UserInfo child = Api.getApiService().listStudent("v2").blockingFirst().data.getStudentList().get(1);
        assertEquals("二宝", child.babyName);
        assertEquals(1, child.babyGender);
        assertEquals("2000-02-01", child.birthday);
        assertEquals("101", child.stature);
        assertEquals("18", child.weight);
    }

    @Test
    public void addSharedUserWithCodeWhoThenLogsInByCode() throws Exception {
        login("13400000003");
        MineUserAddActivity add = open(mineTab(), R.id.home_mine_rl_share, MineUserAddActivity.class);
        TextView getCode = add.findViewById(R.id.mine_getcode);

        // A code request with no phone is refused before any server call.
        click(getCode);
        assertEquals(add.getString(R.string.mine_phone_cannot_empty), lastToast());
        String phone = "13400000033";
        ((EditText) add.findViewById(R.id.mine_phone)).setText(phone);
        click(getCode);
        // After a request the button is disabled and counts down; two seconds of looper time make
        // the countdown text show.
        waitFor(() -> !getCode.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(getCode.getText().toString(), getCode.getText().toString().endsWith("秒后可重新发送"));
        ((EditText) add.findViewById(R.id.mine_parentname)).setText("爸爸");
        EditText code = add.findViewById(R.id.mine_code);
        code.setText("x");
        click(add.findViewById(R.id.mine_confirm));
        // A wrong code keeps the screen open and shows the server's error as a toast; the wait
        // covers the round trip.
        waitFor(() -> "验证码错误".equals(lastToast()));
        assertFalse(add.isFinishing());

        // The code last issued for this phone number, as the test runner records it.
        code.setText(AppTestRunner.lastCode(phone));
        look(add, "mine_adduser.png");
        click(add.findViewById(R.id.mine_confirm));
        waitFor(add::isFinishing);

        ApiService api = Api.getApiService();
        // A new code is requested so the shared phone can log in by code; the list it gets back
        // starts with the child that the login created, which proves the user was shared.
        api.getValidationCode("v2", 1, phone).blockingFirst();
        BaseResponse<StudentData> shared = api.codeLogin("v2", AppTestRunner.lastCode(phone), phone).blockingFirst();
        assertTrue(shared.message, shared.succeed());
        assertEquals("大宝", shared.data.getStudentList().get(0).babyName);
    }

    @Test
    public void customerServiceShowsHistorySendsAndMarksRead() throws Exception {
        UserInfo user = login("13400000004");
        String userId = String.valueOf(user.userId);
        ApiService api = Api.getApiService();
        api.sendMessage("v2", "眼镜怎么充电", 1, userId).blockingFirst();
        // A reply from the service side leaves exactly one unread message before the chat opens.
        AppTestRunner.SERVER.reply(user.userId, "用附带的线充电即可");
        assertEquals(1, (int) api.unReadMessagesCount("v2", userId).blockingFirst().data);

        MineCustomerServiceActivity chat = open(mineTab(), R.id.home_mine_rl_msg, MineCustomerServiceActivity.class);
        RecyclerView list = chat.findViewById(R.id.mine_customerservice_recyclerview);
        waitFor(() -> list.getChildCount() == 2);
        // Opening the chat shows the question and the reply and marks the reply read on the
        // server.
        waitFor(() -> api.unReadMessagesCount("v2", userId).blockingFirst().data == 0);

        // the input filters
        EditText input = chat.findViewById(R.id.mine_et_content);
        // Each rejected text shows a toast; after the second rejection the field is empty, so the
        // rejected text was not kept.
        input.setText("好\uD83D\uDE00");
        assertEquals("不支持输入表情", lastToast());
        input.setText("好吗?");
        assertEquals("只能输入汉字,英文，数字", lastToast());
        assertEquals("", input.getText().toString());

        input.setText("谢谢");
        click(chat.findViewById(R.id.mine_img_sendmsg));
        // Sending adds the message to the list and clears the input, and the server then holds
        // three messages. The expected texts include the child's name joined to the phone.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("", input.getText().toString());
        List<String> texts = look(chat, "mine_customerservice.png");
        assertTrue(texts.toString(), texts.contains("用附带的线充电即可") && texts.contains("谢谢")
                && texts.contains("大宝13400000004"));
        assertEquals(3, api.recentlyMessages("v2", userId).blockingFirst().data.size());
    }

    /** The chat rows with no user stored: the own message shows without a name; a picture message shows its picture. */
    @Test
    public void chatRowsShowAnOwnMessageWithNoUserStoredAndAPictureMessage() throws Exception {
        // A bare activity hosts the adapters directly, so no user is logged in or stored while the
        // rows bind.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView chat = new RecyclerView(host);
        chat.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(chat);
        MessageBean own = new MessageBean();
        own.setMessage("眼镜怎么充电");
        // The message has no sender fields set, so with no user stored its name view must be
        // empty.
        chat.setAdapter(new MineCustomerServiceAdapter(R.layout.mine_item_chat, new ArrayList<>(Arrays.asList(own))));
        settle();
        assertEquals("", ((TextView) chat.getChildAt(0).findViewById(R.id.tv_to_name)).getText().toString());
        assertEquals("眼镜怎么充电", ((TextView) chat.getChildAt(0).findViewById(R.id.tv_to_msg)).getText().toString());

        File picture = File.createTempFile("chat", ".png");
        // A real 8×8 PNG on disk gives the picture message a local file its image view can load.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Gson's fromJson with a string reads leniently, which allows the unquoted keys and single
        // quotes.
        ChatMsgBean message = new Gson().fromJson("{fromMsg:true,name:'客服'}", ChatMsgBean.class);
        ChatMsgBean image = new Gson().fromJson("{fromMsg:true,name:'客服',imageUrl:'" + picture.getAbsolutePath() + "'}", ChatMsgBean.class);
        chat.setAdapter(new RecycleViewAdapter(host, Arrays.asList(message, image)));
        // The picture loads asynchronously, so the test waits for a drawable on the second row's
        // image view.
        waitFor(() -> chat.getChildCount() == 2 && ((ImageView) chat.getChildAt(1).findViewById(R.id.mine_from_img)).getDrawable() != null);
    }

    @Test
    public void settingsShowsTheChildAndSavesEditsOnLeaving() throws Exception {
        login("13400000005");
        ApiService api = Api.getApiService();
        UserInfo stored = DataCenter.get().getUserInfo();
        // The child is updated on the server first, so the settings screen must show these values;
        // gender 0 shows as 男. The address keeps two spaces between its parts.
        api.updateStudent("v2", (int) stored.id, "北京市  北京市  东城区", "三年级", "实验小学", 130, 28f, "大宝",
                "2014-05-06", 0).blockingFirst();
        MineSettingActivity settings = open(mineTab(), R.id.home_mine_toseeting, MineSettingActivity.class);
        List<String> texts = look(settings, "mine_setting.png");
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("大宝", "男", "2014-05-06",
                "130cm", "28kg", "北京市  北京市  东城区", "实验小学", "三年级")));

        click(settings.findViewById(R.id.mine_setting_rl_date));
        clickText(ShadowDialog.getLatestDialog(), "确定");
        // The area dialog holds several wheels. They are collected in view-tree order, and one row
        // down on the first wheel turns the address shown below into the expected one.
        click(settings.findViewById(R.id.mine_setting_rl_province));
        Dialog areas = ShadowDialog.getLatestDialog();
        List<View> wheels = new ArrayList<>();
        collectWheels(areas.getWindow().getDecorView(), wheels);
        tapNextRow(wheels.get(0));
        clickText(areas, "确定");
        click(settings.findViewById(R.id.mine_setting_rl_sex));
        Dialog sexes = ShadowDialog.getLatestDialog();
        // One row down on the gender wheel gives 1; the height dialog is confirmed untouched,
        // which gives 100.
        tapNextRow(sexes.findViewById(R.id.mine_dialog_wheelview));
        click(sexes.findViewById(R.id.mine_dialog_confirm));
        click(settings.findViewById(R.id.mine_setting_rl_height));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.mine_dialog_confirm));
        ((EditText) settings.findViewById(R.id.mine_settring_weight)).setText("30");
        ((EditText) settings.findViewById(R.id.mine_setting_name)).setText("小宝");
        ((EditText) settings.findViewById(R.id.mine_setting_schooldetail)).setText("第一小学");

        // Back with unsaved edits opens a confirm dialog instead of leaving; the looper is idled
        // so the dialog shows.
        settings.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        clickText(ask, settings.getString(R.string.mine_confirm));
        waitFor(settings::isFinishing);

        // Every edit, from a picker or typed, reaches the server in one save when the dialog is
        // confirmed.
        UserInfo child = api.listStudent("v2").blockingFirst().data.getStudentList().get(0);
        assertEquals("小宝", child.babyName);
        assertEquals(1, child.babyGender);
        assertEquals("2000-02-01", child.birthday);
        assertEquals("100", child.stature);
        assertEquals("30", child.weight);
        assertEquals("上海市  上海市  黄浦区", child.schoolAddress);
        assertEquals("第一小学", child.schoolName);
        assertEquals("三年级", child.schoolGrade);

        // stored as sent: opened again and left unchanged, it closes without asking
        UserInfo local = DataCenter.get().getUserInfo();
        assertEquals("小宝", local.babyName);
        assertEquals("30", local.weight);
        Dialog before = ShadowDialog.getLatestDialog();
        MineSettingActivity again = Robolectric.buildActivity(MineSettingActivity.class).setup().get();
        assertEquals("小宝", ((EditText) again.findViewById(R.id.mine_setting_name)).getText().toString());
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(again.isFinishing());
        assertTrue(before == ShadowDialog.getLatestDialog());
    }

    @Test
    public void settingsUnbindsThenOffersBindingAndLogsOut() throws Exception {
        UserInfo user = login("13400000006");
        HomeContainerActivity home = mineTab();
        ApiService api = Api.getApiService();
        // Binding on the server and then storing the server's list locally gives the local user
        // MAC, so the screen shows the unbind label.
        api.bind("v2", MAC, (int) user.id).blockingFirst();
        DataCenter.get().updateUserInfo(api.listStudent("v2").blockingFirst().data, user.phone, "pw1234");
        MineSettingActivity settings = open(home, R.id.home_mine_toseeting, MineSettingActivity.class);
        TextView unbind = settings.findViewById(R.id.tv_unbind);
        assertEquals(settings.getString(R.string.mine_setting_eq_unbind), unbind.getText().toString());

        click(unbind);
        // Unbinding clears the address locally and the binding status on the server, and turns the
        // same view into a bind entry that opens the bind screen.
        waitFor(() -> DataCenter.get().getUserInfo().deviceMac == null);
        assertNull(api.listStudent("v2").blockingFirst().data.getStudentList().get(0).bindingStatus);
        assertEquals(settings.getString(R.string.mine_bindeq), unbind.getText().toString());
        click(unbind);
        assertEquals(MineEqBindActivity.class.getName(), started(settings).getComponent().getClassName());

        String token = DataCenter.get().getAuth();
        // Logging out finishes the screen, starts the login screen and leaves an empty auth token
        // where a non-empty one was stored before.
        click(settings.findViewById(R.id.mine_framelayout_button));
        waitFor(settings::isFinishing);
        assertEquals(HomeLoginActivity.class.getName(), started(settings).getComponent().getClassName());
        assertEquals("", DataCenter.get().getAuth());
        assertFalse(token.isEmpty());
    }

    private static UserInfo login(String phone) {
        // Session.host runs first, before login, which uses a fixed password and names the first
        // child 大宝.
        Session.host();
        return Session.login(phone, "pw1234", "大宝");
    }

    /** The container as the login leaves it, on its mine tab. */
    private static HomeContainerActivity mineTab() throws Exception {
        // The screen settles before the tab click so that the content the login leaves is loaded.
        HomeContainerActivity home = Robolectric.buildActivity(HomeContainerActivity.class).setup().get();
        settle();
        click(home.findViewById(R.id.home_mine));
        return home;
    }

    /** Clicks an entry and builds the screen it starts. */
    private static <T extends Activity> T open(Activity from, int entry, Class<T> screen) {
        click(from.findViewById(entry));
        Intent next = started(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Building the screen from the started intent keeps its extras; the class check fails the
        // test if the entry opens any other screen.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The screen started last, by a route without a context or from this activity. */
    private static Intent started(Activity from) {
        // The application is checked first; only when nothing was started there is the activity's
        // own shadow used.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next != null ? next : shadowOf(from).getNextStartedActivity();
    }

    private static void click(View view) {
        view.performClick();
        // Idling runs the work the click posted, such as starting a screen or showing a dialog,
        // before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view of a dialog that shows this text. */
    private static void clickText(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Text matching searches the whole dialog window and takes the first match, so the text
        // must pick out one view; with no match, get(0) throws.
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        click(found.get(0));
    }

    /** A tap on the row below a wheel's selected one. */
    private static void tapNextRow(View wheel) {
        // At 70% of the height the tap lands below the wheel's middle, on the row after the
        // selected one. Down and up at the same time and place make a tap, not a scroll.
        float y = wheel.getHeight() * 0.7f;
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, y, 0));
    }

    private static void collectWheels(View view, List<View> wheels) {
        // The walk is depth-first and does not look inside a WheelView, so wheels come out in
        // layout order.
        if (view instanceof WheelView) {
            wheels.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWheels(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    /** The text of the last toast, as the app's own ToastUtils or utilcode's shows it. */
    private static String lastToast() {
        // Idling first lets a pending toast post. A toast with its own view is read from its
        // message view, and any other toast from its text.
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Lets the images load, then prints the screen's texts and writes its picture. */
    private static List<String> look(Activity activity, String png) throws Exception {
        // Settling lets images load before AppStart.show writes the picture and returns the texts
        // on screen.
        settle();
        return AppStart.show(activity, new File(png));
    }

    private static void settle() throws InterruptedException {
        // Each of the 50 rounds sleeps 20 ms of real time for background threads and advances the
        // main looper 20 ms to run what they posted, about one second in all.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private static int color(int id) {
        return RuntimeEnvironment.getApplication().getResources().getColor(id);
    }
}
