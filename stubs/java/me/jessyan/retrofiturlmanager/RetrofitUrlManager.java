// Stand-in for RetrofitUrlManager written for this project. The project registers no other
// domain, so every request keeps the base URL it was built with and the client builder is
// handed back unchanged.
package me.jessyan.retrofiturlmanager;

import okhttp3.OkHttpClient;

public class RetrofitUrlManager {

    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    /**
     * Debug output would tell of changed URLs; none are changed here, so there is nothing to log.
     */
    public void setDebug(boolean debug) {
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder;
    }
}
