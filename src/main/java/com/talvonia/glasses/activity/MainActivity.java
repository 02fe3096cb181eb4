/*
 * Shows the screen at route /app/MainActivity, whose button navigates to /home/containerActivity
 * with the string extra param set to paramFromApp. The screen hides the title bar's left view and
 * calls TestService.sayHello on every resume. Both fields are filled from outside: titleLayout by
 * view binding and testService by ARouter.
 */
package com.talvonia.glasses.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.bar.TitleBar;
import com.talvonia.common.base.BaseWrapperActivity;
import com.talvonia.componentservie.test.TestService;
import com.talvonia.glasses.R;

import butterknife.BindView;

@Route(path = "/app/MainActivity")
public class MainActivity extends BaseWrapperActivity {
    @BindView(R.id.layout_title)
    TitleBar titleLayout;

    @Override
    public void init() {
        findViewById(R.id.btn).setOnClickListener(v ->
                ARouter.getInstance().build("/home/containerActivity").withString("param", "paramFromApp").navigation());

        // INVISIBLE rather than GONE keeps the view's layout space in the bar.
        titleLayout.getLeftView().setVisibility(View.INVISIBLE);
    }

    @Override
    public void initBar() {

    }

    @Autowired
    TestService testService;

    @Override
    protected void onResume() {
        super.onResume();

        testService.sayHello();
    }

    @Override
    public int createRootView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }
}
