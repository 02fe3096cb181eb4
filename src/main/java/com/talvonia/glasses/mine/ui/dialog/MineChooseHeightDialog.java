/*
 * Shows a non-cyclic wheel of heights from 100 to 190 and reports the chosen value through
 * DialogCallBack. onCreate builds the list and wires the wheel's selection listener to update the
 * height field. A confirm click hands that field to the callback and then dismisses, and cancel
 * only dismisses. The callback receives the value as a string, exactly as it appears on the wheel.
 */
package com.talvonia.glasses.mine.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.talvonia.glasses.mine.R;

import java.util.ArrayList;
import java.util.List;

/**
 * description dialog 选择身高
 */
public class MineChooseHeightDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private DialogCallBack listener;
    private TextView tvCancle;
    private TextView tvConfirm;
    private WheelView wheelView;
    /**
     * Starts at "100", the first wheel entry, so confirming without scrolling still reports the
     * value shown by default.
     */
    String height = "100";

    public MineChooseHeightDialog(Context context, DialogCallBack listener) {
        super(context, R.style.Mine_DialogStyle);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_dialog_wheelview);

        wheelView = (WheelView) findViewById(R.id.mine_dialog_wheelview);
        tvCancle = findViewById(R.id.mine_dialog_cancle);
        tvConfirm = findViewById(R.id.mine_dialog_confirm);

        wheelView.setCyclic(false);

        List<String> mOptionsItems = new ArrayList();
        // The inclusive bounds give 91 entries: index 0 is "100" and index 90 is "190".
        for (int i = 100; i <= 190; i++) {
            mOptionsItems.add(String.valueOf(i));
        }
        wheelView.setTextSize(15f);
        wheelView.setAdapter(new ArrayWheelAdapter(mOptionsItems));
        // Only selection events update height, and a wheel index maps straight back to the list,
        // e.g. index 65 gives "165".
        wheelView.setOnItemSelectedListener(index -> height = mOptionsItems.get(index));
        tvCancle.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mine_dialog_confirm) {
            if (listener != null) {
                listener.chooseHeightDialog(this, height);
            }
            dismiss();
        }
        if (v.getId() == R.id.mine_dialog_cancle) {
            dismiss();
        }
    }

    public interface DialogCallBack {
        void chooseHeightDialog(MineChooseHeightDialog dialog, String height);
    }
}
