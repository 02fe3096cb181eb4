/*
 * Lets each request run, then stores the first Authorization header of the response under
 * "Authorization" and the server's Date header, as epoch milliseconds, under "date".
 * ReceivedCookiesInterceptor writes the same "date" key, so the latest response seen by either
 * interceptor sets it.
 */
package com.talvonia.common.interceptor;

import android.net.ParseException;

import com.talvonia.common.util.SPUtils;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ReceivedAuthorizationInterceptor implements Interceptor {
    public static final String SP_DATE = "date";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        if (!originalResponse.headers("Authorization").isEmpty()) {
            String token = originalResponse.headers("Authorization").get(0);
            SPUtils.getInstance().put("Authorization", token);
        }

        String dateHeader = originalResponse.header("Date");
        if (dateHeader != null && !dateHeader.isEmpty()){
            long date = dateToStamp(dateHeader);
            SPUtils.getInstance().put(SP_DATE, date);
        }
        return originalResponse;
    }


    /**
     * new Date(String) parses the header text, and a value it cannot parse throws
     * IllegalArgumentException out of intercept; the Calendar then returns that same instant in
     * milliseconds.
     */
    public static long dateToStamp(String time) throws ParseException {
        Date date = new Date(time);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.getTimeInMillis();
    }
}
