package com.talvonia.common.http;

import retrofit2.HttpException;

public class ExceptionHandle {

    public static Throwable handleException(Throwable e) {
        Throwable ex;
        if (e instanceof HttpException) {             //HTTP错误
            HttpException httpException = (HttpException) e;
            ex = new Throwable("1006", e);
            return ex;
        }
        return null;
    }

}
