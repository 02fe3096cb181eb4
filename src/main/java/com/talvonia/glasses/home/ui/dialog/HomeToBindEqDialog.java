/*
 * Shows a themed dialog with two actions. The close icon only dismisses it, and the bind link
 * dismisses it and then opens the equipment-binding route through ARouter. Views are looked up in
 * onCreate after the layout is set, and the dialog itself listens for clicks on both.
 */
package com.talvonia.glasses.home.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talvonia.glasses.home.R;

public class HomeToBindEqDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private ImageView imgClose;
    private TextView toBindEq;
    private DialogCallBack listener;

    public interface DialogCallBack{
        void setHomeToBindEqDialog(HomeToBindEqDialog dialog);
    }

    public HomeToBindEqDialog(Context context) {
        // Applies the home dialog style as the theme of this dialog.
        super(context, R.style.Home_DialogStyle);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_tobindeq);

        imgClose = (ImageView)findViewById(R.id.home_dialog_bindeq_close);
        toBindEq = (TextView)findViewById(R.id.home_dialog_tobindeq);

        toBindEq.setOnClickListener(this);
        imgClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A view has a single id, so only one of these two checks matches per click.
        if (v.getId() == R.id.home_dialog_bindeq_close) {
            dismiss();
        }

        if (v.getId() == R.id.home_dialog_tobindeq){
            dismiss();
            ARouter.getInstance().build("/mine/eqBindActivity").navigation();
        }


    }
}
