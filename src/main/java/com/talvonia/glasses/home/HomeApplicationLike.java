/*
 * Component lifecycle hook that builds the home API service when the component is created, so
 * HomeApi.getApiService can return it; stopping does nothing.
 */
package com.talvonia.glasses.home;

import com.talvonia.componentservie.IApplicationLike;
import com.talvonia.glasses.home.mvp.model.api.HomeApi;

public class HomeApplicationLike implements IApplicationLike {

    @Override
    public void onCreate() {
        HomeApi.initService();
    }

    @Override
    public void onStop() {

    }
}
