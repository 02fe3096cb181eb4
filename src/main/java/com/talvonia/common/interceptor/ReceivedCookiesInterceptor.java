/*
 * Lets each request run, then saves the response's Set-Cookie values under "cookie", which
 * AddCookiesInterceptor reads back. It also stores the server Date header as epoch milliseconds
 * under "date", the key ReceivedAuthorizationInterceptor writes too.
 */
package com.talvonia.common.interceptor;

import android.net.ParseException;

import com.talvonia.common.util.SPUtils;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ReceivedCookiesInterceptor implements Interceptor {
    public static final String SP_DATE = "date";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        // Responses without Set-Cookie leave the stored set as it was; otherwise the whole set is
        // overwritten, not merged, and identical header lines collapse into one entry.
        if (!originalResponse.headers("Set-Cookie").isEmpty()) {
            HashSet<String> cookies = new HashSet<>();

            for (String header : originalResponse.headers("Set-Cookie")) {
                cookies.add(header);
            }
            SPUtils.getInstance().put("cookie", cookies);
        }
        String dateHeader = originalResponse.header("Date");
        if (dateHeader != null && !dateHeader.isEmpty()){
            long date = dateToStamp(dateHeader);
            SPUtils.getInstance().put(SP_DATE, date);
        }
        return originalResponse;
    }


    /**
     * Parses the same way as ReceivedAuthorizationInterceptor.dateToStamp.
     */
    public static long dateToStamp(String time) throws ParseException {
        Date date = new Date(time);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.getTimeInMillis();
    }
}
