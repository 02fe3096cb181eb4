/*
 * Holds app-wide state in one eagerly created instance: a device state string, the cached
 * logged-in user and the stored Authorization token. The user is loaded lazily from UserDao on
 * first read. Both updateUserInfo variants write the user to the database before caching it
 * through setUserInfo. The remaining methods forward date and babyId queries to the statistics and
 * detail DAOs, with getDetailBleDataByType mapping a type code onto one of those queries.
 */
package com.talvonia.common.system;

import android.text.TextUtils;

import com.talvonia.common.database.dao.DetailBleDataDao;
import com.talvonia.common.database.dao.StatisticsBleDataDao;
import com.talvonia.common.database.dao.UserDao;
import com.talvonia.common.database.entity.DetailBleData;
import com.talvonia.common.database.entity.StatisticsBleData;
import com.talvonia.common.database.entity.UserInfo;
import com.talvonia.common.http.reponse.StudentData;
import com.talvonia.common.util.LogUtils;
import com.talvonia.common.util.SPUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DataCenter {
    private final static String TAG = DataCenter.class.getSimpleName();

    private static DataCenter mDataCenter = new DataCenter();

    private DataCenter() {
    }

    public static DataCenter get() {
        return mDataCenter;
    }

    /**
     * Starts empty, not null, and each read or write is logged.
     */
    private String deviceState = "";

    public String getDeviceState() {
        LogUtils.d("getDeviceState : " + deviceState);
        return deviceState;
    }

    public void setDeviceState(String deviceState) {
        LogUtils.d("setDeviceState : " + deviceState);
        this.deviceState = deviceState;
    }


    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        // A null cache, including after logOut, is refilled from the last logged-in user in the
        // database, so a later call may load that user again.
        if(userInfo==null){
            userInfo=UserDao.getInstance().getLastLoginUserInfo();
        }
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        //保留已有的userId和密码
        if (this.userInfo != null && userInfo != null) {
            userInfo.userId = this.userInfo.userId;
            userInfo.password = this.userInfo.password;
        }
        this.userInfo = userInfo;
    }

    public void updateUserInfo(StudentData data, String phone, String password) {

        if (data != null && data.getStudentList() != null && !data.getStudentList().isEmpty()) {

            UserDao userDao = UserDao.getInstance();

            // The stored record is fetched by the first student's id before the cache is replaced,
            // so its device name can be carried over below.
            UserInfo oldUserInfo = userDao.getUserInfoById(data.getStudentList().get(0).id);
            // Only the first student in the list is used; the cached field now points at it
            // directly.
            userInfo = data.getStudentList().get(0);
            userInfo.userId = data.getUserId();
            userInfo.phone = phone;
            //设置宝宝 年龄
            if (!TextUtils.isEmpty(userInfo.birthday)) {
                try {
                    Calendar calendar = Calendar.getInstance(Locale.CHINA);
                    // The current year is read before the same calendar is reused to hold the
                    // parsed birthday.
                    int currentYear = calendar.get(Calendar.YEAR);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    calendar.setTime(simpleDateFormat.parse(userInfo.birthday));
                    int birthYear = calendar.get(Calendar.YEAR);
                    // Age is a plain year difference, so a birthday later in the current year
                    // still counts the full difference.
                    userInfo.babyAge = currentYear - birthYear;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // An empty password keeps whatever the student entry held.
            if (!TextUtils.isEmpty(password)) {
                userInfo.password = password;
            }
            // The device name is kept only when both MAC strings are non-empty and match ignoring
            // case.
            if (oldUserInfo != null && !TextUtils.isEmpty(oldUserInfo.deviceMac)
                    && !TextUtils.isEmpty(userInfo.deviceMac) && oldUserInfo.deviceMac.equalsIgnoreCase(userInfo.deviceMac)) {
                LogUtils.dTag(TAG, oldUserInfo.toString());
                userInfo.deviceName = oldUserInfo.deviceName;
            }
            userDao.insertOrUpdate(userInfo);
            LogUtils.d("userInfo : " + userInfo);
            // Since the field already points at this object, the userId and password copy in
            // setUserInfo copies the object onto itself.
            setUserInfo(userInfo);
        }
    }

    public void updateUserInfo(UserInfo user) {
        if (user != null) {
            UserDao userDao = UserDao.getInstance();

            // Persisted as given, before setUserInfo may replace its userId and password with the
            // cached ones.
            userDao.insertOrUpdate(user);
            LogUtils.d("user : " + user);
            setUserInfo(user);
        }
    }

    public String getAuth() {
        return SPUtils.getInstance().getString("Authorization");
    }

    private void cleanAuth() {
        // Stores an empty string rather than removing the key.
        SPUtils.getInstance().put("Authorization", "");
    }

    public void logOut() {
        // Only the in-memory user is cleared; the database record stays.
        setUserInfo(null);
        cleanAuth();
    }

    /**
     * StatisticsBleData 接口
     */
    public StatisticsBleData getStatisticsBleDataByDate(String date, long babyId) {
        return StatisticsBleDataDao.getInstance().getByDate(date, babyId);
    }

    public long insertOrUpdateStatisticsBleData(StatisticsBleData data) {
        // Returns the DAO's long result unchanged.
        return StatisticsBleDataDao.getInstance().insertOrUpdate(data);
    }

    public List<StatisticsBleData> getWeekReportData(long babyId) {
        return StatisticsBleDataDao.getInstance().getWeekReport(babyId);
    }

    public StatisticsBleData getWeekAvgData(long babyId) {
        return StatisticsBleDataDao.getInstance().getWeekAvgData(babyId);
    }

    public List<StatisticsBleData> getMonthReportData(long babyId) {
        return StatisticsBleDataDao.getInstance().getMonthReport(babyId);
    }

    public StatisticsBleData getMonthAvgData(long babyId) {
        return StatisticsBleDataDao.getInstance().getMonthAvgData(babyId);
    }

    /**
     * DetailBleData 接口
     */
    public void insertDetailBleDataByList(List<DetailBleData> list) {
        DetailBleDataDao.getInstance().insertByList(list);
    }

    public double getAvgPressureByDate(String date, long babyId) {
        return DetailBleDataDao.getInstance().getAveragePressure(date, babyId);
    }

    public int getAvgPressureAngleByDate(String date, long babyId) {
        return DetailBleDataDao.getInstance().getAverageAngle(date, babyId);
    }

    public int getOutdoorTimeByDate(String date, long babyId) {
        return DetailBleDataDao.getInstance().getOutdoorTime(date, babyId);
    }

    public int getPcTimeByDate(String date, long babyId) {
        return DetailBleDataDao.getInstance().getPcTime(date, babyId);
    }

    public int getTvTimeByDate(String date, long babyId) {
        return DetailBleDataDao.getInstance().getTvTime(date, babyId);
    }

    public int getCloseTimeByDate(String date, long babyId) {
        return DetailBleDataDao.getInstance().getCloseTime(date, babyId);
    }

    public List<DetailBleData> getDetailBleDataByMode(String date, int mode, long babyId) {
        return DetailBleDataDao.getInstance().getDataByMode(date, mode, babyId);
    }

    public List<DetailBleData> getDetailBleDataByNormal(String date, long babyId) {
        return DetailBleDataDao.getInstance().getDataByNormalRead(date, babyId);
    }

    public List<DetailBleData> getDetailBleDataByAbNormal(String date, long babyId) {
        return DetailBleDataDao.getInstance().getDataByAbNormalRead(date, babyId);
    }

    public List<DetailBleData> getDetailBleDataByClosedDistance(String date, long babyId) {
        return DetailBleDataDao.getInstance().getDataByClosedDistance(date, babyId);
    }

    public List<DetailBleData> getDetailBleDataByType(String date, int type, long babyId) {
        // Type 1 reads normal records, 2 abnormal ones and 3 too-close ones.
        if (type == 1) { //正常阅读
            return getDetailBleDataByNormal(date, babyId);
        } else if (type == 2) { //不正常阅读
            return getDetailBleDataByAbNormal(date, babyId);
        } else if (type == 3) { //太近
            return getDetailBleDataByClosedDistance(date, babyId);
        } else if (type == 4) {
            // Type 4 is served by the mode query with mode 2.
            return getDetailBleDataByMode(date, 2, babyId);
        }
        // Any other type returns null, so callers must check before iterating.
        return null;
    }

    public int getGenderInt(String strGender) {
        // Returns 1 only when the string equals the escaped literal, and 0 otherwise, including
        // for null.
        return TextUtils.equals(strGender, "\u5973") ? 1 : 0;
    }
}
