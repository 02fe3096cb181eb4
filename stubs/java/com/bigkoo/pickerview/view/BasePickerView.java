// Stand-in for Android-PickerView written for this project: a bottom panel with a cancel/confirm
// bar over a row of wheels, shown in its own Dialog (isDialog) or over the activity's content.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

public abstract class BasePickerView {

    protected final PickerOptions options;
    private final FrameLayout root;
    private final LinearLayout container;
    private final LinearLayout wheels;
    private Dialog dialog;
    private View clickView;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        Context context = options.context;
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(options.titleBgColor);
        bar.addView(button("取消", options.cancelColor, padding, v -> dismiss()));
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(button("确定", options.submitColor, padding, v -> {
            returnData(clickView);
            dismiss();
        }));

        wheels = new LinearLayout(context);
        wheels.setPadding(0, padding, 0, padding);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(options.bgColor);
        container.setClickable(true);
        container.addView(bar);
        container.addView(wheels);

        root = new FrameLayout(context);
        root.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (options.isDialog) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
        } else {
            // Over the activity, a touch outside the panel closes it.
            root.setBackgroundColor(0x60000000);
            root.setOnClickListener(v -> dismiss());
        }
    }

    private TextView button(String text, int color, int padding, View.OnClickListener onClick) {
        TextView button = new TextView(options.context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(16);
        button.setPadding(padding * 2, padding, padding * 2, padding);
        button.setOnClickListener(onClick);
        return button;
    }

    protected WheelView addWheel() {
        WheelView wheel = new WheelView(options.context);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /** Hands the picked value(s) to the builder's listener. */
    protected abstract void returnData(View clickView);

    /** v is handed on to the listener when the user confirms. */
    public void show(View v) {
        clickView = v;
        show();
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        } else if (root.getParent() == null) {
            ((ViewGroup) ((Activity) options.context).findViewById(android.R.id.content)).addView(root);
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (root.getParent() != null) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }

    /** The Dialog the picker shows in, or null when it is not built as a dialog. */
    public Dialog getDialog() {
        return dialog;
    }

    /** The panel itself, a child of a FrameLayout. */
    public ViewGroup getDialogContainerLayout() {
        return container;
    }
}
