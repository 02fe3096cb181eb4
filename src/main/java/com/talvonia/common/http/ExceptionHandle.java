/*
 * Wraps an HTTP error from Retrofit in a new Throwable with the message "1006"; any other error
 * gives null.
 */
package com.talvonia.common.http;

import retrofit2.HttpException;

public class ExceptionHandle {

    public static Throwable handleException(Throwable e) {
        if (e instanceof HttpException) {             //HTTP错误
            return new Throwable("1006", e);
        }
        return null;
    }

}
