/*
 * Shows the screen reached by the route /find/FindActivity, which displays the routed string extra
 * param in a text view and sets its own title. initBar is left empty, so no bar setup runs.
 */
package com.talvonia.findmodule;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.talvonia.common.base.BaseWrapperActivity;

@Route(path = "/find/FindActivity")
public class FindActivity extends BaseWrapperActivity {
    @Autowired
    String param;

    @Override
    public int createRootView(Bundle savedInstanceState) {
        return R.layout.find_activity_find;
    }

    @Override
    public void init() {
        ((TextView) findViewById(R.id.txt)).setText("接收参数:" + param);

        setTitle("发现");
    }

    @Override
    public void initBar() {

    }
}
