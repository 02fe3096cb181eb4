package com.talvonia.common.system.bleentity;

/**
 * 每日概要数据（8004）：the device time and the number of records it is about to send
 */
public class BriefDataEntity {

    private String time;
    private int dataCount;

    public BriefDataEntity(String time, int dataCount) {
        this.time = time;
        this.dataCount = dataCount;
    }

    public int getDataCount() {
        return dataCount;
    }

    @Override
    public String toString() {
        return "BriefDataEntity{time='" + time + "', dataCount=" + dataCount + '}';
    }
}
