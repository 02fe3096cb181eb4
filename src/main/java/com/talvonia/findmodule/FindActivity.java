package com.talvonia.findmodule;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.talvonia.common.base.BaseWrapperActivity;

public class FindActivity extends BaseWrapperActivity {
    /**
     * Set from the "param" intent extra by ARouter injection; it is null when the caller sent
     * none.
     */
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
