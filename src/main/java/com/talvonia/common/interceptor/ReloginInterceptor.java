/*
 * Inspects every response body for a code listed in AppConstant.TOKEN_CODES and, when one is
 * found, asks ReloginController to start the login flow. The response is always handed on
 * unchanged, whether or not the code matched and whether or not parsing worked.
 */
package com.talvonia.common.interceptor;

import com.melrevel.relogin.utils.ReloginController;
import com.google.gson.Gson;
import com.talvonia.common.base.AppConstant;
import com.talvonia.common.http.reponse.BaseResponse;
import com.talvonia.common.util.LogUtils;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

public class ReloginInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Bodies are always decoded as UTF-8; the charset in the response's Content-Type is not
     * consulted.
     */
    private Charset charset = UTF8;
    private Gson gson = new Gson();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        // Reads the whole body into the buffer first, so the copy below holds all of it
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();
        // Read from a copy so the original body stays unconsumed
        Buffer clone = buffer.clone();
        String bodyString = clone.readString(charset);
        try {
            // Gson returns null for an empty body, and a malformed or non-JSON body throws an
            // exception that is only logged, so neither case stops the response.
            BaseResponse baseResponse = gson.fromJson(bodyString, BaseResponse.class);
            if (baseResponse == null) return response;
            // toLogin is called synchronously inside intercept, before the response reaches the
            // caller.
            if (AppConstant.TOKEN_CODES.indexOf(baseResponse.code) != -1)
                ReloginController.getInstance().toLogin();
        } catch (Exception e) {
            LogUtils.d("ReloginInterceptor exception : " + e);
        }
        return response;
    }
}
