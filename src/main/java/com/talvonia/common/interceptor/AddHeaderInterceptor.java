/*
 * Copies the headers returned by Utils.getHeaders onto every outgoing request, fetching them again
 * for each request so that changes show up on the next call.
 */
package com.talvonia.common.interceptor;

import com.talvonia.common.util.Utils;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AddHeaderInterceptor implements Interceptor {
    private Map<String, Object> headerMaps = new TreeMap<>();

    @Override
    public Response intercept(Chain chain) throws IOException {
        headerMaps = Utils.getHeaders(Utils.getApp());
        Request.Builder builder = chain.request().newBuilder();
        if (headerMaps != null && headerMaps.size() > 0) {
            for (Map.Entry<String, Object> entry : headerMaps.entrySet()) {
                // Each value must be a String or the cast throws ClassCastException; addHeader
                // appends, so a name already on the request ends up with two values.
                builder.addHeader(entry.getKey(), (String) entry.getValue());
            }
        }
        return chain.proceed(builder.build());
    }
}
