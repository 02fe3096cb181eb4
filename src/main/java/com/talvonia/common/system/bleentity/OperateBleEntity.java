/*
 * Immutable record of one device operation, a type and a time string, readable only through
 * toString.
 */
package com.talvonia.common.system.bleentity;

/**
 * 单次操作数据（8003）
 */
public class OperateBleEntity {

    private int type;
    private String time;

    public OperateBleEntity(int type, String time) {
        this.type = type;
        this.time = time;
    }

    @Override
    public String toString() {
        return "OperateBleEntity{type=" + type + ", time='" + time + "'}";
    }
}
