/*
 * Binds MineSettingActivity's views from a root view and attaches six click handlers, and unbind
 * undoes both. The constructor looks up each required id in source and assigns it to a field on
 * the target. The views that get listeners are also kept in this object's own fields, so unbind
 * can detach them later. unbind must run once, after construction: it nulls the target reference
 * first, so a second call throws.
 */
package com.talvonia.glasses.mine.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.talvonia.glasses.mine.R;

public class MineSettingActivity_ViewBinding implements Unbinder {
    private MineSettingActivity target;

    /**
     * These six views carry click listeners and are kept only so unbind can null those listeners.
     * unbind dereferences each one, so the constructor must have set all six.
     */
    private View tvUnbindView;
    private View rlDateView;
    private View rlProvinceView;
    private View rlSexView;
    private View rlHeightView;
    private View logOutButtonView;

    public MineSettingActivity_ViewBinding(MineSettingActivity target) {
        // The window's decor view is the search root, so the activity's content view must be set
        // before this runs, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public MineSettingActivity_ViewBinding(final MineSettingActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class. The quoted text names the field in that error.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.mine_common_img, "field 'imageView'", ImageView.class);
        target.tvButton = Utils.findRequiredViewAsType(source, R.id.mine_common_txt, "field 'tvButton'", TextView.class);
        target.tvHeight = Utils.findRequiredViewAsType(source, R.id.mine_setting_height, "field 'tvHeight'", TextView.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.mine_setting_sex, "field 'tvGender'", TextView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'titleBar'", TitleBar.class);
        target.tvBirth = Utils.findRequiredViewAsType(source, R.id.mine_setting_birth, "field 'tvBirth'", TextView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.mine_setting_container, "field 'container'", LinearLayout.class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.mine_setting_area, "field 'tvArea'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.mine_setting_name, "field 'etName'", EditText.class);
        target.etWeight = Utils.findRequiredViewAsType(source, R.id.mine_settring_weight, "field 'etWeight'", EditText.class);
        target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);

        // The tv_unbind view is both stored in target.tvUnbind and given a handler that calls
        // target.unbind(), an activity method separate from this class's unbind.
        view = Utils.findRequiredView(source, R.id.tv_unbind, "field 'tvUnbind' and method 'unbind'");
        target.tvUnbind = Utils.castView(view, R.id.tv_unbind, "field 'tvUnbind'", TextView.class);
        tvUnbindView = view;
        // DebouncingOnClickListener ignores further clicks until the main looper re-enables it, so
        // a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.unbind();
            }
        });
        // vLogout is held as a plain View, with no cast and no listener.
        target.vLogout = Utils.findRequiredView(source, R.id.v_logout, "field 'vLogout'");

        // The row views from here on are bound only for their click handlers and are not stored on
        // the target.
        view = Utils.findRequiredView(source, R.id.mine_setting_rl_date, "method 'choooseBirth'");
        rlDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.choooseBirth();
            }
        });

        view = Utils.findRequiredView(source, R.id.mine_setting_rl_province, "method 'showArea'");
        rlProvinceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.showArea();
            }
        });

        view = Utils.findRequiredView(source, R.id.mine_setting_rl_sex, "method 'showSex'");
        rlSexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.showSex();
            }
        });

        view = Utils.findRequiredView(source, R.id.mine_setting_rl_height, "method 'showHeight'");
        rlHeightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.showHeight();
            }
        });

        view = Utils.findRequiredView(source, R.id.mine_framelayout_button, "method 'logOut'");
        logOutButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.logOut();
            }
        });
        
        // textViewList reuses the sex, birth, height and area views that single fields already
        // hold, so both refer to the same four TextViews, in the order written here.
        target.textViewList = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.mine_setting_sex, "field 'textViewList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.mine_setting_birth, "field 'textViewList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.mine_setting_height, "field 'textViewList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.mine_setting_area, "field 'textViewList'", TextView.class));
        // editTextList holds school detail, grade, weight and name in that order. Weight and name
        // are also held in etWeight and etName.
        target.editTextList = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.mine_setting_schooldetail, "field 'editTextList'", EditText.class), Utils.findRequiredViewAsType(source, R.id.mine_setting_grade, "field 'editTextList'", EditText.class), Utils.findRequiredViewAsType(source, R.id.mine_settring_weight, "field 'editTextList'", EditText.class), Utils.findRequiredViewAsType(source, R.id.mine_setting_name, "field 'editTextList'", EditText.class));
    }

    @Override
    public void unbind() {
        MineSettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is read into a local and the field nulled first, so a repeat call fails at
        // the null check above.
        this.target = null;

        // Nulling the target's fields drops its references into the view tree.
        target.imageView = null;
        target.tvButton = null;
        target.tvHeight = null;
        target.tvGender = null;
        target.titleBar = null;
        target.tvBirth = null;
        target.container = null;
        target.tvArea = null;
        target.etName = null;
        target.etWeight = null;
        target.tvDeviceName = null;
        target.tvUnbind = null;
        target.vLogout = null;
        target.textViewList = null;
        target.editTextList = null;


        // Listeners are removed before the references are dropped, because each anonymous listener
        // captures target and would otherwise keep it reachable from the views.
        tvUnbindView.setOnClickListener(null);
        tvUnbindView = null;
        rlDateView.setOnClickListener(null);
        rlDateView = null;
        rlProvinceView.setOnClickListener(null);
        rlProvinceView = null;
        rlSexView.setOnClickListener(null);
        rlSexView = null;
        rlHeightView.setOnClickListener(null);
        rlHeightView = null;
        logOutButtonView.setOnClickListener(null);
        logOutButtonView = null;
    }
}
