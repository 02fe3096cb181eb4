/*
 * Describes the DetailBleData entity to ObjectBox: its name, entity id, property list, id getter
 * and cursor factory. All of these are static constants that the EntityInfo methods return.
 * MyObjectBox registers __INSTANCE with the store builder, and DetailBleDataCursor reads its
 * property ids and id getter from here. The numbers must agree with the DetailBleData section of
 * MyObjectBox.getModel; for example, entity id 2 and property id 14 for babyId appear in both
 * places.
 */
package com.talvonia.common.database.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * 方法和字段列表与MyObjectBox.getModel()方法的模型定义相对应。
 */
public final class DetailBleData_ implements EntityInfo<DetailBleData> {
    // Leading underscores for static constants to avoid conflicts with property names

    public static final String __DB_NAME = "DetailBleData";

    /**
     * Must stay equal to the id in detailBleData.id(2, ...) in MyObjectBox.getModel.
     */
    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "DetailBleData";

    /**
     * 实体类与对应EntityInfo的关联。
     */
    public static final Class<DetailBleData> __ENTITY_CLASS = DetailBleData.class;

    /**
     * Shared factory that getCursorFactory hands to the store, which uses it to obtain a
     * DetailBleDataCursor for a transaction.
     */
    public static final CursorFactory<DetailBleData> __CURSOR_FACTORY = new DetailBleDataCursor.Factory();

    /**
     * 返回实体的数据库id。
     */
    static final DetailBleDataIdGetter __ID_GETTER = new DetailBleDataIdGetter();

    /**
     * Created before the Property constants because static fields initialise in text order and
     * each Property takes __INSTANCE; placed after them, it would still be null when they are
     * built.
     */
    public final static DetailBleData_ __INSTANCE = new DetailBleData_();

    /**
     * Arguments are the position in __ALL_PROPERTIES, the model property id, the Java type and the
     * name; true marks this as the id property, and the last argument is its stored name.
     */
    public final static Property<DetailBleData> id = new Property<DetailBleData>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Position 1 but property id 14, the same id MyObjectBox gives babyId: positions follow this
     * class's list, ids follow the model.
     */
    public final static Property<DetailBleData> babyId = new Property<>(__INSTANCE, 1, 14, long.class, "babyId");

    public final static Property<DetailBleData> date = new Property<>(__INSTANCE, 2, 2, String.class, "date");

    public final static Property<DetailBleData> time = new Property<>(__INSTANCE, 3, 3, String.class, "time");

    public final static Property<DetailBleData> stepCount = new Property<>(__INSTANCE, 4, 4, int.class, "stepCount");

    public final static Property<DetailBleData> angle1 = new Property<>(__INSTANCE, 5, 5, int.class, "angle1");

    public final static Property<DetailBleData> angle2 = new Property<>(__INSTANCE, 6, 6, int.class, "angle2");

    public final static Property<DetailBleData> angle3 = new Property<>(__INSTANCE, 7, 7, int.class, "angle3");

    public final static Property<DetailBleData> distance = new Property<>(__INSTANCE, 8, 8, int.class, "distance");

    public final static Property<DetailBleData> light = new Property<>(__INSTANCE, 9, 9, int.class, "light");

    public final static Property<DetailBleData> mode = new Property<>(__INSTANCE, 10, 10, int.class, "mode");

    /**
     * Type byte matches type code 2 in the model, and property id 17 is the highest this entity
     * uses.
     */
    public final static Property<DetailBleData> originMode = new Property<>(__INSTANCE, 11, 17, byte.class, "originMode");

    public final static Property<DetailBleData> isOutdoor = new Property<>(__INSTANCE, 12, 13, boolean.class, "isOutdoor");

    public final static Property<DetailBleData> pressure = new Property<>(__INSTANCE, 13, 11, double.class, "pressure");

    public final static Property<DetailBleData> exceptFlag = new Property<>(__INSTANCE, 14, 15, int.class, "exceptFlag");

    public final static Property<DetailBleData> originExceptFlag = new Property<>(__INSTANCE, 15, 16, byte.class, "originExceptFlag");

    /**
     * Declared after every Property so that no entry is null when the array is built; the order
     * matches each Property's position argument, 0 to 15.
     */
    @SuppressWarnings("unchecked")
    public final static Property<DetailBleData>[] __ALL_PROPERTIES = new Property[]{
            id,
            babyId,
            date,
            time,
            stepCount,
            angle1,
            angle2,
            angle3,
            distance,
            light,
            mode,
            originMode,
            isOutdoor,
            pressure,
            exceptFlag,
            originExceptFlag
    };

    public final static Property<DetailBleData> __ID_PROPERTY = id;

    @Override
    public Class<DetailBleData> getEntityClass() {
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
    public CursorFactory<DetailBleData> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<DetailBleData> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<DetailBleData> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<DetailBleData>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Reads the key straight from the public field; DetailBleDataCursor.getId delegates here
     * through ID_GETTER.
     */
    static final class DetailBleDataIdGetter implements IdGetter<DetailBleData> {
        @Override
        public long getId(DetailBleData object) {
            return object.id;
        }
    }
}
