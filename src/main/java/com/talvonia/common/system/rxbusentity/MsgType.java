package com.talvonia.common.system.rxbusentity;

/**
 * 事件消息定义
 */
public enum MsgType {
    /**
     * Scan events first, then connection outcomes and disconnect.
     */
    BLE_DEVICE_FOUND,       // 设备搜索到
    BLE_SCAN_FINISHED,      // 设备搜索结束
    BLE_CONNECT_SUCCEED,    // 蓝牙设备连接成功消息
    BLE_CONNECT_FAILED,     // 蓝牙设备连接失败消息
    BLE_DISCONNECT,         // 蓝牙设备断开连接消息
}
