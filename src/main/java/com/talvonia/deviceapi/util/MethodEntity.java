/*
 * Pairs a java.lang.reflect.Method with an int type and the target it concerns, given either as a
 * DeviceEntity or as a MAC string. Each constructor fills one of the two targets and leaves the
 * other null, so readers must check which one is set.
 */
package com.talvonia.deviceapi.util;

import com.talvonia.common.system.bleentity.DeviceEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Method;

public class MethodEntity {

    public int type;

    public DeviceEntity deviceEntity;

    public String mac;

    public Method method;

    public MethodEntity(int type, DeviceEntity deviceEntity, Method method) {
        this.type = type;
        this.deviceEntity = deviceEntity;
        this.method = method;
    }

    public MethodEntity(int type, String mac, Method method) {
        this.type = type;
        this.mac = mac;
        this.method = method;
    }

    @Override
    public String toString() {
        return "MethodEntity{" +
                "type=" + type +
                ", deviceEntity=" + deviceEntity +
                ", mac='" + mac + '\'' +
                ", method=" + method +
                '}';
    }

    /**
     * SOURCE retention drops the annotation after compilation, leaving only the int constants 0
     * and 1, named for the device and MAC constructor forms.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Params {
        int DEVICE = 0;

        int MAC = 1;
    }
}
