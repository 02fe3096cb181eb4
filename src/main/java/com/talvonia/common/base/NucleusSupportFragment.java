/*
 * Base fragment that ties a Nucleus presenter to the fragment lifecycle through
 * PresenterLifecycleDelegate, injects ARouter fields and binds ButterKnife views. Subclasses give
 * the layout through createView and set up in init. The presenter's state is saved under one
 * bundle key and restored in onCreate. The view is attached on resume and dropped on pause, and
 * the presenter is destroyed only when the activity is not being recreated for a configuration
 * change.
 */
package com.talvonia.common.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import nucleus5.factory.PresenterFactory;
import nucleus5.factory.ReflectionPresenterFactory;
import nucleus5.presenter.Presenter;
import nucleus5.view.PresenterLifecycleDelegate;
import nucleus5.view.ViewWithPresenter;

/**
 * MVP框架中的基类Fragment, the fragment counterpart of NucleusAppCompatActivity
 */
public abstract class NucleusSupportFragment<P extends Presenter> extends BaseFragment implements ViewWithPresenter<P> {

    private static final String PRESENTER_STATE_KEY = "presenter_state";
    public String TAG = getClass().getSimpleName();
    /**
     * The reflection factory builds the presenter class named by the subclass's RequiresPresenter
     * annotation.
     */
    private PresenterLifecycleDelegate<P> presenterDelegate =
            new PresenterLifecycleDelegate<>(ReflectionPresenterFactory.<P>fromViewClass(getClass()));
    private Unbinder bind;
    protected Bundle savedInstanceState;
    protected BaseActivity activity;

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
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity is not a BaseActivity.
        activity = (BaseActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation there is no saved state, so nothing is restored.
        if (savedInstanceState != null)
            presenterDelegate.onRestoreInstanceState(savedInstanceState.getBundle(PRESENTER_STATE_KEY));
        /*注册ARouter*/
        ARouter.getInstance().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        // With a null parent, the layout params on the XML root are not applied against the
        // container.
        View view = inflater.inflate(createView(), null);
        /*ButterKnife绑定*/
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs after the activity's onCreate, so subclasses can use both the bound views and
        // the activity there.
        init();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle(PRESENTER_STATE_KEY, presenterDelegate.onSaveInstanceState());
    }

    @Override
    public void onResume() {
        super.onResume();
        presenterDelegate.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dropping the view on every pause leaves the presenter without a view until the next
        // onResume.
        presenterDelegate.onDropView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bind.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing true ends the presenter for good; during a configuration change false keeps it
        // for the recreated fragment.
        presenterDelegate.onDestroy(!getActivity().isChangingConfigurations());
    }

    public abstract int createView();

    /**
     * 初始化
     */
    public abstract void init();
}
