/*
 * Carries a type code along with an optional device entity and/or MAC address. Each constructor
 * sets type plus a subset of the other two; any field a constructor doesn't take stays null.
 * toString prints all three fields.
 */
package com.talvonia.commonres.entity;

import com.talvonia.common.system.bleentity.DeviceEntity;

public class DeviceServiceEntity {
    public DeviceEntity deviceEntity;
    public String mac;
    /**
     * Required by every constructor; deviceEntity and mac may be null depending on which
     * constructor was used.
     */
    public int type;

    public DeviceServiceEntity(int type) {
        this.type = type;
    }

    public DeviceServiceEntity(DeviceEntity deviceEntity, String mac, int type) {
        this.deviceEntity = deviceEntity;
        this.mac = mac;
        this.type = type;
    }

    public DeviceServiceEntity(String mac, int type) {
        this.mac = mac;
        this.type = type;
    }

    public DeviceServiceEntity(DeviceEntity deviceEntity, int type) {
        this.deviceEntity = deviceEntity;
        this.type = type;
    }

    @Override
    public String toString() {
        return "DeviceServiceEntity{" +
                "deviceEntity=" + deviceEntity +
                ", mac='" + mac + '\'' +
                ", type=" + type +
                '}';
    }
}
