/*
 * Writes a StatisticsBleData into an ObjectBox store by passing its fields, each tagged with a
 * property id from StatisticsBleData_, to the native collect call in two steps. A transaction gets
 * this cursor through Factory. put sends the date, six counters and pressure first, then the
 * remaining counters, and stores the id that the second step returns on the entity.
 */
package com.talvonia.common.database.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class StatisticsBleDataCursor extends Cursor<StatisticsBleData> {
    private static final StatisticsBleData_.StatisticsBleDataIdGetter ID_GETTER = StatisticsBleData_.__ID_GETTER;

    /**
     * Model property ids read once at class load from StatisticsBleData_, e.g. 11 for babyId
     * rather than its list position 1.
     */
    private static final int __ID_babyId = StatisticsBleData_.babyId.id;
    private static final int __ID_date = StatisticsBleData_.date.id;
    private static final int __ID_stepCount = StatisticsBleData_.stepCount.id;
    private static final int __ID_normalReadTime = StatisticsBleData_.normalReadTime.id;
    private static final int __ID_abnormalReadTime = StatisticsBleData_.abnormalReadTime.id;
    private static final int __ID_tvTime = StatisticsBleData_.tvTime.id;
    private static final int __ID_pcTime = StatisticsBleData_.pcTime.id;
    private static final int __ID_closeTime = StatisticsBleData_.closeTime.id;
    private static final int __ID_outdoorLight = StatisticsBleData_.outdoorLight.id;
    private static final int __ID_outdoorTime = StatisticsBleData_.outdoorTime.id;
    private static final int __ID_useTime = StatisticsBleData_.useTime.id;
    private static final int __ID_pressure = StatisticsBleData_.pressure.id;
    private static final int __ID_angle = StatisticsBleData_.angle.id;

    public StatisticsBleDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, StatisticsBleData_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(StatisticsBleData entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(StatisticsBleData entity) {
        String date = entity.date;
        // A null date gets id 0, so its slot is unused and nothing is written. The first call (key
        // 0L, flag 1) carries date, babyId, stepCount, normalReadTime, abnormalReadTime, tvTime,
        // pcTime and pressure. The second call (the entity id, flag 2) carries closeTime,
        // outdoorLight, outdoorTime, useTime and angle, leaves one int slot at id 0, and returns
        // the key.
        int __id2 = date != null ? __ID_date : 0;

        // 第一段：写入字符串及部分数值字段
        collect313311(cursor, 0L, 1, __id2, date, 0, null, 0, null, 0, null, __ID_babyId, entity.babyId, __ID_stepCount,
                entity.stepCount, __ID_normalReadTime, entity.normalReadTime, __ID_abnormalReadTime, entity.abnormalReadTime, __ID_tvTime, entity.tvTime
                , __ID_pcTime, entity.pcTime, 0, 0.0F, __ID_pressure, entity.pressure);

        // 第二段：写入剩余字段并完成写入，返回分配的id
        long __assignedPk = collect313311(cursor, entity.id, 2, 0, null, 0, null, 0, null, 0, null, __ID_closeTime, entity.closeTime, __ID_outdoorLight, entity.outdoorLight, __ID_outdoorTime, entity.outdoorTime,
                __ID_useTime, entity.useTime, __ID_angle, entity.angle, 0, 0, 0, 0.0F, 0, 0.0);
        // Writing the returned key back means a later put of this object updates its record
        // instead of inserting another.
        entity.id = __assignedPk;
        return __assignedPk;
    }

    /**
     * Store-facing factory for this cursor; StatisticsBleData_ holds the single shared instance.
     */
    static final class Factory implements CursorFactory<StatisticsBleData> {
        @Override
        public Cursor<StatisticsBleData> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new StatisticsBleDataCursor(tx, cursor, boxStore);
        }
    }
}
