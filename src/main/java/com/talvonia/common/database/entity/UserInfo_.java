/*
 * Describes the UserInfo entity to ObjectBox: its name, its entity id, each stored property with
 * its type and property id, how to read an object's id and which cursor factory writes it. The
 * Property constants serve queries and also UserInfoCursor, which copies their ids to tag stored
 * values. Static fields initialise top to bottom, so __INSTANCE must come before the properties
 * that reference it. __ALL_PROPERTIES and __ID_PROPERTY must come after those properties.
 */
package com.talvonia.common.database.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "UserInfo". Can be used for QueryBuilder and for referencing DB names.
 */
public final class UserInfo_ implements EntityInfo<UserInfo> {

    /**
     * __DB_NAME, __ENTITY_NAME, getEntityName and getDbName each spell out the same name
     * separately and have to agree.
     */
    public static final String __DB_NAME = "UserInfo";

    /**
     * getEntityId returns the literal 1 rather than this constant, so the two must change
     * together.
     */
    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "UserInfo";

    public static final Class<UserInfo> __ENTITY_CLASS = UserInfo.class;

    /**
     * Creates the UserInfoCursor that performs writes within each transaction.
     */
    public static final CursorFactory<UserInfo> __CURSOR_FACTORY = new UserInfoCursor.Factory();

    @Internal
    static final UserInfoIdGetter __ID_GETTER = new UserInfoIdGetter();

    /**
     * Shared instance passed to each Property below. Because it is declared above them, it is
     * already non-null when they are built.
     */
    public final static UserInfo_ __INSTANCE = new UserInfo_();

    /**
     * Arguments are owner, ordinal, property id, type and name; the id property also adds the id
     * flag and its database name. The ordinal is the index in __ALL_PROPERTIES, while the property
     * id is what UserInfoCursor tags values with.
     */
    public final static Property<UserInfo> id = new Property<>(__INSTANCE, 0, 19, long.class, "id", true, "id");

    public final static Property<UserInfo> userId = new Property<>(__INSTANCE, 1, 1, long.class, "userId");

    public final static Property<UserInfo> phone = new Property<>(__INSTANCE, 2, 2, String.class, "phone");

    public final static Property<UserInfo> password = new Property<>(__INSTANCE, 3, 3, String.class, "password");

    public final static Property<UserInfo> babyName = new Property<>(__INSTANCE, 4, 4, String.class, "babyName");

    public final static Property<UserInfo> babyHeadImg = new Property<>(__INSTANCE, 5, 5, String.class, "babyHeadImg");

    public final static Property<UserInfo> babyGender = new Property<>(__INSTANCE, 6, 6, int.class, "babyGender");

    public final static Property<UserInfo> babyAge = new Property<>(__INSTANCE, 7, 7, int.class, "babyAge");

    public final static Property<UserInfo> deviceName = new Property<>(__INSTANCE, 8, 8, String.class, "deviceName");

    public final static Property<UserInfo> deviceMac = new Property<>(__INSTANCE, 9, 9, String.class, "deviceMac");

    public final static Property<UserInfo> loginTime = new Property<>(__INSTANCE, 10, 10, long.class, "loginTime");

    public final static Property<UserInfo> bindingDate = new Property<>(__INSTANCE, 11, 11, String.class, "bindingDate");

    public final static Property<UserInfo> bindingStatus = new Property<>(__INSTANCE, 12, 12, String.class, "bindingStatus");

    public final static Property<UserInfo> schoolAddress = new Property<>(__INSTANCE, 13, 13, String.class, "schoolAddress");

    public final static Property<UserInfo> schoolGrade = new Property<>(__INSTANCE, 14, 14, String.class, "schoolGrade");

    public final static Property<UserInfo> schoolName = new Property<>(__INSTANCE, 15, 15, String.class, "schoolName");

    public final static Property<UserInfo> birthday = new Property<>(__INSTANCE, 16, 16, String.class, "birthday");

    /**
     * Ordinal and property id differ here: stature is ordinal 17 but id 22. Likewise rankTimeTop
     * and totalNum use ids 20 and 21, and the id property uses 19. Changing any of these ids would
     * make put tag values under a different property.
     */
    public final static Property<UserInfo> stature = new Property<>(__INSTANCE, 17, 22, String.class, "stature");

    public final static Property<UserInfo> weight = new Property<>(__INSTANCE, 18, 18, String.class, "weight");

    public final static Property<UserInfo> rankTimeTop = new Property<>(__INSTANCE, 19, 20, int.class, "rankTimeTop");

    public final static Property<UserInfo> totalNum = new Property<>(__INSTANCE, 20, 21, int.class, "totalNum");

    /**
     * Each array position must equal the property's ordinal, from id at 0 to totalNum at 20,
     * giving 21 entries.
     */
    @SuppressWarnings("unchecked")
    public final static Property<UserInfo>[] __ALL_PROPERTIES = new Property[]{
            id,
            userId,
            phone,
            password,
            babyName,
            babyHeadImg,
            babyGender,
            babyAge,
            deviceName,
            deviceMac,
            loginTime,
            bindingDate,
            bindingStatus,
            schoolAddress,
            schoolGrade,
            schoolName,
            birthday,
            stature,
            weight,
            rankTimeTop,
            totalNum
    };

    /**
     * Relies on id being declared above it, so that the value is already set when this field
     * initialises.
     */
    public final static Property<UserInfo> __ID_PROPERTY = id;

    @Override
    public Class<UserInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "UserInfo";
    }

    @Override
    public Property<UserInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<UserInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<UserInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<UserInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "UserInfo";
    }

    @Override
    public int getEntityId() {
        return 1;
    }

    /**
     * Returns the public id field as it stands. UserInfoCursor.getId goes through this getter.
     */
    @Internal
    static final class UserInfoIdGetter implements IdGetter<UserInfo> {
        @Override
        public long getId(UserInfo object) {
            return object.id;
        }
    }

}
