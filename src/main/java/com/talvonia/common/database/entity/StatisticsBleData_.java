/*
 * Describes the StatisticsBleData entity to ObjectBox: its name, entity id 3, property list, id
 * getter and cursor factory, all exposed as static constants through the EntityInfo methods.
 * MyObjectBox registers __INSTANCE with the store builder, and StatisticsBleDataCursor reads its
 * property ids and id getter from here. Every number must match the StatisticsBleData section of
 * MyObjectBox.getModel, where babyId is property 11 and angle is 15.
 */
package com.talvonia.common.database.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * 方法和字段列表与MyObjectBox.getModel()方法的模型定义相对应。
 */
public final class StatisticsBleData_ implements EntityInfo<StatisticsBleData> {
    // Leading underscores for static constants to avoid conflicts with property names

    public static final String __DB_NAME = "StatisticsBleData";

    /**
     * Must stay equal to statisticsBleData.id(3, ...) in MyObjectBox.getModel, which is also the
     * value given to lastEntityId.
     */
    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = "StatisticsBleData";

    /**
     * 实体类与对应EntityInfo的关联。
     */
    public static final Class<StatisticsBleData> __ENTITY_CLASS = StatisticsBleData.class;

    /**
     * Returned by getCursorFactory so the store can create a StatisticsBleDataCursor for a
     * transaction.
     */
    public static final CursorFactory<StatisticsBleData> __CURSOR_FACTORY = new StatisticsBleDataCursor.Factory();

    /**
     * 返回实体的数据库id。
     */
    static final StatisticsBleDataIdGetter __ID_GETTER = new StatisticsBleDataIdGetter();

    /**
     * Must come before the Property constants, since static fields initialise in text order and
     * each Property receives __INSTANCE.
     */
    public final static StatisticsBleData_ __INSTANCE = new StatisticsBleData_();

    /**
     * Arguments are the position in __ALL_PROPERTIES, the model property id, the type and the
     * name; true marks the id property, and the last argument is its stored name.
     */
    public final static Property<StatisticsBleData> id = new Property<StatisticsBleData>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Position 1 with property id 11, matching babyId in the model, where it is also the indexed
     * not-null long.
     */
    public final static Property<StatisticsBleData> babyId = new Property<>(__INSTANCE, 1, 11, long.class, "babyId");

    public final static Property<StatisticsBleData> date = new Property<>(__INSTANCE, 2, 2, String.class, "date");

    public final static Property<StatisticsBleData> stepCount = new Property<>(__INSTANCE, 3, 3, int.class, "stepCount");

    public final static Property<StatisticsBleData> normalReadTime = new Property<>(__INSTANCE, 4, 4, int.class, "normalReadTime");

    public final static Property<StatisticsBleData> abnormalReadTime = new Property<>(__INSTANCE, 5, 5, int.class, "abnormalReadTime");

    /**
     * Positions 6 to 8 map to model ids 12, 13 and 14, so list order and id order differ from here
     * on.
     */
    public final static Property<StatisticsBleData> tvTime = new Property<>(__INSTANCE, 6, 12, int.class, "tvTime");

    public final static Property<StatisticsBleData> pcTime = new Property<>(__INSTANCE, 7, 13, int.class, "pcTime");

    public final static Property<StatisticsBleData> closeTime = new Property<>(__INSTANCE, 8, 14, int.class, "closeTime");

    /**
     * Position 9 but model id 6; the cursor tags values by this id, so it must match outdoorLight
     * in MyObjectBox.
     */
    public final static Property<StatisticsBleData> outdoorLight = new Property<>(__INSTANCE, 9, 6, int.class, "outdoorLight");

    public final static Property<StatisticsBleData> outdoorTime = new Property<>(__INSTANCE, 10, 10, int.class, "outdoorTime");

    public final static Property<StatisticsBleData> useTime = new Property<>(__INSTANCE, 11, 7, int.class, "useTime");

    public final static Property<StatisticsBleData> pressure = new Property<>(__INSTANCE, 12, 8, double.class, "pressure");

    public final static Property<StatisticsBleData> angle = new Property<>(__INSTANCE, 13, 15, int.class, "angle");

    /**
     * Built after all fourteen Property constants so that none is null; its order matches each
     * position argument, 0 to 13.
     */
    @SuppressWarnings("unchecked")
    public final static Property<StatisticsBleData>[] __ALL_PROPERTIES = new Property[]{
            id,
            babyId,
            date,
            stepCount,
            normalReadTime,
            abnormalReadTime,
            tvTime,
            pcTime,
            closeTime,
            outdoorLight,
            outdoorTime,
            useTime,
            pressure,
            angle
    };

    /**
     * Same object as id, returned by getIdProperty.
     */
    public final static Property<StatisticsBleData> __ID_PROPERTY = id;

    @Override
    public Class<StatisticsBleData> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory<StatisticsBleData> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<StatisticsBleData> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<StatisticsBleData> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<StatisticsBleData>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Reads the key directly from the public field; StatisticsBleDataCursor.getId goes through
     * this getter.
     */
    static final class StatisticsBleDataIdGetter implements IdGetter<StatisticsBleData> {
        @Override
        public long getId(StatisticsBleData object) {
            return object.id;
        }
    }
}
