/*
 * OkHttp interceptor that, at BODY level, logs method and url before the call and status, url and
 * full body after it. At NONE it only passes the request on.
 */
package com.talvonia.common.interceptor;

import com.talvonia.common.util.LogUtils;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSource;

/**
 * 网络日志：at BODY level logs each request and its response body. The body is read into the
 * response's buffer, where the app interceptors (ReloginInterceptor) read it again.
 */
public class HttpLoggingInterceptor implements Interceptor {

    public enum Level {
        NONE,
        BODY
    }

    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Starts at NONE, so nothing is logged until setLevel is called.
     */
    private Level level = Level.NONE;

    public HttpLoggingInterceptor setLevel(Level level) {
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        LogUtils.d("--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        ResponseBody body = response.body();
        String bodyString = "";
        if (body != null) {
            BufferedSource source = body.source();
            // Loads the whole body into memory; reading a clone of the buffer then leaves the body
            // unread for the caller.
            source.request(Long.MAX_VALUE);
            // The body is decoded as UTF-8 whatever its Content-Type says.
            bodyString = source.buffer().clone().readString(UTF8);
        }
        LogUtils.d("<-- " + response.code() + " " + request.url() + " " + bodyString);
        return response;
    }
}
