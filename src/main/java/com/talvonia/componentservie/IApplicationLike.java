/*
 * Lifecycle contract for components: Router calls onCreate on registration and onStop on removal.
 */
package com.talvonia.componentservie;

/**
 * 组件的基类
 */
public interface IApplicationLike {
    void onCreate();

    void onStop();
}
