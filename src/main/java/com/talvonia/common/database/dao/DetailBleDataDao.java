/*
 * Queries over the DetailBleData records in ObjectBox, each scoped to one date string and one
 * babyId. The lazily created singleton keeps no state. Every method fetches the box from
 * BoxStoreManager, builds a new query and runs it, so BoxStoreManager.init must already have run
 * or getInstance throws IllegalStateException. Each method returns a list, most sorted by time
 * ascending, an average of one property, or a count of matching records. A count is a number of
 * records, not a sum of any field.
 */
package com.talvonia.common.database.dao;

import com.talvonia.common.database.BoxStoreManager;
import com.talvonia.common.database.entity.DetailBleData;
import com.talvonia.common.database.entity.DetailBleData_;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.List;

public class DetailBleDataDao {
    private static DetailBleDataDao instance;

    private DetailBleDataDao() {
    }

    public static synchronized DetailBleDataDao getInstance() {
        if (instance == null) {
            instance = new DetailBleDataDao();
        }
        return instance;
    }

    /**
     * put stores the whole list in one transaction. Records with id 0 are inserted; the others
     * overwrite the stored record with that id.
     */
    public void insertByList(List<DetailBleData> datas) {
        BoxStoreManager.getInstance().boxFor(DetailBleData.class).put(datas);
    }

    /**
     * Unlike the other list methods, this query sets no order, so callers cannot rely on the
     * results being in time order.
     */
    public List<DetailBleData> getDataByDate(String date, long babyId) {
        QueryBuilder<DetailBleData> builder = BoxStoreManager.getInstance().boxFor(DetailBleData.class).query();
        Query<DetailBleData> query = builder.equal(DetailBleData_.date, date)
                .equal(DetailBleData_.babyId, babyId)
                .build();
        return query.find();
    }

    /**
     * 获取平均压力
     *
     * @param date
     * @return 平均压力
     */
    public double getAveragePressure(String date, long babyId) {
        QueryBuilder<DetailBleData> builder = BoxStoreManager.getInstance().boxFor(DetailBleData.class).query();
        Query<DetailBleData> query = builder.equal(DetailBleData_.date, date)
                .equal(DetailBleData_.babyId, babyId)
                .build();
        // The average covers the pressure of every record that matches both the date and the
        // babyId.
        double avg = query.property(DetailBleData_.pressure).avg();
        return avg;

    }

    /**
     * 获取平均角度
     *
     * @param date
     * @return 平均角度
     */
    public int getAverageAngle(String date, long babyId) {
        QueryBuilder<DetailBleData> builder = BoxStoreManager.getInstance().boxFor(DetailBleData.class).query();
        Query<DetailBleData> query = builder.equal(DetailBleData_.date, date)
                .equal(DetailBleData_.babyId, babyId)
                .build();
        double avg = query.property(DetailBleData_.angle1).avg();
        // The cast truncates toward zero, so an average of 12.8 returns 12 and -3.6 returns -3.
        int angleAvg = (int) avg;
        return angleAvg;

    }

    /**
     * 户外暴露
     *
     * @param date
     * @param babyId
     */
    public int getOutdoorTime(String date, long babyId) {
        QueryBuilder<DetailBleData> builder = BoxStoreManager.getInstance().boxFor(DetailBleData.class).query();
        Query<DetailBleData> query = builder.equal(DetailBleData_.date, date)
                .equal(DetailBleData_.babyId, babyId)
                .equal(DetailBleData_.isOutdoor, true)
                .build();
        // Returns how many records are flagged outdoor; the long count is narrowed to int.
        long count = query.count();
        return (int) count;
    }

    /**
     * PC时间
     *
     * @param date
     * @param babyId
     */
    public int getPcTime(String date, long babyId) {
        QueryBuilder<DetailBleData> builder = BoxStoreManager.getInstance().boxFor(DetailBleData.class).query();
        Query<DetailBleData> query = builder.equal(DetailBleData_.date, date)
                .equal(DetailBleData_.babyId, babyId)
                .equal(DetailBleData_.mode, 3)
                .build();
        long count = query.count();
        return (int) count;
    }

    /**
     * 电视时间
     *
     * @param date
     * @param babyId
     */
    public int getTvTime(String date, long babyId) {
        // Unlike the other counts, this one uses less, so it counts every record whose mode is
        // below 1, including any negative values.
        QueryBuilder<DetailBleData> builder = BoxStoreManager.getInstance().boxFor(DetailBleData.class).query();
        Query<DetailBleData> query = builder.equal(DetailBleData_.date, date)
                .equal(DetailBleData_.babyId, babyId)
                .less(DetailBleData_.mode, 1)
                .build();
        long count = query.count();
        return (int) count;
    }

    /**
     * 近距离时间
     *
     * @param date
     * @param babyId
     */
    public int getCloseTime(String date, long babyId) {
        // Counts the same set (mode 2, exceptFlag 2) that getDataByClosedDistance returns as a
        // list, so the two agree on size for the same date and babyId.
        QueryBuilder<DetailBleData> builder = BoxStoreManager.getInstance().boxFor(DetailBleData.class).query();
        Query<DetailBleData> query = builder.equal(DetailBleData_.date, date)
                .equal(DetailBleData_.babyId, babyId)
                .equal(DetailBleData_.mode, 2)
                .equal(DetailBleData_.exceptFlag, 2)
                .build();
        long count = query.count();

        return (int) count;
    }

    /**
     * General form of the mode filters; getDataByAngleAndMode is this same query with mode fixed
     * at 2. Results are sorted by time ascending.
     */
    public List<DetailBleData> getDataByMode(String date, int mode, long babyId) {
        QueryBuilder<DetailBleData> builder = BoxStoreManager.getInstance().boxFor(DetailBleData.class).query();
        Query<DetailBleData> query = builder
                .equal(DetailBleData_.babyId, babyId)
                .equal(DetailBleData_.mode, mode)
                .equal(DetailBleData_.date, date)
                .order(DetailBleData_.time)
                .build();
        return query.find();
    }

    /**
     * Keeps mode 2 records with exceptFlag 0. getDataByAbNormalRead takes every other exceptFlag,
     * so the two methods split a day's mode 2 records into two disjoint lists.
     */
    public List<DetailBleData> getDataByNormalRead(String date, long babyId) {
        QueryBuilder<DetailBleData> builder = BoxStoreManager.getInstance().boxFor(DetailBleData.class).query();
        Query<DetailBleData> query = builder
                .equal(DetailBleData_.babyId, babyId)
                .equal(DetailBleData_.exceptFlag, 0)
                .equal(DetailBleData_.mode, 2)
                .equal(DetailBleData_.date, date)
                .order(DetailBleData_.time)
                .build();
        return query.find();
    }

    public List<DetailBleData> getDataByAbNormalRead(String date, long babyId) {
        QueryBuilder<DetailBleData> builder = BoxStoreManager.getInstance().boxFor(DetailBleData.class).query();
        Query<DetailBleData> query = builder
                .equal(DetailBleData_.babyId, babyId)
                .notEqual(DetailBleData_.exceptFlag, 0)
                .equal(DetailBleData_.mode, 2)
                .equal(DetailBleData_.date, date)
                .order(DetailBleData_.time)
                .build();
        return query.find();
    }

    /**
     * Returns a subset of getDataByAbNormalRead's result: only the mode 2 records whose exceptFlag
     * is 2.
     */
    public List<DetailBleData> getDataByClosedDistance(String date, long babyId) {
        QueryBuilder<DetailBleData> builder = BoxStoreManager.getInstance().boxFor(DetailBleData.class).query();
        Query<DetailBleData> query = builder
                .equal(DetailBleData_.babyId, babyId)
                .equal(DetailBleData_.exceptFlag, 2)
                .equal(DetailBleData_.mode, 2)
                .equal(DetailBleData_.date, date)
                .order(DetailBleData_.time)
                .build();
        return query.find();
    }

    /**
     * Returns the same records as getDataByDate, but sorted by time ascending.
     */
    public List<DetailBleData> getDetailBleDataByDataAndId(String date, long babyId) {
        QueryBuilder<DetailBleData> builder = BoxStoreManager.getInstance().boxFor(DetailBleData.class).query();
        Query<DetailBleData> query = builder
                .equal(DetailBleData_.babyId, babyId)
                .equal(DetailBleData_.date, date)
                .order(DetailBleData_.time)
                .build();
        return query.find();
    }

    /**
     * 获取当天模式为2的数据，按时间排序
     *
     * @param date
     * @param babyId
     */
    public List<DetailBleData> getDataByAngleAndMode(String date, long babyId) {
        QueryBuilder<DetailBleData> builder = BoxStoreManager.getInstance().boxFor(DetailBleData.class).query();
        Query<DetailBleData> query = builder
                .equal(DetailBleData_.babyId, babyId)
                .equal(DetailBleData_.mode, 2)
                .equal(DetailBleData_.date, date)
                .order(DetailBleData_.time)
                .build();
        return query.find();
    }

}
