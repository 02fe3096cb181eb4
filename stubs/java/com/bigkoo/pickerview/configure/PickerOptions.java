// Stand-in for Android-PickerView written for this project: what a builder hands to the picker it builds.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    /** Which of year, month, day, hour, minute, second have a wheel. */
    public boolean[] type = {true, true, true, false, false, false};
    public boolean isDialog;
    public int titleBgColor = 0xFFF5F5F5;
    public int cancelColor = 0xFF2D9CDB;
    public int submitColor = 0xFF2D9CDB;
    public int bgColor = 0xFFFFFFFF;
}
