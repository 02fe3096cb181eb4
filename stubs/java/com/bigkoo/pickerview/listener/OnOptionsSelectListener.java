// Stand-in for Android-PickerView written for this project: told the positions confirmed in an OptionsPickerView.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    /** v is the view given to show(View), or null. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
