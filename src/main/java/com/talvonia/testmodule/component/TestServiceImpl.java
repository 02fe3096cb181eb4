/*
 * ARouter-registered TestService that shows a short toast. init must run before sayHello so that
 * mContext is set.
 */
package com.talvonia.testmodule.component;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.widget.Toast;

import com.talvonia.componentservie.test.TestService;

@Route(path = "/test/service/TestService")
public class TestServiceImpl implements TestService {

    /**
     * Assigned only by init.
     */
    private Context mContext;

    @Override
    public void sayHello() {
        Toast.makeText(mContext, "hello from test module", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void init(Context context) {
        mContext = context;
    }
}
