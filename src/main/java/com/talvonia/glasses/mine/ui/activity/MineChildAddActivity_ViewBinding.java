/*
 * Binds MineChildAddActivity's fields to views in a source view. It also sets debounced click
 * listeners that call showheight, selectBirth and addChild on the activity. unbind clears the
 * fields and detaches the listeners; it may run only once per binding.
 */
package com.talvonia.glasses.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.talvonia.glasses.mine.R;

public class MineChildAddActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as cleared.
   */
  private MineChildAddActivity target;

  /**
   * Kept so that unbind can remove this view's click listener. The same holds for the next two
   * fields.
   */
  private View view2131427499;

  private View view2131427497;

  private View view2131427528;

  @UiThread
  public MineChildAddActivity_ViewBinding(MineChildAddActivity target) {
    // Uses the activity's window decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineChildAddActivity_ViewBinding(final MineChildAddActivity target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.mine_common_img, "field 'imageView'", ImageView.class);
    target.tvButton = Utils.findRequiredViewAsType(source, R.id.mine_common_txt, "field 'tvButton'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'titleBar'", TitleBar.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.mine_addchild_sex_container, "field 'radioGroup'", RadioGroup.class);
    // The height view is both a click target here and item 2 of editTextList below. Tapping it
    // opens the height dialog.
    view = Utils.findRequiredView(source, R.id.mine_addchild_height, "method 'showheight'");
    view2131427499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showheight();
      }
    });
    // The birth view is both a click target and item 1 of editTextList. Tapping it opens the date
    // picker.
    view = Utils.findRequiredView(source, R.id.mine_addchild_birth, "method 'selectBirth'");
    view2131427497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBirth();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_framelayout_button, "method 'addChild'");
    view2131427528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addChild();
      }
    });
    // Order matters: the activity treats item 0 as the first sex button when deciding sex.
    target.radioButtons = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.mine_addchild_male, "field 'radioButtons'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.mine_addchild_female, "field 'radioButtons'", RadioButton.class));
    // This order fixes the indexes the activity uses: 0 name, 1 birth date, 2 height, 3 weight.
    target.editTextList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.mine_addchild_name, "field 'editTextList'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.mine_addchild_birth, "field 'editTextList'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.mine_addchild_height, "field 'editTextList'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.mine_addchild_weight, "field 'editTextList'", EditText.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    MineChildAddActivity target = this.target;
    // A second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.tvButton = null;
    target.titleBar = null;
    target.radioGroup = null;
    target.radioButtons = null;
    target.editTextList = null;

    // Detaching the listeners stops the views from holding callbacks into the released activity.
    view2131427499.setOnClickListener(null);
    view2131427499 = null;
    view2131427497.setOnClickListener(null);
    view2131427497 = null;
    view2131427528.setOnClickListener(null);
    view2131427528 = null;
  }
}
