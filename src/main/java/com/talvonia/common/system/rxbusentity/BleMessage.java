/*
 * Message posted for Bluetooth state changes. The type is fixed at construction, and the device is
 * attached later through setDevice, so it stays null for messages that carry none.
 */
package com.talvonia.common.system.rxbusentity;

import com.talvonia.common.system.bleentity.DeviceEntity;

/**
 * 蓝牙连接状态消息：a MsgType and, for found/connected devices, the device
 */
public class BleMessage {

    private MsgType msgType;
    private DeviceEntity device;

    public BleMessage(MsgType msgType) {
        this.msgType = msgType;
    }

    public MsgType getMsgType() {
        return msgType;
    }

    public DeviceEntity getDevice() {
        return device;
    }

    public void setDevice(DeviceEntity device) {
        this.device = device;
    }

    @Override
    public String toString() {
        return "BleMessage{msgType=" + msgType + ", device=" + device + '}';
    }
}
