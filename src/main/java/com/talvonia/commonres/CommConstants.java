/*
 * Integer event codes 100 to 110 for Bluetooth actions: init, scan start and stop, connect,
 * connection check, disconnect, battery, device data, clearing data and unbinding. Each code has a
 * distinct value, so the event is identified by the number alone.
 */
package com.talvonia.commonres;

public class CommConstants {


    /**
     * 事件
     */
    public static final int EVENT_INIT_BLE = 100;//初始化蓝牙
    public static final int EVENT_START_SCAN = 101;//开始扫描
    public static final int EVENT_CONNECT_DEVICE = 102;//连接设备
    public static final int EVENT_CONNECT_MAC = 103;//连接mac
    public static final int EVENT_IS_CONNECT_MAC = 104;//是否已连接mac
    public static final int EVENT_DISCONNECT = 105;//断开
    public static final int EVENT_GET_DEVICE_BATTERY = 106;//电量
    public static final int EVENT_GET_DEVICE_DATA = 107;
    public static final int EVENT_CLEAR_DEVICE_DATA = 108;//清除设备数据
    public static final int EVENT_STOP_SCAN = 109;//停止扫描

    public static final int EVENT_ONUNBIND = 110;//设备解除绑定

}
