/*
 * Activity base for screens. onCreate injects router arguments, fixes the screen orientation,
 * inflates the subclass layout, binds views and sets a translucent status bar. init and initBar
 * are held back until the first onResume. A subclass supplies the layout id, init and initBar, and
 * can override screenLandscape.
 */
package com.talvonia.common.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * <p>类名称：com.talvonia.common.base.BaseWrapperActivity</p>
 *
 * @describe Activity Wrapper
 */
public abstract class BaseWrapperActivity extends BaseActivity {

    /**
     * Set by this instance's onCreate and cleared by its first onResume.
     */
    private boolean isInit;

    /**
     * Kept so that init, which runs later from onResume, can still read the restored state.
     */
    protected Bundle savedInstanceState;
    private Unbinder   bind;
    private long      exitTime = 0;
    public  String TAG      = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;

        // Router injection and the orientation request both happen before super.onCreate.
        ARouter.getInstance().inject(this);
        if (screenLandscape()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 横屏
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 竖屏
        }
        super.onCreate(savedInstanceState);


        int rootView = createRootView(savedInstanceState);
        setContentView(getLayoutInflater().inflate(rootView, null));
        // Binding runs after setContentView so that ButterKnife can find the views; the Unbinder
        // is kept for onDestroy.
        bind = ButterKnife.bind(this);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        isInit = true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only the first onResume of an instance calls init and initBar, and later resumes skip
        // them; a recreated activity is a new instance, so both run again after recreation.
        if (isInit) {
            isInit = false;
            init();
            initBar();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bind is assigned in onCreate, so this expects onCreate to have reached the binding step.
        bind.unbind();
    }


    public abstract int createRootView(Bundle savedInstanceState);

    /**
     * Defaults to portrait; return true to request landscape in onCreate.
     */
    public boolean screenLandscape() {
        return false;// 竖屏
    }

    /**
     * 初始化
     */
    public abstract void init();

    /**
     * 初始化 状态栏
     */
    public abstract void initBar();

}
