/*
 * Adds headers from Utils.getHeaders to each outgoing request and logs the map first. It works
 * like AddHeaderInterceptor, apart from the logging and a constructor that takes a map.
 */
package com.talvonia.common.interceptor;

import com.talvonia.common.util.LogUtils;
import com.talvonia.common.util.Utils;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    private Map<String, Object> headerMaps = new TreeMap<>();

    public HeaderInterceptor(Map<String, Object> headerMaps) {
        this.headerMaps = headerMaps;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        headerMaps = Utils.getHeaders(Utils.getApp());
        LogUtils.d("HeaderInterceptor headerMaps : " + headerMaps);
        Request.Builder builder = chain.request().newBuilder();
        // A null or empty map leaves the request unchanged; any value that is not a String fails
        // the cast below with ClassCastException.
        if (headerMaps != null && headerMaps.size() > 0) {
            for (Map.Entry<String, Object> entry : headerMaps.entrySet()) {
                builder.addHeader(entry.getKey(), (String) entry.getValue());
            }
        }
        return chain.proceed(builder.build());
    }
}
