/*
 * Declares the Retrofit endpoints the client calls, each returning an RxJava2 Observable of a
 * BaseResponse that is typed with its payload where one is expected. All paths but the last start
 * with /glassApi/ and take an api_version argument that Retrofit puts into the path. Methods
 * marked FormUrlEncoded send their Field arguments as a form body, GET methods send Query
 * arguments in the URL, and uploadDayStat sends an object that Gson turns into JSON. Every path
 * begins with a slash, so it resolves against the host of the base URL and drops any path that URL
 * carries.
 */
package com.talvonia.common.http.request;

import com.talvonia.common.database.entity.UserInfo;
import com.talvonia.common.http.reponse.BaseResponse;
import com.talvonia.common.http.reponse.MessageBean;
import com.talvonia.common.http.reponse.StudentData;
import com.talvonia.common.http.reponse.TimerTopEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * 获取验证码
     * @param api_version
     * @param sceneType
     * @param phoneNum
     * @return
     */
    @GET("/glassApi/{api_version}/user/getValidationCode")
    Observable<BaseResponse> getValidationCode(@Path("api_version") String api_version
            , @Query("sceneCode") int sceneType
            , @Query("phone") String phoneNum);

    /**
     * Form POST carrying only the phone number; the raw BaseResponse has no typed payload.
     */
    @FormUrlEncoded
    @POST("/glassApi/{api_version}/user/loginOut")
    Observable<BaseResponse> adminLogout(@Path("api_version") String api_version
            , @Field("phone") String phoneNum);

    /**
     * Field names must match the server's exactly: this one sends passWord, while register and
     * login send password.
     */
    @FormUrlEncoded
    @POST("/glassApi/{api_version}/user/modifyPassWord")
    Observable<BaseResponse> forgetPwd(@Path("api_version") String api_version
            , @Field("phone") String phoneNum
            , @Field("code") String code
            , @Field("passWord") String pwd);

    /**
     * Sends childName, code, password and phone as form fields; Gson parses the payload as
     * StudentData.
     */
    @FormUrlEncoded
    @POST("/glassApi/{api_version}/user/register")
    Observable<BaseResponse<StudentData>> register(@Path("api_version") String api_version
            , @Field("childName") String childName
            , @Field("code") String code
            , @Field("password") String pwd
            , @Field("phone") String phoneNum);

    /**
     * codeLogin below has the same shape, with a code field in place of password.
     */
    @FormUrlEncoded
    @POST("/glassApi/{api_version}/user/login")
    Observable<BaseResponse<StudentData>> login(@Path("api_version") String api_version
            , @Field("password") String pwd
            , @Field("phone") String phoneNum);

    @FormUrlEncoded
    @POST("/glassApi/{api_version}/user/codeLogin")
    Observable<BaseResponse<StudentData>> codeLogin(@Path("api_version") String api_version
            , @Field("code") String code
            , @Field("phone") String phoneNum);

    /**
     * userId is an int here, while the stat and message endpoints send ids as strings.
     */
    @FormUrlEncoded
    @POST("/glassApi/{api_version}/user/refreshToken")
    Observable<BaseResponse> refreshToken(@Path("api_version") String api_version
            , @Field("phone") String phoneNum
            , @Field("userId") int userId);

    /**
     * POST without FormUrlEncoded and with only a path argument, so Retrofit sends an empty
     * request body.
     */
    @POST("/glassApi/{api_version}/student/list")
    Observable<BaseResponse<StudentData>> listStudent(@Path("api_version") String api_version);

    /**
     * birthday is sent as a string and sex, stature and weight as ints; updateStudent sends weight
     * as a float instead.
     */
    @FormUrlEncoded
    @POST("/glassApi/{api_version}/user/addChild")
    Observable<BaseResponse> addChild(@Path("api_version") String api_version
            , @Field("birthday") String birthday
            , @Field("childName") String childName
            , @Field("sex") int sex
            , @Field("stature") int stature
            , @Field("weight") int weight);

    /**
     * studentId is an int here, as in bind, unbind and getBindState.
     */
    @FormUrlEncoded
    @POST("/glassApi/{api_version}/student/switchUser")
    Observable<BaseResponse> switchUser(@Path("api_version") String api_version
            , @Field("studentId") int studentId);

    /**
     * Pairs a hardware MAC string with a student id; unbind takes only the student id.
     */
    @FormUrlEncoded
    @POST("/glassApi/{api_version}/device/bind")
    Observable<BaseResponse> bind(@Path("api_version") String api_version
            , @Field("hardwareMac") String hardwareMac
            , @Field("studentId") int studentId);

    @FormUrlEncoded
    @POST("/glassApi/{api_version}/device/unbind")
    Observable<BaseResponse> unbind(@Path("api_version") String api_version
            , @Field("studentId") int studentId);

    /**
     * GET, so studentId goes into the query string; Gson parses the payload as UserInfo.
     */
    @GET("/glassApi/{api_version}/device/getBindState")
    Observable<BaseResponse<UserInfo>> getBindState(@Path("api_version") String api_version
            , @Query("studentId") int studentId);

    /**
     * 新上传
     * @param api_version
     * @param dayStatRequest
     * @return
     */
    @POST("/glassApi/{api_version}/device/uploadStat")
    Observable<BaseResponse> uploadDayStat(@Path("api_version") String api_version
            , @Body UploadDayStatRequest dayStatRequest);

    /**
     * 获取设备当天的数据
     * @param api_version
     * @param studentId
     * @return
     */
    @FormUrlEncoded
    @POST("/glassApi/{api_version}/device/getDayStat")
    Observable<BaseResponse<UploadDayStatRequest>> getDayStat(@Path("api_version") String api_version
            , @Field("studentId") int studentId
            , @Field("date") long date);

    /**
     * Same fields as getDayStat, but Gson parses the payload as a List of UploadDayStatRequest.
     */
    @FormUrlEncoded
    @POST("/glassApi/{api_version}/device/getDayStatList")
    Observable<BaseResponse<List<UploadDayStatRequest>>> getDayStatList(@Path("api_version") String api_version
            , @Field("studentId") int studentId
            , @Field("date") long date);

    /**
     * Sends useTime, studentId and someday as form fields; updateWalkStep and updateOuterTime
     * follow the same pattern with their own count field.
     */
    @FormUrlEncoded
    @POST("/glassApi/{api_version}/stat/updateUseTime")
    Observable<BaseResponse> addUseTime(@Path("api_version") String api_version
            , @Field("useTime") int useTime
            , @Field("studentId") String studentId
            , @Field("someday") String someday);

    /**
     * GET with studentId as a query parameter; getOuterTime and getWalkStepTop share this shape
     * and the TimerTopEntity payload.
     */
    @GET("/glassApi/{api_version}/stat/getUseTop")
    Observable<BaseResponse<TimerTopEntity>> getUseTimeTop(@Path("api_version") String api_version
            , @Query("studentId") String studentId);

    @FormUrlEncoded
    @POST("/glassApi/{api_version}/stat/updateWalkStep")
    Observable<BaseResponse> updateWalkStep(@Path("api_version") String api_version
            , @Field("walkStep") int walkStep
            , @Field("studentId") String studentId
            , @Field("someday") String someday);

    @FormUrlEncoded
    @POST("/glassApi/{api_version}/stat/updateOuterTime")
    Observable<BaseResponse> updateOuterTime(@Path("api_version") String api_version
            , @Field("outerTime") int outerTime
            , @Field("studentId") String studentId
            , @Field("someday") String someday);

    @GET("/glassApi/{api_version}/stat/getOuterTime")
    Observable<BaseResponse<TimerTopEntity>> getOuterTime(@Path("api_version") String api_version
            , @Query("studentId") String studentId);

    @GET("/glassApi/{api_version}/stat/getWalkStepTop")
    Observable<BaseResponse<TimerTopEntity>> getWalkStepTop(@Path("api_version") String api_version
            , @Query("studentId") String studentId);

    /**
     * Nine form fields are sent by name. Retrofit writes each value with String.valueOf, so a
     * weight of 42.5f becomes "42.5", and it leaves out any String argument that is null.
     */
    @FormUrlEncoded
    @POST("/glassApi/{api_version}/student/update")
    Observable<BaseResponse> updateStudent(@Path("api_version") String api_version
            , @Field("id") int id
            , @Field("schoolAddress") String schoolAddress
            , @Field("schoolGrade") String schoolGrade
            , @Field("schoolName") String schoolName
            , @Field("stature") int stature
            , @Field("weight") float weight
            , @Field("studentName") String studentName
            , @Field("birthday") String birthday
            , @Field("sex") int sex);

    /**
     * 获取未读消息对数
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("/glassApi/{api_version}/user/message/unReadMessagesCount")
    Observable<BaseResponse<Integer>> unReadMessagesCount(@Path("api_version") String api_version
            , @Field("userId") String userId);

    /**
     * messageType is an int, and userId is a string as in the other message endpoints.
     */
    @FormUrlEncoded
    @POST("/glassApi/{api_version}/user/message/sendMessage")
    Observable<BaseResponse> sendMessage(@Path("api_version") String api_version
            , @Field("message") String message
            , @Field("messageType") int messageType
            , @Field("userId") String userId);

    @FormUrlEncoded
    @POST("/glassApi/{api_version}/user/message/readMessages")
    Observable<BaseResponse> readMessages(@Path("api_version") String api_version
            , @Field("userId") String userId);

    /**
     * Gson parses the payload as a List of MessageBean.
     */
    @FormUrlEncoded
    @POST("/glassApi/{api_version}/user/message/recentlyMessages")
    Observable<BaseResponse<List<MessageBean>>>  recentlyMessages(@Path("api_version") String api_version
            , @Field("userId") String userId);

    /**
     * Same four form fields as register, under a different path, with no typed payload.
     */
    @FormUrlEncoded
    @POST("/glassApi/{api_version}/user/addShareUser")
    Observable<BaseResponse> addShareUser(@Path("api_version") String api_version
            , @Field("childName") String childName
            , @Field("code") String code
            , @Field("password") String password
            , @Field("phone") String phone);


    /**
     * Fixed path with no version segment and no parameters. With an Object payload, Gson builds
     * whatever the untyped JSON holds, such as maps, lists, strings or doubles.
     */
    @POST("/UnicomAppManageApi/v1/app/refreshUser")
    Observable<BaseResponse<Object>> updateUser();
}
