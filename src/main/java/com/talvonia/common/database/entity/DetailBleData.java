/*
 * Holds one real-time sensor reading for a baby as public fields that the ObjectBox store reads
 * and writes directly. DetailBleDataCursor copies every field except progress into the store, and
 * the model in MyObjectBox has no progress property, so progress is never saved.
 */
package com.talvonia.common.database.entity;

/**
 * 实时的收集数据
 */
public class DetailBleData {
    /**
     * Store key: 0 marks a record not yet saved, and DetailBleDataCursor.put writes the id it gets
     * back into this field.
     */
    public long id;
    /**
     * 宝宝id
     */
    public long babyId;
    /**
     * 日期
     */
    public String date;
    /**
     * 时间
     */
    public String time;
    /**
     * 步数
     */
    public int stepCount;
    /**
     * 角度1
     */
    public int angle1;
    /**
     * 角度2
     */
    public int angle2;
    /**
     * 角度3
     */
    public int angle3;
    /**
     * 距离
     */
    public int distance;
    /**
     * 光线
     */
    public int light;
    /**
     * 模式
     */
    public int mode;
    /**
     * 原始模式
     */
    public byte originMode;
    /**
     * 是否在室外
     */
    public boolean isOutdoor;
    /**
     * 气压
     */
    public double pressure;
    /**
     * 异常标记
     */
    public int exceptFlag;
    /**
     * 原始异常标记
     */
    public byte originExceptFlag;
    /**
     * 进度（不存入数据库）
     */
    public int progress;

    @Override
    public String toString() {
        // Prints every field including progress, so the text can show a value the store does not
        // hold.
        return "DetailBleData{" +
                "id=" + id +
                ", babyId=" + babyId +
                ", date='" + date + '\'' +
                ", time='" + time + '\'' +
                ", stepCount=" + stepCount +
                ", angle1=" + angle1 +
                ", angle2=" + angle2 +
                ", angle3=" + angle3 +
                ", distance=" + distance +
                ", light=" + light +
                ", mode=" + mode +
                ", originMode=" + originMode +
                ", isOutdoor=" + isOutdoor +
                ", pressure=" + pressure +
                ", exceptFlag=" + exceptFlag +
                ", originExceptFlag=" + originExceptFlag +
                ", progress=" + progress +
                '}';
    }
}
