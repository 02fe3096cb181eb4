/*
 * Shows the bound-glasses layout in a dialog styled with Mine_DialogStyle. Its OK button only
 * dismisses the dialog.
 */
package com.talvonia.glasses.mine.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.talvonia.glasses.mine.R;

/**
 * Tells that the glasses are bound; the button closes it.
 */
public class MineBindEqDialog extends Dialog {

    public MineBindEqDialog(Context context) {
        super(context, R.style.Mine_DialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_dialog_bindeq);
        // The button is looked up after setContentView, because before that call the view does not
        // exist.
        findViewById(R.id.mine_dialog_bindeq_ok).setOnClickListener(v -> dismiss());
    }
}
