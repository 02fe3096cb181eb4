/*
 * Fragment base that keeps weak references to its context and host activity, inflates and binds
 * the subclass layout, and calls init once the host activity's onCreate has finished. onAttach
 * runs before onCreateView, so activity is set before ctx. Subclasses supply the layout id and
 * init.
 */
package com.talvonia.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.lang.ref.WeakReference;

/**
 * <p>类名称：com.talvonia.common.base.BaseWrapperFragment</p>
 *
 * @describe Fragment Wrapper
 */
public abstract class BaseWrapperFragment extends BaseFragment {

    protected Context ctx;
    private WeakReference<Context> contextWeakReference;

    protected BaseActivity activity;
    private WeakReference<BaseActivity> activityWeakReference;

    protected LayoutInflater inflater;
    protected ViewGroup      container;
    protected Bundle         savedInstanceState;
    private Unbinder        bind;
    public  String TAG = getClass().getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        this.savedInstanceState = savedInstanceState;

        // The reference is created once per fragment instance and reused when the view is created
        // again, so ctx keeps the first inflater's context; get() returns null once that context
        // is collected.
        if (contextWeakReference == null) {
            contextWeakReference = new WeakReference<>(inflater.getContext());
        }
        ctx = contextWeakReference.get();

        // Inflating with a null parent means the root view's XML layout params are not resolved
        // against the container.
        View view = inflater.inflate(createView(), null);
        bind = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * @param context 弱引用传递Activity Context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (activityWeakReference == null) {
            // The cast needs the host to be a BaseActivity; the weak reference is made only once,
            // so a later attach keeps pointing at the first host.
            activityWeakReference = new WeakReference<>((BaseActivity) getActivity());
        }
        activity = activityWeakReference.get();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Called after onCreateView, so the bound views already exist when init runs.
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds whatever the most recent onCreateView bound.
        bind.unbind();
    }

    public abstract int createView();

    /**
     * 初始化
     */
    public abstract void init();

}
