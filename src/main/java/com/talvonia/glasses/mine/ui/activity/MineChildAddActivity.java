/*
 * Form screen for adding a child: name, birth date, height, weight and sex. Birth date comes from
 * a bottom time picker and height from a bottom dialog. A text watcher keeps a fixed suffix on the
 * weight field. When every field is filled, addChild hands the raw texts to MineAddChildPresenter,
 * which posts the request and closes the screen on success. Views and click handlers are attached
 * by MineChildAddActivity_ViewBinding before they are used.
 */
package com.talvonia.glasses.mine.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.talvonia.common.base.NucleusAppCompatActivity;
import com.talvonia.glasses.mine.R;
import com.talvonia.glasses.mine.mvp.presenter.MineAddChildPresenter;
import com.talvonia.glasses.mine.ui.dialog.MineChooseHeightDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import nucleus5.factory.RequiresPresenter;

/**
 * 添加宝贝页面
 */

@Route(path = "/mine/addChildActivity")
@RequiresPresenter(MineAddChildPresenter.class)
public class MineChildAddActivity extends NucleusAppCompatActivity<MineAddChildPresenter>  implements OnTitleBarListener{

    ImageView imageView;

    TextView tvButton;

    TitleBar titleBar;

    RadioGroup radioGroup;
    /**
     * Index 0 is the first sex button; any other checked id counts as the second.
     */
    List<RadioButton> radioButtons;

    /**
     * Index order is fixed by the binding: 0 name, 1 birth date, 2 height, 3 weight. Every method
     * here reads fields by these indexes.
     */
    List<EditText> editTextList;

    private TimePickerView pickerView;

    /**
     * Stays 0 until the radio group reports a change to another button.
     */
    int sex = 0;

    /**
     * Called from the debounced click on the height field.
     */
    void showheight(){
        showDialog();
    }

    /**
     * A new picker is built on every call, so each opening starts from the default date.
     */
    void selectBirth(){
        initTimePickerView();
        pickerView.show();
    }

    /**
     * Sends birth date first and name second, matching the presenter's parameter order. Height and
     * weight are passed with any suffix added by the height dialog or the weight watcher.
     */
    void addChild(){
        if(isCanSubmit()){
            getPresenter().addChild(editTextList.get(1).getText().toString(),
                    editTextList.get(0).getText().toString(),
                    sex,editTextList.get(2).getText().toString(),editTextList.get(3).getText().toString());
        }else{
            ToastUtils.showShort(getResources().getString(R.string.mine_cannot_empty));
        }

    }



    @Override
    public int createRootView(Bundle savedInstanceState) {
        return R.layout.mine_activity_addchild;
    }

    @Override
    public void init() {
        tvButton.setText(getResources().getString(R.string.mine_confirm));

        Glide.with(this).load(R.mipmap.mine_img_submit).apply(RequestOptions.bitmapTransform(new RoundedCorners(80))).into(imageView);

        titleBar.setOnTitleBarListener(this);

       addEditListener();

        // A checked id equal to the first button gives sex 0; any other id gives 1.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if(checkedId == radioButtons.get(0).getId()){
                    sex = 0;
                }else {
                    sex = 1;
                }

            }
        });

    }

    /**
     * Keeps the weight field as digits followed by one copy of the weight hint suffix, with the
     * cursor placed before the suffix.
     */
    void addEditListener(){

        editTextList.get(3).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s != null) {
                    //需要在编辑前注销监听器,否者会出现栈溢出的异常
                    editTextList.get(3).removeTextChangedListener(this);
                    //*********这个是真正需要处理的字符串
                    if (s.toString().trim().equals(getResources().getString(R.string.mine_child_hint_weight))) {
                        editTextList.get(3).setText("");
                    } else {
                        // Strips every copy of the suffix and appends one at the end. Typing "5"
                        // into an empty field gives "5" plus the suffix. Typing "2" before the
                        // suffix of "5" plus suffix gives "52" plus suffix.
                        String text = s.toString().replace(getResources().getString(R.string.mine_child_hint_weight), "") + getResources().getString(R.string.mine_child_hint_weight);
                        editTextList.get(3).setText(text);
                        // The cursor goes to the length minus the suffix length. For "52" plus the
                        // suffix, that is position 2, just before the suffix.
                        Selection.setSelection(editTextList.get(3).getText(), editTextList.get(3).getText().toString().length() - getResources().getString(R.string.mine_child_hint_weight).length());
                    }

                    //这里重新将TextWatcher注册
                    editTextList.get(3).addTextChangedListener(this);
                }
            }


        });

    }

    @Override
    public void initBar() {

        ImmersionBar.with(this).init();
        titleBar.setTitle(getResources().getString(R.string.mine_addbaby));
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }

    /**
     * Returns false at the first empty field of the four. Returns true only when all four hold
     * text.
     */
    private boolean isCanSubmit(){

        for(int i = 0 ; i < editTextList.size() ; i++){

            if(editTextList.get(i).getText().toString().isEmpty()){
                return false;
            }
        }

        return true;
    }

    private void initTimePickerView() {
        Calendar selectedDate = Calendar.getInstance();
        // Calendar months start at 0, so this default is 1 February 2000 and the start bound below
        // is 1 February 1970. The end bound is the current time.
        selectedDate.set(2000, 1, 1);

        Calendar startDate = Calendar.getInstance();
        startDate.set(1970, 1, 1);

        Calendar endDate = Calendar.getInstance();
        endDate.setTime(TimeUtils.getNowDate());

        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // Keeps the text before the first space of TimeUtils' default date-time format,
                // which is the date part.
                editTextList.get(1).setText(TimeUtils.date2String(date).split(" ")[0]);
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate);
        timePickerBuilder.isDialog(true);
        // The flags show year, month and day columns and hide hour, minute and second.
        timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
        timePickerBuilder.setTitleBgColor(getResources().getColor(R.color.white));
        timePickerBuilder.setCancelColor(getResources().getColor(R.color.mine_color_drak_blue));
        timePickerBuilder.setSubmitColor(getResources().getColor(R.color.mine_color_drak_blue));
        timePickerBuilder.setBgColor(getResources().getColor(R.color.white));
        pickerView = timePickerBuilder.build();

        // Removes the dialog window's padding and sets its attribute values to full width and
        // wrapped height. It then sets gravity to the bottom and dim to 0, so the picker appears
        // as an undimmed bottom sheet.
        Window window = pickerView.getDialog().getWindow();
        window.setWindowAnimations(R.style.Mine_actionSheetDialogAnimation);
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.horizontalMargin = 0;
        pickerView.getDialog().getWindow().setGravity(Gravity.BOTTOM);
        pickerView.getDialog().getWindow().setDimAmount(0.0f);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        // Pins the picker's content container to the bottom at full width.
        pickerView.getDialogContainerLayout().setLayoutParams(params);
    }

    /**
     * Builds a fresh height dialog on each call. The chosen value is written to the height field
     * with "cm" appended.
     */
    private void showDialog() {
        MineChooseHeightDialog heightDialog = new MineChooseHeightDialog(this, new MineChooseHeightDialog.DialogCallBack() {
            @Override
            public void chooseHeightDialog(MineChooseHeightDialog dialog, String height) {
                //选择完成后填入身高
                editTextList.get(2).setText(height +"cm");
            }
        });
        Window window = heightDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Writes the changed width and height back to the window before it is shown.
        window.setAttributes(layoutParams);
        heightDialog.getWindow().setGravity(Gravity.BOTTOM);
        heightDialog.getWindow().setDimAmount(0.0f);
        heightDialog.show();
        // Cancel-on-outside-touch and back-key cancel are set after show().
        heightDialog.setCanceledOnTouchOutside(true);
        heightDialog.setCancelable(true);
    }
}
