/*
 * Shows a sync prompt dialog whose confirm view calls an optional callback and then dismisses,
 * while the close icon only dismisses. In onCreate the window offsets are zeroed after the content
 * view is set, and then both views get this dialog as their click listener. A caller must register
 * the callback through setListener before the confirm click, or it will not be notified.
 */
package com.talvonia.glasses.home.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvonia.common.util.LogUtils;
import com.talvonia.glasses.home.R;

public class MineSyncDataDialog extends AlertDialog implements View.OnClickListener {

    private Context context;
    private ImageView imgClose;
    private TextView tvWatchingNow;
    private DialogCallBack listener;

    public interface DialogCallBack{
        void onConfirm();
    }

    public MineSyncDataDialog(Context context) {
        super(context, R.style.Mine_DialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_syncdata);
        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        // Zero x and y offsets leave the window at its gravity position with no extra shift.
        params.x = 0;
        params.y = 0;
        win.setAttributes(params);

        imgClose = (ImageView)findViewById(R.id.mine_dialog_watching_close);
        tvWatchingNow = (TextView)findViewById(R.id.mine_dialog_watching_now);

        LogUtils.d("showDialog imgClose : "+imgClose +" tvWatchingNow : "+tvWatchingNow);
        imgClose.setOnClickListener(this);
        tvWatchingNow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mine_dialog_watching_close) {
            dismiss();
        }

        if (v.getId() == R.id.mine_dialog_watching_now){
            // With no listener set, confirming just closes the dialog.
            if (listener!=null) {
                listener.onConfirm();
            }
            dismiss();
        }
    }

    public void setListener(DialogCallBack listener){
        this.listener = listener;
    }
}
