/*
 * Shows a two-entry, non-cyclic wheel for choosing sex and reports the choice through
 * DialogCallBack. It uses the same mine_dialog_wheelview layout as the height dialog and also
 * looks up a tvDw view that the constructor flag isHideDw can remove. The wheel's selection
 * listener keeps the sex field current. Confirm passes that field to the callback, when one was
 * given, and dismisses, while cancel just dismisses.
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
 * description dialog 选择用户性别
 */
public class MineChooseSexDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private DialogCallBack listener;
    private TextView tvCancle;
    private TextView tvConfirm;
    private WheelView wheelView;
    private TextView tvDw;
    /**
     * When true, onCreate sets tvDw to GONE so it takes no space; when false, tvDw keeps the
     * visibility the layout gives it.
     */
    private boolean isHideDw;
    /**
     * Matches the entry at index 0, so confirming before any scroll reports that entry.
     */
    String sex = "男";

    public MineChooseSexDialog(Context context, boolean isHideDw, DialogCallBack listener) {
        super(context, R.style.Mine_DialogStyle);
        this.context = context;
        this.isHideDw = isHideDw;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_dialog_wheelview);

        wheelView = (WheelView) findViewById(R.id.mine_dialog_wheelview);
        tvCancle = findViewById(R.id.mine_dialog_cancle);
        tvConfirm = findViewById(R.id.mine_dialog_confirm);
        tvDw = findViewById(R.id.mine_dialog_dw);
        wheelView.setCyclic(false);

        List<String> mOptionsItems = new ArrayList();
        mOptionsItems.add("男");
        mOptionsItems.add("女");
        wheelView.setTextSize(15f);
        wheelView.setAdapter(new ArrayWheelAdapter(mOptionsItems));
        wheelView.setOnItemSelectedListener(index -> sex = mOptionsItems.get(index));
        tvCancle.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        if (isHideDw) {
            tvDw.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mine_dialog_confirm) {
            // A null listener is tolerated, and the dialog still dismisses without reporting
            // anything.
            if (listener != null) {
                listener.chooseSexDialog(this, sex);
            }
            dismiss();
        }
        if (v.getId() == R.id.mine_dialog_cancle) {
            dismiss();
        }
    }

    public interface DialogCallBack {
        void chooseSexDialog(MineChooseSexDialog dialog, String sex);
    }
}
