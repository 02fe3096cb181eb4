/*
 * Lists the tags a BleDataMessage can carry: eight numbered responses, one 00 response and a
 * sync-finished marker.
 */
package com.talvonia.common.system.rxbusentity;

/**
 * 蓝牙数据消息类型
 */
public enum BleDataType {
    BLE_RESPONSE_8001,
    BLE_RESPONSE_8002,
    BLE_RESPONSE_8003,
    BLE_RESPONSE_8004,
    BLE_RESPONSE_8005,
    BLE_RESPONSE_8006,
    BLE_RESPONSE_8007,
    BLE_RESPONSE_8008,
    BLE_RESPONSE_00,

    BLE_DATA_SYNC_FINISHED, // 数据同步完成
}
