/*
 * Wraps backend calls behind one shared instance. Each method looks up the service through
 * Api.getApiService(), passes the fixed version string first and then its own arguments, runs the
 * result through RxHelper.handleResultWithT() and returns the Observable. The only state here is
 * the version field, which every call reads. The service is looked up again on every call rather
 * than kept in a field. Student ids taken as long are sent as decimal strings, while int ids are
 * passed as they are.
 */
package com.talvonia.common.http.request;

import com.talvonia.common.database.entity.UserInfo;
import com.talvonia.common.http.reponse.BaseResponse;
import com.talvonia.common.http.reponse.MessageBean;
import com.talvonia.common.http.reponse.StudentData;
import com.talvonia.common.http.reponse.TimerTopEntity;
import com.talvonia.common.rx.RxHelper;
import com.talvonia.common.util.LogUtils;

import io.reactivex.Observable;

import java.util.List;

/**
 * Reached only through get(), since the constructor is private.
 */
public class RequestModel {

    /**
     * Sent as the first argument of every service call below, so changing it moves every endpoint
     * to another API version at once; nothing in this class reassigns it.
     */
    private String version = "v2";

    /**
     * The JVM initializes this holder, and so builds REQUESTMODEL, only on the first get() call,
     * and class initialization runs once even when several threads call get() together.
     */
    static class RequestModelHolder {
        static final RequestModel REQUESTMODEL = new RequestModel();
    }

    private RequestModel() {

    }

    public static RequestModel get() {
        return RequestModelHolder.REQUESTMODEL;
    }

    /**
     * The service takes childName, code, password, phone, so the arguments are reordered here.
     * Swapping any of the four strings still compiles.
     */
    public Observable<BaseResponse<StudentData>> register(
            String code, String childName, String phone, String password) {
        return Api.getApiService()
                .register(version, childName, code, password, phone)
                .compose(RxHelper.handleResultWithT())
                .map(response -> response);
    }

    /**
     * Takes phone before password but sends password first.
     */
    public Observable<BaseResponse<StudentData>> login(
            String phone, String password) {
        return Api.getApiService()
                .login(version, password, phone)
                .compose(RxHelper.handleResultWithT())
                .map(response -> {
                    // Logs the whole response object at debug level, then passes it on unchanged.
                    LogUtils.d("login studentDataBaseResponse : " + response);
                    return response;
                });
    }

    public Observable<BaseResponse> bind(String hardwareMac, int studentId) {
        return Api.getApiService()
                .bind(version, hardwareMac, studentId)
                .compose(RxHelper.handleResultWithT())
                .map(response -> response);
    }

    public Observable<BaseResponse> unbind(int studentId) {
        return Api.getApiService()
                .unbind(version, studentId)
                .compose(RxHelper.handleResultWithT())
                .map(response -> response);
    }

    public Observable<BaseResponse> uploadDayStat(UploadDayStatRequest request) {
        return Api.getApiService()
                .uploadDayStat(version, request)
                .compose(RxHelper.handleResultWithT())
                .map(response -> response);
    }

    public Observable<BaseResponse> addChild(String birthday, String childName, int sex, int stature, int weight) {
        return Api.getApiService().addChild(version, birthday, childName, sex, stature, weight).compose(RxHelper.handleResultWithT())
                .map(response -> response);
    }

    /**
     * Unlike register, which takes the same four strings in another order, this method already
     * takes them in the service's order childName, code, password, phone, so nothing is reordered.
     */
    public Observable<BaseResponse> addShareUser(String childName, String code, String password, String phone) {
        return Api.getApiService().addShareUser(version, childName, code, password, phone).compose(RxHelper.handleResultWithT())
                .map(response -> response);
    }

    public Observable<BaseResponse<StudentData>> codeLogin(String code, String phone) {
        return Api.getApiService().codeLogin(version, code, phone).compose(RxHelper.handleResultWithT())
                .map(response -> response);
    }

    public Observable<BaseResponse> adminLogout(String phone) {
        return Api.getApiService().adminLogout(version, phone).compose(RxHelper.handleResultWithT())
                .map(response -> response);
    }

    public Observable<BaseResponse> refreshToken(String phone,int userId) {
        return Api.getApiService().refreshToken(version, phone,userId).compose(RxHelper.handleResultWithT())
                .map(response -> response);
    }

    public Observable<BaseResponse> forgetPwd(String phone, String code, String password) {
        return Api.getApiService().forgetPwd(version, phone, code, password).compose(RxHelper.handleResultWithT())
                .map(response -> response);
    }

    public Observable<BaseResponse> getValidationCode(int type, String phone) {
        return Api.getApiService().getValidationCode(version, type, phone).compose(RxHelper.handleResultWithT())
                .map(response -> response);
    }

    /**
     * The long id goes out as its decimal text, so studentId 42 is sent as "42"; getUseTimeTop,
     * getWalkStepTop, updateOuterTime, addUseTime and updateWalkStep convert the id the same way.
     */
    public Observable<BaseResponse<TimerTopEntity>> getOuterTime(long studentId) {
        return Api.getApiService().getOuterTime(version, String.valueOf(studentId)).compose(RxHelper.handleResultWithT())
                .map(response -> response);
    }

    public Observable<BaseResponse<TimerTopEntity>> getUseTimeTop(long studentId) {
        return Api.getApiService().getUseTimeTop(version, String.valueOf(studentId)).compose(RxHelper.handleResultWithT())
                .map(response -> response);
    }

    /**
     * Calls the same uploadDayStat service method, with the same version, as uploadDayStat above,
     * so both build the same request for the same body.
     */
    public Observable<BaseResponse> uploadStat(UploadDayStatRequest statRequest) {
        return Api.getApiService().uploadDayStat(version, statRequest).compose(RxHelper.handleResultWithT())
                .map(response -> response);
    }

    public Observable<BaseResponse<TimerTopEntity>> getWalkStepTop(long studentId) {
        return Api.getApiService().getWalkStepTop(version, String.valueOf(studentId)).compose(RxHelper.handleResultWithT())
                .map(response -> response);
    }

    /**
     * Sends outerTime before the converted id and the date, matching the parameter order; date is
     * passed as the caller's string without parsing.
     */
    public Observable<BaseResponse> updateOuterTime(int outerTime, long studentId, String date) {
        return Api.getApiService().updateOuterTime(version, outerTime, String.valueOf(studentId), date).compose(RxHelper.handleResultWithT())
                .map(response -> response);
    }

    public Observable<BaseResponse> addUseTime(int useTime, long studentId, String date) {
        return Api.getApiService().addUseTime(version, useTime, String.valueOf(studentId), date).compose(RxHelper.handleResultWithT())
                .map(response -> response);
    }

    /**
     * Takes studentId before walkStep but sends walkStep first.
     */
    public Observable<BaseResponse> updateWalkStep(long studentId, int walkStep, String date) {
        return Api.getApiService().updateWalkStep(version, walkStep, String.valueOf(studentId), date)
                .compose(RxHelper.handleResultWithT()).map(rps -> rps);
    }

    /**
     * All nine values follow the version in declaration order; weight is a float while height is
     * an int, so a fractional weight is sent as it is but a height must already be a whole number.
     */
    public Observable<BaseResponse> updateStudent(int studentId, String schoolAddress, String schoolGrade, String schoolName, int height, float weight,
                                                  String studentName, String birthday, int sex) {
        return Api.getApiService().updateStudent(version, studentId, schoolAddress, schoolGrade, schoolName, height, weight, studentName,
                birthday, sex).compose(RxHelper.handleResultWithT()).map(rps -> rps);
    }

    public Observable<BaseResponse<UserInfo>> getBindState(int studentId) {
        // Logs the service object before the request; Api.getApiService() is called again on the
        // next line, so the logged object and the one used come from two separate lookups.
        LogUtils.d("getBindState Api.getApiService() : " + Api.getApiService());
        return Api.getApiService()
                .getBindState(version, studentId)
                .compose(RxHelper.handleResultWithT())
                .map(response -> response);
    }

    public Observable<BaseResponse<StudentData>> listStudent() {
        return Api.getApiService().listStudent(version).compose(RxHelper.handleResultWithT())
                .map(response -> response);
    }

    /**
     * The message methods take userId as a String, unlike the int and long student ids elsewhere,
     * and pass it through without conversion.
     */
    public Observable<BaseResponse<Integer>> unReadMessagesCount(String userId) {
        return Api.getApiService().unReadMessagesCount(version, userId).compose(RxHelper.handleResultWithT())
                .map(response -> response);
    }

    public Observable<BaseResponse<List<MessageBean>>> recentlyMessages(String userId) {
        return Api.getApiService().recentlyMessages(version, userId).compose(RxHelper.handleResultWithT())
                .map(response -> response);
    }

    public Observable<BaseResponse> sendMessage(String message, int messageType, String userId) {
        return Api.getApiService().sendMessage(version, message, messageType, userId).compose(RxHelper.handleResultWithT())
                .map(response -> response);
    }

    public Observable<BaseResponse> readMessages(String userId) {
        return Api.getApiService().readMessages(version, userId).compose(RxHelper.handleResultWithT())
                .map(response -> response);
    }

    public Observable<BaseResponse> switchUser(int studentId) {
        return Api.getApiService().switchUser(version, studentId).compose(RxHelper.handleResultWithT())
                .map(response -> response);
    }

    /**
     * Reuses UploadDayStatRequest as the response payload, so a stat fetched here has the same
     * fields as one uploaded; date is a long here but a String inside that class.
     */
    public Observable<BaseResponse<UploadDayStatRequest>> getDayStat(int studentId, long date) {
        return Api.getApiService().getDayStat(version, studentId, date).compose(RxHelper.handleResultWithT())
                .map(response -> response);
    }

    /**
     * Takes the same arguments as getDayStat but returns a list of the same payload type.
     */
    public Observable<BaseResponse<List<UploadDayStatRequest>>> getDayStatList(int studentId, long date) {
        return Api.getApiService().getDayStatList(version, studentId, date).compose(RxHelper.handleResultWithT())
                .map(response -> response);
    }
}
