/*
 * Builds one shared Retrofit instance on top of an OkHttp client whose builder is created by the
 * lazily made singleton and then extended by chained setter calls. The constructor wraps the
 * builder with the URL manager, sets 30-second read and connect timeouts, and adds a header
 * network interceptor and a logging interceptor that logs bodies only when AppConstant.DEBUG is
 * set. Callers then add headers, interceptors, TLS settings, cookie handling or a disk cache, and
 * finally call init with the base URL, which builds the client and a Retrofit with RxJava2 and
 * Gson support. Settings added after init reach no client until init runs again, and both getters
 * return null before the first init.
 */
package com.talvonia.common.http;

import android.os.Environment;
import android.text.TextUtils;

import com.talvonia.common.base.AppConstant;
import com.talvonia.common.interceptor.AddHeaderInterceptor;
import com.talvonia.common.interceptor.CacheInterceptor;
import com.talvonia.common.interceptor.HeaderInterceptor;
import com.talvonia.common.interceptor.HttpLoggingInterceptor;
import com.talvonia.common.interceptor.ReceivedAuthorizationInterceptor;
import com.talvonia.common.interceptor.ReloginInterceptor;
import com.talvonia.common.util.LogUtils;

import java.io.File;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 名称：RetrofitManager
 * 描述：Http工具类
 *
 */

public class RetrofitManager {

    private Retrofit mRetrofit;
    private OkHttpClient mOkHttpClient;
    /**
     * One builder lives for the whole process, so each init builds from every setting added so
     * far, and repeated setter calls stack more interceptors.
     */
    private OkHttpClient.Builder mOkHttpClientBuilder;

    /**
     * Holder idiom: the JVM loads this class, and so runs the private constructor, only on the
     * first getInstance call, which gives lazy, thread-safe creation without locks.
     */
    private static class NetWorkManagerHolder{
        private static final RetrofitManager INSTANCE = new RetrofitManager();
    }

    public static final RetrofitManager getInstance() {
        return NetWorkManagerHolder.INSTANCE;
    }

    /**
     * Call after all setters. Retrofit's builder throws if domain is not a valid URL, or if it has
     * a path that does not end in a slash.
     */
    public void init(String domain){

        mOkHttpClient = mOkHttpClientBuilder.build();
        mRetrofit = new Retrofit.Builder()
                .baseUrl(domain)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(mOkHttpClient)
                .build();
    }

    public OkHttpClient getOkhttpClient(){
        return mOkHttpClient;
    }

    private RetrofitManager(){

        mOkHttpClientBuilder = new OkHttpClient.Builder();
        // Keeps the builder the URL manager returns, so whatever it attaches stays part of every
        // client built later.
        mOkHttpClientBuilder = RetrofitUrlManager.getInstance().with(mOkHttpClientBuilder);

        mOkHttpClientBuilder.readTimeout(30, TimeUnit.SECONDS);
        mOkHttpClientBuilder.connectTimeout(30, TimeUnit.SECONDS);

        //add header interceptor
        mOkHttpClientBuilder.addNetworkInterceptor(new AddHeaderInterceptor());

        // 添加intercepter
        mOkHttpClientBuilder.addNetworkInterceptor(new HttpLoggingInterceptor()
                .setLevel(AppConstant.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE));
    }

    /**
     * Adds an application-level interceptor, unlike the network ones in the constructor. Each call
     * adds another HeaderInterceptor and does not replace an earlier one.
     */
    public RetrofitManager setHeaders(Map<String, Object> headMap) {
        LogUtils.d("setHeaders headMap : " + headMap);
        mOkHttpClientBuilder.addInterceptor(new HeaderInterceptor(headMap));
        return this;
    }

    public RetrofitManager addInterceptor(Interceptor interceptor) {
        mOkHttpClientBuilder.addInterceptor(interceptor);
        return this;
    }

    /**
     * 添加https支持
     */
    public RetrofitManager setSslSocketFactory() {
        // The trust manager and socket factory it returns replace any TLS setting made earlier on
        // the builder.
        SSLUtils.SSLParams sslParams = SSLUtils.getSslSocketFactory();
        mOkHttpClientBuilder.sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager);
        return this;
    }

    public RetrofitManager setSslSocketFactory(InputStream... certificates) {
        SSLUtils.SSLParams sslParams = SSLUtils.getSslSocketFactory(certificates);
        mOkHttpClientBuilder.sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager);
        return this;
    }

    /**
     * 添加cookie支持
     */
    public RetrofitManager setCookie(boolean cookie) {
        // With false nothing is added, and nothing here removes the two interceptors once they are
        // in place.
        if (cookie) {
            mOkHttpClientBuilder.addInterceptor(new ReloginInterceptor()).
                    addInterceptor(new ReceivedAuthorizationInterceptor());
        }
        return this;
    }

    /**
     * 添加默认缓存支持
     */
    public RetrofitManager setCache() {
        File cacheFile = new File(Environment.getExternalStorageDirectory().getPath() + "/rxHttpCacheData");
        // 100 * 1024 * 1024 = 104,857,600 bytes (100 MiB); the int is widened to long for Cache.
        int cacheSize = 100 * 1024 * 1024;
        CacheInterceptor interceptor = new CacheInterceptor();
        Cache cache = new Cache(cacheFile, cacheSize);
        // The same interceptor is registered at both levels, so it sees each request before
        // OkHttp's cache and each network response before it is stored.
        mOkHttpClientBuilder.addInterceptor(interceptor)
                .addNetworkInterceptor(interceptor)
                .cache(cache);

        return this;
    }

    /**
     * 设置自定义缓存策略
     * @param cacheDirect 缓存路径
     * @param cacheMaxSize 缓存大小
     */
    public RetrofitManager setCache(String cacheDirect, long cacheMaxSize) {
        // A null or empty path, or a size of zero or less, leaves the builder untouched and raises
        // no error.
        if (!TextUtils.isEmpty(cacheDirect) && cacheMaxSize > 0){
            CacheInterceptor interceptor = new CacheInterceptor();
            Cache cache = new Cache(new File(cacheDirect), cacheMaxSize);
            mOkHttpClientBuilder.addInterceptor(interceptor)
                    .addNetworkInterceptor(interceptor)
                    .cache(cache);
        }
        return this;
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }
}
