// Stand-in for Android-PickerView written for this project: picks from up to three linked lists,
// where the second and third wheels follow the item chosen on the wheel before.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.Collections;
import java.util.List;

/**
 * Only the three-list setPicker exists here; the library's one- and two-list overloads, setNPicker
 * and setSelectOptions are missing.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final WheelView wheel1;
    private final WheelView wheel2;
    private final WheelView wheel3;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
        wheel1.setOnItemSelectedListener(index -> fillSecond());
        wheel2.setOnItemSelectedListener(index -> fillThird());
    }

    /** The second and third lists may be null for fewer wheels. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items2 = options2Items;
        items3 = options3Items;
        wheel1.setAdapter(new ArrayWheelAdapter<>(options1Items));
        wheel2.setVisibility(items2 == null ? View.GONE : View.VISIBLE);
        wheel3.setVisibility(items3 == null ? View.GONE : View.VISIBLE);
        fillSecond();
    }

    private void fillSecond() {
        if (items2 != null) {
            wheel2.setAdapter(new ArrayWheelAdapter<>(itemAt(items2, wheel1.getCurrentItem())));
        }
        fillThird();
    }

    private void fillThird() {
        if (items3 != null) {
            List<List<T>> cities = itemAt(items3, wheel1.getCurrentItem());
            wheel3.setAdapter(new ArrayWheelAdapter<>(itemAt(cities, wheel2.getCurrentItem())));
        }
    }

    private static <E> List<E> itemAt(List<List<E>> lists, int index) {
        return index < lists.size() ? lists.get(index) : Collections.<E>emptyList();
    }

    @Override
    protected void returnData(View clickView) {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(wheel1.getCurrentItem(),
                    items2 != null ? wheel2.getCurrentItem() : 0,
                    items3 != null ? wheel3.getCurrentItem() : 0, clickView);
        }
    }
}
