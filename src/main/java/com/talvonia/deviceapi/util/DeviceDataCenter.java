/*
 * Holds shared constants for talking to a Bluetooth LE device: date pattern strings, the packet
 * length, hex header strings for outgoing and response messages, service and characteristic UUIDs,
 * and two ready-built command packets. The class has no state or methods, and callers read the
 * values directly. Both command arrays are exactly 20 bytes, the same as BLE_MSG_PKG_LENGTH, with
 * their unused trailing bytes left as zero.
 */
package com.talvonia.deviceapi.util;

public class DeviceDataCenter {
    /**
     * These patterns are digit-only with no separators, so formatted results are 8, 12 and 14
     * characters long.
     */
    public static final String DATE_FORMAT_YYYY_MM_DD = "yyyyMMdd";
    public static final String DATE_FORMAT_YYYY_MM_DD_HH_MM = "yyyyMMddHHmm";
    public static final String DATE_FORMAT_YYYY_MM_DD_HH_MM_SS = "yyyyMMddHHmmss";


    /**
     * 蓝牙消息包长度
     */
    public static final int BLE_MSG_PKG_LENGTH = 20;
    /**
     * The outgoing headers run from 8001 to 8008 without gaps, while the response set below skips
     * 8016 and 8017.
     */
    public static final String BLE_MSG_HEADER_8001 = "8001";
    public static final String BLE_MSG_HEADER_8002 = "8002";
    public static final String BLE_MSG_HEADER_8003 = "8003";
    public static final String BLE_MSG_HEADER_8004 = "8004";
    public static final String BLE_MSG_HEADER_8005 = "8005";
    public static final String BLE_MSG_HEADER_8006 = "8006";
    public static final String BLE_MSG_HEADER_8007 = "8007";
    public static final String BLE_MSG_HEADER_8008 = "8008";

    public static final String BLE_MSG_RES_HEADER_8011 = "8011";
    public static final String BLE_MSG_RES_HEADER_8012 = "8012";
    public static final String BLE_MSG_RES_HEADER_8013 = "8013";
    public static final String BLE_MSG_RES_HEADER_8014 = "8014";
    public static final String BLE_MSG_RES_HEADER_8015 = "8015";
    public static final String BLE_MSG_RES_HEADER_8018 = "8018";


    /**
     * Each UUID is a 16-bit Bluetooth identifier written out in full 128-bit form on the standard
     * Bluetooth base UUID, which is the form java.util.UUID.fromString accepts.
     */
    public static final String BLE_WRITE_CHARACTERISTIC_UUID = "0000FFE2-0000-1000-8000-00805F9B34FB";
    public static final String BLE_PRIVATE_SERVICE_UUID = "0000FFE0-0000-1000-8000-00805F9B34FB";
    public static final String BLE_BATTERY_SERVICE_UUID = "0000180F-0000-1000-8000-00805F9B34FB";
    public static final String BLE_R_N_CHARACTERISTIC_UUID = "0000FFE1-0000-1000-8000-00805F9B34FB";
    public static final String BLE_BATTERY_R_N_CHARACTERISTIC_UUID = "00002A19-0000-1000-8000-00805F9B34FB";



    //获取数据的蓝牙命令
    public static final byte[]  BLE_GET_DATA_CMD = {(byte)0x80,(byte)0x10,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00};
    //清空设备内数据的蓝牙命令
    public static final byte[] BLE_CLEAR_DATA_CMD = {(byte) 0x80, (byte) 0x13, (byte) 0x14, (byte) 0x13, (byte) 0x0A, (byte) 0x16, (byte) 0x0F, (byte) 0x14, (byte) 0x0B, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00};

}
