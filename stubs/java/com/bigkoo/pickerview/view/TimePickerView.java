// Stand-in for Android-PickerView written for this project: picks a date and time, one wheel for
// each field the builder's type switches on, kept within the builder's range.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int DAY = 2;

    private final WheelView[] wheels = new WheelView[FIELDS.length];
    private final Calendar value;
    private final int startYear;

    public TimePickerView(PickerOptions options) {
        super(options);
        value = (Calendar) (options.date != null ? options.date : Calendar.getInstance()).clone();
        startYear = options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
        for (int i = 0; i < FIELDS.length; i++) {
            if (options.type[i]) {
                final int field = i;
                wheels[i] = addWheel();
                wheels[i].setOnItemSelectedListener(index -> select(field, index));
            }
        }
        clampAndRefresh();
    }

    /** The first number on a field's wheel: the range's first year, month 0 shown as 1, day 1, else 0. */
    private int first(int field) {
        return field == 0 ? startYear : field == DAY ? 1 : 0;
    }

    private int last(int field) {
        switch (field) {
            case 0:
                return options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100;
            case 1:
                return 11;
            case DAY:
                return value.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    private void select(int field, int index) {
        int number = first(field) + index;
        if (field == DAY) {
            value.set(Calendar.DAY_OF_MONTH, number);
        } else {
            // Keeps the day within the new month, so 31 January turns into the end of February.
            int day = value.get(Calendar.DAY_OF_MONTH);
            value.set(Calendar.DAY_OF_MONTH, 1);
            value.set(FIELDS[field], number);
            value.set(Calendar.DAY_OF_MONTH, Math.min(day, value.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        clampAndRefresh();
    }

    private void clampAndRefresh() {
        if (options.startDate != null && value.before(options.startDate)) {
            value.setTimeInMillis(options.startDate.getTimeInMillis());
        }
        if (options.endDate != null && value.after(options.endDate)) {
            value.setTimeInMillis(options.endDate.getTimeInMillis());
        }
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null) {
                List<Integer> numbers = new ArrayList<>();
                // Only the picked value is checked against the range: every wheel always lists its
                // full span, so a row outside the range can still be chosen and clamping then
                // pulls the value back. Android-PickerView instead narrows the month and day
                // wheels in the range's first and last years.
                for (int n = first(i); n <= last(i); n++) {
                    numbers.add(i == 1 ? n + 1 : n);
                }
                wheels[i].setAdapter(new ArrayWheelAdapter<>(numbers));
                wheels[i].setCurrentItem(value.get(FIELDS[i]) - first(i));
            }
        }
    }

    @Override
    protected void returnData(View clickView) {
        if (options.timeSelectListener != null) {
            // This stub passes the kept Calendar's time, milliseconds included. Android-PickerView
            // rebuilds the date from the wheels through a yyyy-MM-dd HH:mm:ss pattern, so its date
            // has no milliseconds.
            options.timeSelectListener.onTimeSelect(value.getTime(), clickView);
        }
    }
}
