/*
 * Looks up the customer-service screen's list, text input and title bar in a root view and stores
 * them on the activity's fields. Taps on the send view call sendMsg, and taps on the select-image
 * view call selectImage. The binding keeps the target and both clicked views until unbind, which
 * clears the fields and removes the listeners. The one-argument constructor searches the activity
 * window's decor view, so the layout must already be in the window.
 */
package com.talvonia.glasses.mine.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.talvonia.glasses.mine.R;

public class MineCustomerServiceActivity_ViewBinding implements Unbinder {
  private MineCustomerServiceActivity target;

  private View view2131427536;

  private View view2131427535;

  public MineCustomerServiceActivity_ViewBinding(MineCustomerServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineCustomerServiceActivity_ViewBinding(final MineCustomerServiceActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is absent or the view has
    // another type, so a layout change breaks binding here rather than later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mine_customerservice_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.mine_et_content, "field 'editText'", EditText.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.mine_img_sendmsg, "method 'sendMsg'");
    view2131427536 = view;
    // The debouncing listener filters rapid repeated taps, so one quick double tap does not run
    // sendMsg twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMsg();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_img_select, "method 'selectImage'");
    view2131427535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectImage();
      }
    });
  }

  @Override
  public void unbind() {
    MineCustomerServiceActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of calling setOnClickListener
    // on a view field that is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.editText = null;
    target.titleBar = null;

    // Removing the listeners drops the anonymous classes, which hold a reference to the activity.
    view2131427536.setOnClickListener(null);
    view2131427536 = null;
    view2131427535.setOnClickListener(null);
    view2131427535 = null;
  }
}
