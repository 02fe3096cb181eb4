/*
 * Holds one process-wide Retrofit proxy for HomeApiService in a static SparseArray. initService
 * creates and stores it, and getApiService reads it back.
 */
package com.talvonia.glasses.home.mvp.model.api;

import android.util.SparseArray;

import com.talvonia.common.http.RetrofitManager;

public class HomeApi {

    // 保存接口服务的容器
    static SparseArray<HomeApiService> serviceHashMap = new SparseArray<>();

    /**
     * 服务接口的key值。
     */
    private static final int KEY_API = 0x01;

    /**
     * 初始化接口服务。
     */
    public static void initService() {
        // 获取远程接口
        HomeApiService service = RetrofitManager.getInstance().getRetrofit().create(HomeApiService.class);
        // The proxy is stored under the single key, so calling initService again replaces the
        // previous proxy.
        serviceHashMap.put(KEY_API,service);

    }

    /**
     * 获取接口。
     * @return 服务接口。
     */
    public static HomeApiService getApiService(){

        // Returns null if initService has not run yet, because SparseArray.get yields null for a
        // missing key.
        HomeApiService   api = serviceHashMap.get(KEY_API);

        return  api;
    }

}
