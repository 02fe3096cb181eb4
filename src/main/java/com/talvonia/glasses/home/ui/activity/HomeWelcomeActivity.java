/*
 * Welcome screen that shows its layout and applies the default immersive bar setup. A click on the
 * startup view, wired by its binding, calls toLogin, which opens the route declared on
 * HomeToRegisterActivity.
 */
package com.talvonia.glasses.home.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.talvonia.common.base.BaseWrapperActivity;
import com.talvonia.glasses.home.R;

@Route(path = "/home/welcomeActivity")
public class HomeWelcomeActivity extends BaseWrapperActivity {
  void toLogin() {
    ARouter.getInstance().build("/home/loginRegisetActivity")
        .navigation();
  }
  @Override
  public int createRootView(Bundle savedInstanceState) {
    return R.layout.home_activity_welcome;
  }

  @Override
  public void init() {

  }

  @Override
  public void initBar() {
    ImmersionBar.with(this).init();
  }
}
