/*
 * Base activity that ties a Nucleus presenter to the Android lifecycle and prepares the screen for
 * subclasses. A PresenterLifecycleDelegate owns the presenter. Its state is restored in onCreate
 * and saved in onSaveInstanceState under one bundle key. The view is attached in onResume, dropped
 * in onPause, and the presenter is destroyed in onDestroy. onCreate also injects ARouter fields,
 * fixes the orientation, inflates the subclass layout and binds ButterKnife. The subclass hooks
 * init and initBar run on the first onResume after each onCreate, before the presenter takes the
 * view.
 */
package com.talvonia.common.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;

import nucleus5.factory.PresenterFactory;
import nucleus5.factory.ReflectionPresenterFactory;
import nucleus5.presenter.Presenter;
import nucleus5.view.PresenterLifecycleDelegate;
import nucleus5.view.ViewWithPresenter;

/**
 * MVP框架中的基类Activity
 */
public abstract class NucleusAppCompatActivity<P extends Presenter> extends BaseActivity implements ViewWithPresenter<P> {

    /**
     * Bundle key under which the delegate's presenter state is saved, then read back in onCreate.
     */
    private static final String PRESENTER_STATE_KEY = "presenter_state";
    public String TAG = getClass().getSimpleName();
    private PresenterLifecycleDelegate<P> presenterDelegate;
    private Unbinder bind;
    private boolean isInit = false;
    protected Bundle savedInstanceState;

    /**
     * The factory reflects on the runtime subclass, so each concrete activity can declare its own
     * presenter type.
     */
    public NucleusAppCompatActivity() {
        // 创建一个PresenterLifecycleDelegate
        presenterDelegate = new PresenterLifecycleDelegate<P>(ReflectionPresenterFactory.<P>fromViewClass(getClass()));
    }

    @NonNull
    @Override
    public PresenterFactory<P> getPresenterFactory() {
        return presenterDelegate.getPresenterFactory();
    }


    @Override
    public void setPresenterFactory(@NonNull PresenterFactory<P> presenterFactory) {
        presenterDelegate.setPresenterFactory(presenterFactory);
    }


    @Nullable
    @Override
    public P getPresenter() {
        return presenterDelegate.getPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // State is restored before the first onResume, which is where the delegate supplies the
        // presenter; a fresh launch passes a null bundle and skips this step.
        if (savedInstanceState != null)
            presenterDelegate.onRestoreInstanceState(savedInstanceState.getBundle(PRESENTER_STATE_KEY));
        this.savedInstanceState = savedInstanceState;
        /*注册ARouter*/
        ARouter.getInstance().inject(this);

        if (screenLandscape()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The layout is inflated with no parent, and ButterKnife binds only after setContentView
        // because binding needs the views to exist.
        int rootView = createRootView(savedInstanceState);
        setContentView(getLayoutInflater().inflate(rootView, null));
        /*ButterKnife绑定*/
        bind = ButterKnife.bind(this);

        /*设置透明状态栏*/
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Each activity has its own flag; onCreate arms it for the next onResume.
        isInit = true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle(PRESENTER_STATE_KEY, presenterDelegate.onSaveInstanceState());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // init and initBar run before presenterDelegate.onResume, so subclass setup is finished
        // before the presenter gets the view.
        if (isInit) {
            isInit = false;
            init();
            initBar();
        }
        presenterDelegate.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The presenter has no view while the activity is paused; onResume attaches it again.
        presenterDelegate.onDropView();
    }

    @Override
    protected void onDestroy() {
        bind.unbind();
        // The presenter is destroyed only when the activity is not being recreated for a
        // configuration change such as rotation.
        presenterDelegate.onDestroy(!isChangingConfigurations());
        super.onDestroy();
    }

    /**
     * Subclasses return true to lock the screen to landscape; otherwise onCreate locks it to
     * portrait.
     */
    public boolean screenLandscape() {
        return false;
    }

    /**
     * 第一次初始化
     */
    public abstract void init();

    public abstract void initBar();


    /**
     * Returns the layout resource id that onCreate inflates; it receives the same saved-state
     * bundle, which is null on a fresh launch.
     */
    public abstract int createRootView(Bundle savedInstanceState);


}
