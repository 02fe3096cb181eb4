// Stand-in for Android-PickerView written for this project: the items a WheelView shows.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);
}
