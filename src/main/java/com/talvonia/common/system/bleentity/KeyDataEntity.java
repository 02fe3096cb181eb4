/*
 * Mutable holder of one parsed key-data package, filled through setters. Only type and dataCount
 * can be read back; date and index appear only in toString.
 */
package com.talvonia.common.system.bleentity;

/**
 * 按键数据（8006 type 1 / 8008 type 2）：date, start index and record count of a data package
 */
public class KeyDataEntity {

    private int type;
    private String date;
    private int index;
    private int dataCount;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getDataCount() {
        return dataCount;
    }

    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }

    @Override
    public String toString() {
        return "KeyDataEntity{type=" + type + ", date='" + date + "', index=" + index + ", dataCount=" + dataCount + '}';
    }
}
