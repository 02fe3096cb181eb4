/*
 * Writes a DetailBleData into an ObjectBox store by handing its fields, each tagged with a
 * property id from DetailBleData_, to the native collect call. A transaction gets this cursor
 * through Factory. put sends fifteen values in two calls and stores the id returned by the second
 * call back on the entity. The property ids are read once from DetailBleData_ when the class
 * loads, so they follow that descriptor and the model in MyObjectBox.
 */
package com.talvonia.common.database.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class DetailBleDataCursor extends Cursor<DetailBleData> {
    private static final DetailBleData_.DetailBleDataIdGetter ID_GETTER = DetailBleData_.__ID_GETTER;

    /**
     * Each constant is the model property id, not the list position: babyId is 14 here, although
     * it sits at position 1 in DetailBleData_.__ALL_PROPERTIES.
     */
    private static final int __ID_babyId = DetailBleData_.babyId.id;
    private static final int __ID_date = DetailBleData_.date.id;
    private static final int __ID_time = DetailBleData_.time.id;
    private static final int __ID_stepCount = DetailBleData_.stepCount.id;
    private static final int __ID_angle1 = DetailBleData_.angle1.id;
    private static final int __ID_angle2 = DetailBleData_.angle2.id;
    private static final int __ID_angle3 = DetailBleData_.angle3.id;
    private static final int __ID_distance = DetailBleData_.distance.id;
    private static final int __ID_light = DetailBleData_.light.id;
    private static final int __ID_mode = DetailBleData_.mode.id;
    private static final int __ID_originMode = DetailBleData_.originMode.id;
    private static final int __ID_isOutdoor = DetailBleData_.isOutdoor.id;
    private static final int __ID_pressure = DetailBleData_.pressure.id;
    private static final int __ID_exceptFlag = DetailBleData_.exceptFlag.id;
    private static final int __ID_originExceptFlag = DetailBleData_.originExceptFlag.id;


    public DetailBleDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DetailBleData_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DetailBleData entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(DetailBleData entity) {
        String date = entity.date;
        // A null string gets id 0, which leaves its slot unused like the zeroed slots below, so
        // nothing is written for it. The first call (key 0L, flag 1) carries date, time, babyId,
        // stepCount, angle1 through distance and pressure. The second call (the entity id, flag 2)
        // carries light, mode, exceptFlag, both byte fields and isOutdoor as 1 or 0, and returns
        // the key.
        int __id2 = date != null ? __ID_date : 0;
        String time = entity.time;
        int __id3 = time != null ? __ID_time : 0;

        // 第一段：写入字符串及部分数值字段
        collect313311(cursor, 0L, 1, __id2, date, __id3, time, 0, null, 0, null, __ID_babyId, entity.babyId, __ID_stepCount
                , entity.stepCount, __ID_angle1, entity.angle1, __ID_angle2, entity.angle2, __ID_angle3, entity.angle3, __ID_distance, entity.distance, 0, 0.0F, __ID_pressure, entity.pressure);

        // 第二段：写入剩余字段并完成写入，返回分配的id
        long __assignedPk = collect313311(cursor, entity.id, 2, 0, null, 0, null, 0, null, 0, null, __ID_light, entity.light, __ID_mode, entity.mode, __ID_exceptFlag, entity.exceptFlag,
                __ID_originMode, entity.originMode, __ID_originExceptFlag, entity.originExceptFlag, __ID_isOutdoor, entity.isOutdoor ? 1 : 0, 0, 0.0F, 0, 0.0);
        // Writing the key back means a later put of the same object updates this record instead of
        // adding a new one.
        entity.id = __assignedPk;
        return __assignedPk;
    }

    /**
     * Lets the store build this cursor for DetailBleData; DetailBleData_ holds the one shared
     * instance and returns it from getCursorFactory.
     */
    static final class Factory implements CursorFactory<DetailBleData> {
        @Override
        public Cursor<DetailBleData> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DetailBleDataCursor(tx, cursor, boxStore);
        }
    }
}
