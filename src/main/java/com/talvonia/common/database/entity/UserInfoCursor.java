/*
 * Writes UserInfo objects into an ObjectBox store: put passes the 20 non-id property values to the
 * native cursor in four batched calls and gets back the object's id. Each value is tagged with the
 * property id that UserInfo_ assigns; these ids are copied once into the static fields below. The
 * Factory lets the store create a cursor for each transaction. The batches must run in order: the
 * first is flagged as the start of an object and the last carries the id and completes it.
 */
package com.talvonia.common.database.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "UserInfo".
 */
public final class UserInfoCursor extends Cursor<UserInfo> {
    /**
     * The store calls this through UserInfo_.__CURSOR_FACTORY to bind a new cursor to a
     * transaction and the native cursor handle it is given.
     */
    @Internal
    static final class Factory implements CursorFactory<UserInfo> {
        @Override
        public Cursor<UserInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UserInfoCursor(tx, cursor, boxStore);
        }
    }

    private static final UserInfo_.UserInfoIdGetter ID_GETTER = UserInfo_.__ID_GETTER;

    /**
     * Property ids copied from UserInfo_ when this class is initialised. put uses them to mark
     * which stored property each value belongs to; for example, __ID_stature is 22, not stature's
     * ordinal 17.
     */
    private static final int __ID_userId = UserInfo_.userId.id;
    private static final int __ID_phone = UserInfo_.phone.id;
    private static final int __ID_password = UserInfo_.password.id;
    private static final int __ID_babyName = UserInfo_.babyName.id;
    private static final int __ID_babyHeadImg = UserInfo_.babyHeadImg.id;
    private static final int __ID_babyGender = UserInfo_.babyGender.id;
    private static final int __ID_babyAge = UserInfo_.babyAge.id;
    private static final int __ID_deviceName = UserInfo_.deviceName.id;
    private static final int __ID_deviceMac = UserInfo_.deviceMac.id;
    private static final int __ID_loginTime = UserInfo_.loginTime.id;
    private static final int __ID_bindingDate = UserInfo_.bindingDate.id;
    private static final int __ID_bindingStatus = UserInfo_.bindingStatus.id;
    private static final int __ID_schoolAddress = UserInfo_.schoolAddress.id;
    private static final int __ID_schoolGrade = UserInfo_.schoolGrade.id;
    private static final int __ID_schoolName = UserInfo_.schoolName.id;
    private static final int __ID_birthday = UserInfo_.birthday.id;
    private static final int __ID_stature = UserInfo_.stature.id;
    private static final int __ID_weight = UserInfo_.weight.id;
    private static final int __ID_rankTimeTop = UserInfo_.rankTimeTop.id;
    private static final int __ID_totalNum = UserInfo_.totalNum.id;

    public UserInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserInfo_.__INSTANCE, boxStore);
    }

    /**
     * Reads entity.id through the UserInfo_ getter, so an object not yet put or assigned reports
     * 0.
     */
    @Override
    public final long getId(UserInfo entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(UserInfo entity) {
        // A null string gets property id 0 instead of its real id, so its slot names no property
        // and the value is not written.
        String phone = entity.phone;
        int __id3 = phone != null ? __ID_phone : 0;
        String password = entity.password;
        int __id4 = password != null ? __ID_password : 0;
        String babyName = entity.babyName;
        int __id5 = babyName != null ? __ID_babyName : 0;
        String babyHeadImg = entity.babyHeadImg;
        int __id6 = babyHeadImg != null ? __ID_babyHeadImg : 0;

        // First batch of four strings, flagged PUT_FLAG_FIRST to start a new object. The 0 in the
        // key position means the id is not given yet.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id3, phone, __id4, password, __id5, babyName, __id6, babyHeadImg);

        String deviceName = entity.deviceName;
        int __id9 = deviceName != null ? __ID_deviceName : 0;
        String deviceMac = entity.deviceMac;
        int __id10 = deviceMac != null ? __ID_deviceMac : 0;
        String bindingDate = entity.bindingDate;
        int __id12 = bindingDate != null ? __ID_bindingDate : 0;
        String bindingStatus = entity.bindingStatus;
        int __id13 = bindingStatus != null ? __ID_bindingStatus : 0;

        // Middle batches pass flag 0 and continue the same object, so they must come after the
        // flagged first call.
        collect400000(cursor, 0, 0,
                __id9, deviceName, __id10, deviceMac, __id12, bindingDate, __id13, bindingStatus);

        String schoolAddress = entity.schoolAddress;
        int __id14 = schoolAddress != null ? __ID_schoolAddress : 0;
        String schoolGrade = entity.schoolGrade;
        int __id15 = schoolGrade != null ? __ID_schoolGrade : 0;
        String schoolName = entity.schoolName;
        int __id16 = schoolName != null ? __ID_schoolName : 0;
        String birthday = entity.birthday;
        int __id17 = birthday != null ? __ID_birthday : 0;

        collect400000(cursor, 0, 0,
                __id14, schoolAddress, __id15, schoolGrade, __id16, schoolName, __id17, birthday);

        String stature = entity.stature;
        int __id23 = stature != null ? __ID_stature : 0;
        String weight = entity.weight;
        int __id19 = weight != null ? __ID_weight : 0;

        // Final call with the last two strings and two empty slots marked with id 0, then the six
        // number fields. Those always go under their real ids because primitives cannot be null.
        // The trailing 0, 0F and 0, 0 pairs fill unused slots. Flag 2 with entity.id finishes the
        // object, and the returned id is assigned back, so a new object with id 0 learns its
        // stored id.
        return entity.id = collect313311(cursor, entity.id, 2,
                __id23, stature, __id19, weight, 0, null, 0, null,

                __ID_userId, entity.userId, __ID_loginTime, entity.loginTime, __ID_babyGender, entity.babyGender, __ID_babyAge, entity.babyAge, __ID_rankTimeTop, entity.rankTimeTop, __ID_totalNum, entity.totalNum, 0, 0F,
                0, 0);
    }
}
