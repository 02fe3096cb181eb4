/*
 * Wraps a FastBle BleDevice so that two wrappers count as the same entry whenever they hold the
 * same device, which lets them be deduplicated in sets and lists.
 */
package com.talvonia.common.system.bleentity;

import com.clj.fastble.data.BleDevice;

import java.util.Objects;

public class DeviceEntity {

    private BleDevice device;

    public DeviceEntity(BleDevice device) {
        this.device = device;
    }

    public BleDevice getDevice() {
        return device;
    }

    public String getName() {
        return device.getName();
    }

    public String getMac() {
        return device.getMac();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DeviceEntity that = (DeviceEntity) obj;
        // Equal when both hold the same device reference, or when BleDevice.equals reports the
        // devices equal.
        return device == that.device || device.equals(that.device);
    }

    @Override
    public int hashCode() {
        // Hashes only the wrapped device, the single field that equals compares.
        return Objects.hash(device);
    }

}
