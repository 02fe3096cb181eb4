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
 * Entry point for the app's API calls. Every method sends the fixed version string first and
 * passes the result through RxHelper.handleResultWithT before the caller sees it.
 */
public class RequestModel {

    /**
     * API version sent as the first argument of every service call, so changing it moves all
     * endpoints at once.
     */
    private String version = "v2";

    /**
     * Holder idiom: the instance is created the first time get() touches this class, and class
     * initialization guarantees that happens once even across threads.
     */
    static class RequestModelHolder {
        static final RequestModel REQUESTMODEL = new RequestModel();
    }

    /**
     * Private so that get() is the only way to obtain the instance.
     */
    private RequestModel() {

    }

    public static RequestModel get() {
        return RequestModelHolder.REQUESTMODEL;
    }

    /**
     * The service takes account, name, code, password, so the arguments are reordered here.
     * Swapping any of the four strings still compiles.
     */
    public Observable<BaseResponse<StudentData>> register(
            String name, String account, String password, String code) {
        return Api.getApiService()
                .register(version, account, name, code, password)
                .compose(RxHelper.handleResultWithT())
                .map(response -> response);
    }

    /**
     * Takes password before account but sends account first.
     */
    public Observable<BaseResponse<StudentData>> login(
            String password, String account) {
        return Api.getApiService()
                .login(version, account, password)
                .compose(RxHelper.handleResultWithT())
                .map(response -> {
                    LogUtils.d("login studentDataBaseResponse : " + response);
                    return response;
                });
    }

    public Observable<BaseResponse> bind(String token, int studentId) {
        return Api.getApiService()
                .bind(version, token, studentId)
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

    public Observable<BaseResponse> addChild(String name, String number, int parentId, int grade, int firstLevel) {
        return Api.getApiService().addChild(version, name, number, parentId, grade, firstLevel).compose(RxHelper.handleResultWithT())
                .map(response -> response);
    }

    public Observable<BaseResponse> addShareUser(String phone, String name, String type, String id) {
        return Api.getApiService().addShareUser(version, phone, name, type, id).compose(RxHelper.handleResultWithT())
                .map(response -> response);
    }

    public Observable<BaseResponse<StudentData>> codeLogin(String phone, String code) {
        return Api.getApiService().codeLogin(version, phone, code).compose(RxHelper.handleResultWithT())
                .map(response -> response);
    }

    public Observable<BaseResponse> adminLogout(String token) {
        return Api.getApiService().adminLogout(version, token).compose(RxHelper.handleResultWithT())
                .map(response -> response);
    }

    public Observable<BaseResponse> refreshToken(String token,int studentId) {
        return Api.getApiService().refreshToken(version, token,studentId).compose(RxHelper.handleResultWithT())
                .map(response -> response);
    }

    public Observable<BaseResponse> forgetPwd(String password, String token, String code) {
        return Api.getApiService().forgetPwd(version, password, token, code).compose(RxHelper.handleResultWithT())
                .map(response -> response);
    }

    public Observable<BaseResponse> getValidationCode(int type, String phone) {
        return Api.getApiService().getValidationCode(version, type, phone).compose(RxHelper.handleResultWithT())
                .map(response -> response);
    }

    /**
     * studentId is sent as a decimal string, e.g. 42L becomes "42".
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
     * Same endpoint and arguments as uploadDayStat.
     */
    public Observable<BaseResponse> uploadStat(UploadDayStatRequest statRequest) {
        return Api.getApiService().uploadDayStat(version, statRequest).compose(RxHelper.handleResultWithT())
                .map(response -> response);
    }

    public Observable<BaseResponse<TimerTopEntity>> getWalkStepTop(long studentId) {
        return Api.getApiService().getWalkStepTop(version, String.valueOf(studentId)).compose(RxHelper.handleResultWithT())
                .map(response -> response);
    }

    public Observable<BaseResponse> updateOuterTime(int day, long studentId, String token) {
        return Api.getApiService().updateOuterTime(version, day, String.valueOf(studentId), token).compose(RxHelper.handleResultWithT())
                .map(response -> response);
    }

    public Observable<BaseResponse> addUseTime(int day, long studentId, String token) {
        return Api.getApiService().addUseTime(version, day, String.valueOf(studentId), token).compose(RxHelper.handleResultWithT())
                .map(response -> response);
    }

    /**
     * Takes studentId before min but sends min first.
     */
    public Observable<BaseResponse> updateWalkStep(long studentId, int min, String token) {
        return Api.getApiService().updateWalkStep(version, min, String.valueOf(studentId), token)
                .compose(RxHelper.handleResultWithT()).map(rps -> rps);
    }

    public Observable<BaseResponse> updateStudent(int studentId, String realName, String sex, String birthday, int height, float weight,
                                                  String schoolName, String schoolId, int classTerm) {
        return Api.getApiService().updateStudent(version, studentId, realName, sex, birthday, height, weight, schoolName,
                schoolId, classTerm).compose(RxHelper.handleResultWithT()).map(rps -> rps);
    }

    public Observable<BaseResponse<UserInfo>> getBindState(int studentId) {
        // Logs the service instance, then fetches it again for the actual call.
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

    public Observable<BaseResponse<Integer>> unReadMessagesCount(String studentId) {
        return Api.getApiService().unReadMessagesCount(version, studentId).compose(RxHelper.handleResultWithT())
                .map(response -> response);
    }

    public Observable<BaseResponse<List<MessageBean>>> recentlyMessages(String studentId) {
        return Api.getApiService().recentlyMessages(version, studentId).compose(RxHelper.handleResultWithT())
                .map(response -> response);
    }

    public Observable<BaseResponse> sendMessage(String parentId, int level, String content) {
        return Api.getApiService().sendMessage(version, parentId, level, content).compose(RxHelper.handleResultWithT())
                .map(response -> response);
    }

    public Observable<BaseResponse> readMessages(String studentId) {
        return Api.getApiService().readMessages(version, studentId).compose(RxHelper.handleResultWithT())
                .map(response -> response);
    }

    public Observable<BaseResponse> switchUser(int studentId) {
        return Api.getApiService().switchUser(version, studentId).compose(RxHelper.handleResultWithT())
                .map(response -> response);
    }

    /**
     * The server returns day statistics in the same model used for uploading them.
     */
    public Observable<BaseResponse<UploadDayStatRequest>> getDayStat(int studentId, long modetime) {
        return Api.getApiService().getDayStat(version, studentId, modetime).compose(RxHelper.handleResultWithT())
                .map(response -> response);
    }

    public Observable<BaseResponse<List<UploadDayStatRequest>>> getDayStatList(int studentId, long modetime) {
        return Api.getApiService().getDayStatList(version, studentId, modetime).compose(RxHelper.handleResultWithT())
                .map(response -> response);
    }
}
