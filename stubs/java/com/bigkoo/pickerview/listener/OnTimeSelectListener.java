// Stand-in for Android-PickerView written for this project: told the date confirmed in a TimePickerView.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    /** v is the view given to show(View), or null. */
    void onTimeSelect(Date date, View v);
}
