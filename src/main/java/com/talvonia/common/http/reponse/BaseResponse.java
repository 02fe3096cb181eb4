package com.talvonia.common.http.reponse;

/**
 * Body of every server answer, filled by Gson. data is typed by the ApiService method; raw uses
 * (and ReloginInterceptor's BaseResponse.class) leave it as Gson's plain map.
 */
public class BaseResponse<T> {
    public int code;
    public String message;
    public T data;

    /**
     * Only 200 is success; every other code carries a readable message.
     */
    public boolean succeed() {
        return code == 200;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
