/*
 * Binds MineUserAddActivity's inputs, image and button text, and sends the get-code and confirm
 * clicks to the activity's getCode and toConfirm. Both clicked views are kept here so unbind can
 * remove their listeners. unbind clears target first, so a second call throws.
 */
package com.talvonia.glasses.mine.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonia.glasses.mine.R;

public class MineUserAddActivity_ViewBinding implements Unbinder {
    private MineUserAddActivity target;

    private View getCodeView;
    private View confirmView;

    public MineUserAddActivity_ViewBinding(MineUserAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MineUserAddActivity_ViewBinding(final MineUserAddActivity target, View source) {
        this.target = target;

        View view;
        target.inputPhone = Utils.findRequiredViewAsType(source, R.id.mine_phone, "field 'inputPhone'", EditText.class);
        target.inputParentName = Utils.findRequiredViewAsType(source, R.id.mine_parentname, "field 'inputParentName'", EditText.class);
        target.inputCode = Utils.findRequiredViewAsType(source, R.id.mine_code, "field 'inputCode'", EditText.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.mine_common_img, "field 'imageView'", ImageView.class);
        target.tvButton = Utils.findRequiredViewAsType(source, R.id.mine_common_txt, "field 'tvButton'", TextView.class);

        // This view is both the target's getCode field, which the countdown timer rewrites, and
        // the trigger for the getCode() method. Java tells the field and the method apart by how
        // each is used.
        view = Utils.findRequiredView(source, R.id.mine_getcode, "field 'getCode' and method 'getCode'");
        target.getCode = Utils.castView(view, R.id.mine_getcode, "field 'getCode'", TextView.class);
        getCodeView = view;
        // The debouncing listener ignores repeat clicks until the main looper re-enables it, so a
        // double tap sends one code request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.getCode();
            }
        });

        // The confirm view is not stored on the target, only in confirmView so unbind can reach
        // it.
        view = Utils.findRequiredView(source, R.id.mine_confirm, "method 'toConfirm'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.toConfirm();
            }
        });
    }

    @Override
    public void unbind() {
        MineUserAddActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only the target's fields are nulled here. The two listeners, which capture target, are
        // removed below.
        target.inputPhone = null;
        target.inputParentName = null;
        target.inputCode = null;
        target.imageView = null;
        target.tvButton = null;
        target.getCode = null;



        getCodeView.setOnClickListener(null);
        getCodeView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
