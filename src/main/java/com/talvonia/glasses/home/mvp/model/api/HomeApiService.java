package com.talvonia.glasses.home.mvp.model.api;

import com.talvonia.common.http.reponse.BaseResponse;
import com.talvonia.glasses.home.model.LoginModel;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * api服务
 */
public interface HomeApiService {

    /**
     * 登录
     * @param phone
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("/v1/user/login")
    Observable<BaseResponse<LoginModel>> login(@Field("phone") String phone, @Field("password") String password);

}
