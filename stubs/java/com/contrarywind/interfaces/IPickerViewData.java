// Stand-in for Android-PickerView written for this project: an item that gives its own wheel text.
package com.contrarywind.interfaces;

public interface IPickerViewData {

    String getPickerViewText();
}
