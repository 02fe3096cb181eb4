/*
 * Settings screen for the signed-in user's child profile and device binding, reachable through
 * ARouter at /mine/settingActivity. init and every onResume copy the stored UserInfo from
 * DataCenter into the views. The height and gender dialogs, the birth date picker and the
 * province/city/area picker write their choice straight back into those views. Leaving through the
 * title bar's left button or the back key runs isChangeDataFinish, which compares the views with
 * userInfo and either finishes or asks to save. Saving copies the views into userInfo and sends
 * them through MineSettingPresenter, and the data is only persisted, and the screen finished, in
 * onUpdateUserInfoSucceed; the screen-side steps after log-out and unbind live in logOutSucceed
 * and onUnbindSucceed.
 */
package com.talvonia.glasses.mine.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.talvonia.common.base.NucleusAppCompatActivity;
import com.talvonia.common.database.entity.UserInfo;
import com.talvonia.common.system.DataCenter;
import com.talvonia.common.util.AppUtils;
import com.talvonia.common.util.GetJsonDataUtil;
import com.talvonia.common.util.ReminderDialog;
import com.talvonia.componentservie.deviceapi.DeviceController;
import com.talvonia.glasses.mine.R;
import com.talvonia.glasses.mine.R2;
import com.talvonia.glasses.mine.entity.JsonBean;
import com.talvonia.glasses.mine.mvp.presenter.MineSettingPresenter;
import com.talvonia.glasses.mine.ui.dialog.MineChooseHeightDialog;
import com.talvonia.glasses.mine.ui.dialog.MineChooseSexDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;
import nucleus5.factory.RequiresPresenter;

import org.json.JSONArray;

/**
 * 设置
 */
@Route(path = "/mine/settingActivity")
@RequiresPresenter(MineSettingPresenter.class)
public class MineSettingActivity extends NucleusAppCompatActivity<MineSettingPresenter> implements OnTitleBarListener {

    @BindView(R2.id.tv_button)
    TextView tvButton;
    @BindView(R2.id.view_logout)
    View vLogout;
    @BindView(R2.id.tv_eq_name)
    TextView tvDeviceName;
    @BindView(R2.id.tv_unbind)
    TextView tvUnbind;

    /**
     * Working copy of the stored user info, loaded in init and refreshed by each initUserInfo; the
     * save dialog writes edited values into it and onUpdateUserInfoSucceed persists it through
     * DataCenter.
     */
    private UserInfo userInfo;

    /**
     * Rebuilds the date picker on every tap, so its end date is always the current day, then shows
     * it inside container.
     */
    @OnClick(R2.id.tv_birth)
    void choooseBirth(){
        initTimePickerView();
        pickerView.show(container);
    }

    /**
     * Reloads the area data and rebuilds the options picker on every tap; see initProvinceView.
     */
    @OnClick(R2.id.tv_area)
    void showArea(){
        initProvinceView();
    }

    @OnClick(R2.id.tv_gender)
    void showSex(){
        showChooseSexDialog();
    }

    @OnClick(R2.id.tv_height)
    void showHeight(){
        showDialog();
    }

    @OnClick(R2.id.tv_button)
    void logOut(){
        // Sends the phone number of the loaded user, so it relies on init having set userInfo
        // first.
        getPresenter().logOut(userInfo.phone);
    }

    @OnClick(R2.id.tv_unbind)
    void unbind(){
        // A bindingStatus of "1" is treated as bound, matching the labels set in initUserInfo: a
        // bound device is unbound through the presenter, and in every other case the bind screen
        // opens.
        if (!TextUtils.isEmpty(userInfo.bindingStatus) && "1".equals(userInfo.bindingStatus)) {
            getPresenter().unBind();
        } else {
            ARouter.getInstance().build("/mine/eqBindActivity").navigation();
        }

    }

    @BindView(R2.id.ib_submit)
    ImageView imageView;

    @BindView(R2.id.ll_container)
    LinearLayout container;

    @BindView(R2.id.tv_height)
    TextView tvHeight;
    @BindView(R2.id.tv_area)
    TextView tvArea;
    @BindView(R2.id.tv_gender)
    TextView tvGender;
    @BindView(R2.id.tv_birth)
    TextView tvBirth;
    @BindView(R2.id.et_weight)
    EditText etWeight;
    @BindView(R2.id.et_child_name)
    EditText etName;
    @BindView(R2.id.titlebar)
    TitleBar titleBar;
    /**
     * Order matters: index 0 is school name, 1 is school grade, 2 is the weight field that carries
     * the unit-suffix watcher, and 3 is the child name; weight and name are also bound singly
     * above.
     */
    @BindViews({R2.id.et_school_name, R2.id.et_school_grade, R2.id.et_weight, R2.id.et_child_name})
    List<EditText> editTextList;
    /**
     * initOrignData reads these in this order: birth, height, gender, area.
     */
    @BindViews({R2.id.tv_birth, R2.id.tv_height, R2.id.tv_gender, R2.id.tv_area})
    List<TextView> textViewList;

    /**
     * Both pickers are rebuilt each time they open, so these hold only the latest instance.
     */
    OptionsPickerView optionsPickerView;
    TimePickerView pickerView;


    /**
     * Set by ARouter injection from the DeviceController service path; used on log-out and on
     * unbind.
     */
    @Autowired
    DeviceController deviceController;

    @Override
    public int createRootView(Bundle savedInstanceState) {
        return R.layout.mine_activity_setting;
    }

    @Override
    public void init() {
        userInfo = DataCenter.get().getUserInfo();
        LogUtils.d("MineSettingActivity userInfo : " + userInfo);
        tvButton.setText(getResources().getString(R.string.mine_setting_logout));

        // Rounds the submit image with an 80-pixel corner radius.
        Glide.with(this)
                .load(R.mipmap.mine_img_submit)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(80)))
                .into(imageView);

        titleBar.setTitle(R.string.mine_setting);
        titleBar.setOnTitleBarListener(this);
        // The weight watcher is attached before initUserInfo fills the fields, so the loaded
        // weight text already passes through its suffix handling.
        addEditListener();

        initUserInfo();
    }

    /**
     * Reads DataCenter again rather than relying on the field, since it also runs on each resume.
     * An empty birthday, height or weight leaves that view's text untouched, while name, gender,
     * area and school fields are set even when empty.
     */
    private void initUserInfo() {
        userInfo = DataCenter.get().getUserInfo();
        if (!TextUtils.isEmpty(userInfo.birthday)){
            tvBirth.setText(userInfo.birthday);
        }
        LogUtils.d("initUserInfo userInfo.stature : " + userInfo.stature);

        if (!TextUtils.isEmpty(userInfo.stature)){
            // Height is stored as a bare number and shown through a format string; isChangeData
            // reduces the view text again with AppUtils.getCm before comparing.
            tvHeight.setText(getResources().getString(R.string.mine_hold_cm,userInfo.stature));
        }

        if (!TextUtils.isEmpty(userInfo.weight)) {
            etWeight.setText(getResources().getString(R.string.mine_hold_kg,userInfo.weight));
        }

        etName.setText(userInfo.babyName);

        tvGender.setText(userInfo.getGender());
        tvArea.setText(userInfo.schoolAddress);

        editTextList.get(0).setText(userInfo.schoolName);
        editTextList.get(1).setText(userInfo.schoolGrade);
        // The device name is shown only when bound ("1") and non-empty; otherwise the label is
        // formatted with an empty name.
        String deviceName = "";
        if (!TextUtils.isEmpty(userInfo.bindingStatus) &&
                "1".equals(userInfo.bindingStatus) &&
                !TextUtils.isEmpty(userInfo.deviceName)) {
            deviceName = userInfo.deviceName;
        }
        tvDeviceName.setText(getResources().getString(R.string.mine_setting_eq_name, deviceName));
        if (!TextUtils.isEmpty(userInfo.bindingStatus) && "1".equals(userInfo.bindingStatus)){
            tvUnbind.setText(getString(R.string.mine_setting_eq_unbind));
        } else {
            tvUnbind.setText(getString(R.string.mine_bindeq));
        }
    }

    /**
     * These three getters read the live view text, so in the save dialog they return what the user
     * last picked or typed, not the stored values.
     */
    public String getSchoolAddress() {
        return tvArea.getText().toString();
    }

    public String getSchoolName() {
        return editTextList.get(0).getText().toString();
    }

    public String getSchoolGrade() {
        return editTextList.get(1).getText().toString();
    }

    @Override
    public void initBar() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .init();
    }

    /**
     * Clears the stored session before disconnecting the device and opening the login screen, then
     * finishes this activity.
     */
    public void logOutSucceed(){
        DataCenter.get().logOut();
        deviceController.disconnect();
        ARouter.getInstance().build("/home/loginActivity").navigation();
        finish();
    }

    public void logOutError(){}

    /**
     * Edits a fresh copy from DataCenter, not the userInfo field: it clears the four binding
     * fields, saves the copy and then notifies deviceController. The field catches up on the next
     * initUserInfo.
     */
    public void onUnbindSucceed() {
        tvDeviceName.setText(getResources().getString(R.string.mine_setting_eq_name,""));
        UserInfo userInfo = DataCenter.get().getUserInfo();
        userInfo.deviceName = null;
        userInfo.deviceMac = null;
        userInfo.bindingStatus = null;
        userInfo.bindingDate = null;
        tvUnbind.setText(getString(R.string.mine_bindeq));
        DataCenter.get().updateUserInfo(userInfo);
        deviceController.onUnbind();
    }

    /**
     * Snapshots the current text of every text view and edit text, in list order, into
     * tvOriginData and etOriginData, adding "" for an empty view. Each call appends, so both lists
     * grow by four entries per call.
     */
    public void initOrignData(){
        for (int i = 0; i < textViewList.size(); i ++) {
            if (textViewList.get(i).getText().toString().isEmpty()) {
                tvOriginData.add("");
            } else {
                String tView = textViewList.get(i).getText().toString();
                tvOriginData.add(tView);
            }
        }

        for (int i = 0; i < editTextList.size(); i ++) {
            if (editTextList.get(i).getText().toString().isEmpty()) {
                etOriginData.add("");
            } else {
                String eView = editTextList.get(i).getText().toString();
                etOriginData.add(eView);
            }
        }
    }


    /**
     * Keeps the mine_child_hint_weight text as a trailing unit on the weight field, with the
     * cursor just in front of it.
     */
    void addEditListener(){
        editTextList.get(2).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    // The watcher detaches while it rewrites the text, because setText would
                    // otherwise call afterTextChanged again and recurse; it reattaches at the end.
                    editTextList.get(2).removeTextChangedListener(this);
                    // Only the unit is left, for example after the digits were deleted, so the
                    // field is cleared.
                    if (editable.toString().trim().equals(getResources().getString(R.string.mine_child_hint_weight))){
                        editTextList.get(2).setText("");
                    } else {
                        // All copies of the unit are removed and one is appended. With unit U,
                        // pasting to get "35U6" yields "356U". The cursor is then set to the
                        // length minus U's length, just before U.
                        String text = editable.toString().replace(getResources().getString(R.string.mine_child_hint_weight), "") + getResources().getString(R.string.mine_child_hint_weight);
                        editTextList.get(2).setText(text);
                        Selection.setSelection(editTextList.get(2).getText(), editTextList.get(2).getText().toString().length() - getResources().getString(R.string.mine_child_hint_weight).length());
                    }

                    editTextList.get(2).addTextChangedListener(this);
                }
            }
        });
    }

    @Override
    public void onLeftClick(View v) {
        // The title bar's back arrow takes the same exit path as the back key.
        isChangeDataFinish();
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }

    /**
     * Height dialog: the picked value gets a "cm" suffix, which the save path strips again. The
     * window is made full width, aligned to the bottom with no dim, and zero decor padding lets it
     * reach the screen edges.
     */
    private void showDialog() {
        Dialog dialog = new MineChooseHeightDialog(this, new MineChooseHeightDialog.DialogCallBack() {
            @Override
            public void chooseHeightDialog(MineChooseHeightDialog dialog, String height) {
                tvHeight.setText(height + "cm");
            }
        });

        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setDimAmount(0f);
        dialog.show();
        // Cancel-on-outside-touch and cancelable are set after show; both take effect on the shown
        // dialog.
        dialog.setCanceledOnTouchOutside(true);//点击外部区域会消失
        dialog.setCancelable(true);
    }

    /**
     * Parallel picker data filled by initProvince: options2Items[i] lists the cities of province
     * i, and options3Items[i][c] lists the areas of city c in that province.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Snapshot lists filled by initOrignData.
     */
    private ArrayList<String> tvOriginData = new ArrayList<>();
    private ArrayList<String> etOriginData = new ArrayList<>();

    /**
     * Same bottom-sheet window setup as showDialog. The chosen text goes to tvGender and is turned
     * into a number by DataCenter.getGenderInt on save.
     */
    private void showChooseSexDialog() {
        Dialog dialog = new MineChooseSexDialog(this, true, new MineChooseSexDialog.DialogCallBack() {
            @Override
            public void chooseSexDialog(MineChooseSexDialog dialog, String sex) {
                tvGender.setText(sex);
            }
        });

        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setDimAmount(0f);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);//点击外部区域会消失
        dialog.setCancelable(true);
    }

    private void initTimePickerView() {
        //时间选择器
        Calendar selectedCalendar = Calendar.getInstance();
        // Calendar months are zero-based, so month 1 is February: the wheel opens at 1 Feb 2000
        // and ranges from 1 Feb 1970 to today.
        selectedCalendar.set(2000, 1, 1);

        Calendar startDate = Calendar.getInstance();
        startDate.set(1970, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(TimeUtils.getNowDate());

        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The formatted date is split at the first space and only the part before it is
                // kept, which drops the time.
                tvBirth.setText(TimeUtils.date2String(date).split(" ")[0]);
            }
        })
                .setDate(selectedCalendar)
                .setRangDate(startDate, endDate);
        timePickerBuilder.isDialog(true);
        // Only the year, month and day wheels are shown; hour, minute and second are off.
        timePickerBuilder
                .setType(new boolean[]{true, true, true, false, false, false});
        timePickerBuilder.setTitleBgColor(getResources().getColor(R.color.white));
        timePickerBuilder.setCancelColor(getResources().getColor(R.color.mine_color_drak_blue));
        timePickerBuilder.setSubmitColor(getResources().getColor(R.color.mine_color_drak_blue));
        timePickerBuilder.setBgColor(getResources().getColor(R.color.white));
        pickerView = timePickerBuilder.build();
        // The picker's dialog window gets the action-sheet animation and the same full-width
        // bottom placement as the other dialogs. The container params pin the content to the
        // bottom of its frame.
        Window dialogWindow = pickerView.getDialog().getWindow();
        dialogWindow.setWindowAnimations(R.style.Mine_actionSheetDialogAnimation);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.horizontalMargin = 0f;
        pickerView.getDialog().getWindow().setGravity(Gravity.BOTTOM);
        pickerView.getDialog().getWindow().setDimAmount(0f);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);

        pickerView.getDialogContainerLayout().setLayoutParams(params);
    }

    /**
     * Rebuilds the area lists and the options picker on every call before showing it.
     */
    private void initProvinceView () {
        initProvince();

        OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(this,
                new OnOptionsSelectListener() {
                    // The three indexes walk the parallel lists. For example, options1=2,
                    // options2=0 and options3=1 show province 2's name, its first city and that
                    // city's second area, joined by two spaces; a city with no areas yields its
                    // single "" entry.
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // 返回的分别是三个级别的选中位置
                        tvArea.setText(options1Items.get(options1).getPickerViewText() + "  " +
                                options2Items.get(options1).get(options2) + "  " +
                                options3Items.get(options1).get(options2).get(options3));
                    }
                });
        optionsPickerBuilder.isDialog(true);

        optionsPickerBuilder.setTitleBgColor(getResources().getColor(R.color.white));
        optionsPickerBuilder.setCancelColor(getResources().getColor(R.color.mine_color_drak_blue));
        optionsPickerBuilder.setSubmitColor(getResources().getColor(R.color.mine_color_drak_blue));
        optionsPickerBuilder.setBgColor(getResources().getColor(R.color.white));
        optionsPickerView = optionsPickerBuilder.build();
        Window dialogWindow = optionsPickerView.getDialog().getWindow();
        dialogWindow.setWindowAnimations(R.style.Mine_actionSheetDialogAnimation);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.horizontalMargin = 0f;
        optionsPickerView.getDialog().getWindow().setGravity(Gravity.BOTTOM);
        optionsPickerView.getDialog().getWindow().setDimAmount(0f);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        optionsPickerView.getDialogContainerLayout().setLayoutParams(params);

        optionsPickerView.setPicker(options1Items, options2Items, options3Items);
        optionsPickerView.show();

    }

    /**
     * A field counts as changed only if its view differs from the stored value and is non-empty,
     * so clearing a field never triggers the save prompt. Height and weight are compared after
     * AppUtils.getCm/getKg reduce the view text, and gender and area are not checked. For example,
     * a stored birthday "2015-03-02" with an empty tvBirth gives no birth change.
     */
    boolean isChangeData() {
        boolean isChangeBirth = false, isChangeHeight = false, isChangeWeight = false,
                isChangeSchoolName = false, isChangeSchoolGrade = false, isChangeName = false;
        String birth = tvBirth.getText().toString();

        isChangeBirth = !TextUtils.equals(birth, userInfo.birthday) && !TextUtils.isEmpty(birth) ;

        String cm = AppUtils.getCm(tvHeight.getText().toString());
        isChangeHeight = !TextUtils.equals(cm, userInfo.stature) && !TextUtils.isEmpty(cm);

        String kg = AppUtils.getKg(etWeight.getText().toString());

        isChangeWeight = !TextUtils.equals(kg, userInfo.weight) && !TextUtils.isEmpty(kg);

        String schoolName = editTextList.get(0).getText().toString();
        isChangeSchoolName =  !TextUtils.equals(schoolName, userInfo.schoolName) && !TextUtils.isEmpty(schoolName);

        String schoolGrade = editTextList.get(1).getText().toString();
        isChangeSchoolGrade = !TextUtils.equals(schoolGrade, userInfo.schoolGrade) && !TextUtils.isEmpty(schoolGrade);

        String babyName = etName.getText().toString();
        isChangeName = !TextUtils.equals(babyName, userInfo.babyName) && !TextUtils.isEmpty(babyName);
        return isChangeBirth || isChangeHeight || isChangeWeight ||
                isChangeSchoolName || isChangeSchoolGrade || isChangeName;
    }

    /**
     * Exit path for both back actions. Without changes it finishes at once. With changes it asks:
     * cancel finishes without saving, while confirm copies the views into userInfo and calls
     * updateInfo, leaving the finish to onUpdateUserInfoSucceed.
     */
    void isChangeDataFinish() {
        if (isChangeData()){
            ReminderDialog.getConfirmCancelDialog(this,
                    getResources().getString(R.string.mine_toconfirm_title),
                    getResources().getString(R.string.mine_toconfirm_constant),
                    new ReminderDialog.DialogConfirmCallback() {
                        @Override
                        public void onConfirm(QMUIDialog dialog, int index) {
                            userInfo.schoolAddress = getSchoolAddress();
                            userInfo.schoolGrade = getSchoolGrade();
                            userInfo.schoolName = getSchoolName();

                            // 去掉 "cm" 后缀
                            String tHeight = tvHeight.getText().toString();
                            // Drops the last two characters, so "150cm" becomes "150"; text
                            // shorter than two characters is kept as is.
                            userInfo.stature = tHeight.length() >= 2 ? tHeight.substring(0, tHeight.length() - 2) : tHeight;

                            // stored without its unit and with the name, as sent and as
                            // initUserInfo and isChangeData read them
                            userInfo.weight = AppUtils.getKg(etWeight.getText().toString());
                            userInfo.babyName = etName.getText().toString();
                            userInfo.birthday = tvBirth.getText().toString();
                            // The gender text is turned into the numeric code that is passed on to
                            // the presenter.
                            userInfo.babyGender = DataCenter.get().getGenderInt(tvGender.getText().toString());

                            // The presenter receives the raw view text for height and weight,
                            // units included, while userInfo holds the stripped forms.
                            getPresenter().updateInfo((int) userInfo.id, getSchoolAddress(),getSchoolGrade(), getSchoolName(),tvHeight.getText().toString(), etWeight.getText().toString(), etName.getText().toString(),
                                    tvBirth.getText().toString(), userInfo.babyGender);


                        }
                    }, getResources().getString(R.string.mine_confirm),
                    getResources().getString(R.string.mine_cancle), new ReminderDialog.DialogCancleCallback() {
                        @Override
                        public void onCancle(QMUIDialog dialog, int index) {
                            finish();
                        }
                    });
        } else {
            finish();
        }
    }

    /**
     * Writes the edited userInfo back to DataCenter only once this runs, then leaves; after
     * confirm the screen stays open until then.
     */
    public void onUpdateUserInfoSucceed() {
        DataCenter.get().updateUserInfo(userInfo);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here without calling super, so the default back action does not
        // run and isChangeDataFinish decides whether and when finish is called; other keys go to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isChangeDataFinish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Turns the parsed province list into the three picker lists; each call replaces options1Items
     * and appends to the other two. For example, a province with city A (areas x, y) and city B
     * (no areas) adds [A, B] to options2Items and [[x, y], [""]] to options3Items.
     */
    void initProvince() {//  选项1
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体
        //  添加省份
        options1Items = jsonBean;
        for (int i=0; i<jsonBean.size(); i++){  //遍历省份
            ArrayList<String> cityList = new ArrayList<>(); //该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>(); //该省的所有地区列表（第三极）
            for (int c=0; c<jsonBean.get(i).getCity().size(); c++){ //遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCity().get(c).getName();
                cityList.add(cityName);  //添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();    //该城市的所有地区列表
                //  如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCity().get(c).getArea() == null
                        ||jsonBean.get(i).getCity().get(c).getArea().size()==0) {
                    city_AreaList.add("");
                }else {
                    city_AreaList.addAll(jsonBean.get(i).getCity().get(c).getArea());
                }
                province_AreaList.add(city_AreaList);   //添加该省所有地区数据
            }
            options2Items.add(cityList);  //添加城市数据
            options3Items.add(province_AreaList);    //添加地区数据
        }
    }

    /**
     * Each array element is converted with Gson. Any failure, such as malformed JSON or a
     * non-object element, is caught and logged, and the entries parsed up to that point are
     * returned, so an unreadable file yields an empty list.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the stored user info into the views on every resume, for example after returning
        // from the bind screen; the field text is reset to the stored values each time.
        initUserInfo();
    }
}
