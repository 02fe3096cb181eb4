/*
 * Adds to each outgoing request the cookie strings stored under the "cookie" key, which is the key
 * ReceivedCookiesInterceptor writes.
 */
package com.talvonia.common.interceptor;

import com.talvonia.common.util.LogUtils;
import com.talvonia.common.util.SPUtils;

import java.io.IOException;
import java.util.HashSet;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AddCookiesInterceptor implements Interceptor {
    public static final String SPKEY_COOKIE = "cookie";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // An empty set is the default when nothing is stored, so a request sent before any
        // Set-Cookie response goes out with no Cookie header.
        HashSet<String> preferences = (HashSet<String>) SPUtils.getInstance().getStringSet(SPKEY_COOKIE, new HashSet<String>());
        if (preferences != null) {
            for (String cookie : preferences) {
                // Adds one Cookie header per stored string, so three stored strings give three
                // Cookie headers.
                builder.addHeader("Cookie", cookie);
                LogUtils.i("Adding Header Cookie");
            }
        }
        return chain.proceed(builder.build());
    }
}
