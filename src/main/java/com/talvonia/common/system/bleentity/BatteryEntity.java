package com.talvonia.common.system.bleentity;

/**
 * 蓝牙电量数据：electric is the battery percentage read from the device
 */
public class BatteryEntity {

    private int electric;

    public BatteryEntity(int electric) {
        this.electric = electric;
    }

    public int getElectric() {
        return electric;
    }

    @Override
    public String toString() {
        return "BatteryEntity{electric=" + electric + '}';
    }
}
