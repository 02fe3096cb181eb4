// Stand-in for Android-PickerView written for this project: told the index the user settles on.
package com.contrarywind.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
