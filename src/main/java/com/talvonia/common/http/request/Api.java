/*
 * Lazily creates the Retrofit-backed ApiService from the RetrofitManager singleton and caches it
 * in a static SparseArray under one fixed key.
 */
package com.talvonia.common.http.request;

import android.util.SparseArray;

import com.talvonia.common.http.RetrofitManager;
import com.talvonia.common.util.LogUtils;

public class Api {

    /**
     * Read once when the class loads, from the glasses.api.domain system property, with the
     * default URL as fallback.
     */
    public static String DOMAIN = System.getProperty("glasses.api.domain", "http://api.service.example/");
    private final static int     KEY_API=1;

    static SparseArray<ApiService> serviceHashMap = new SparseArray<>();

    public static void initService(){

        // getRetrofit returns null until RetrofitManager.init has run, so calling this earlier
        // throws a NullPointerException.
        ApiService apiService = RetrofitManager.getInstance().getRetrofit().create(ApiService.class);
        LogUtils.d("initService apiService : " + apiService);
        serviceHashMap.put(KEY_API, apiService);
    }

    public static ApiService getApiService() {

        ApiService apiService = serviceHashMap.get(KEY_API);
        LogUtils.d("getApiService 1 apiService : " + apiService);
        // A missing entry triggers creation, so the first call builds the service and later calls
        // reuse it.
        if (apiService == null) {

            initService();
            apiService = serviceHashMap.get(KEY_API);
        }

        LogUtils.d("getApiService 2 apiService : " + apiService);
        return apiService;
    }
}
