/*
 * Runs one BLE wearable session through FastBle: it scans for the device, connects and enables
 * notifications on the private service. Incoming notification packets become entities that are
 * posted on RxBus, and daily statistics and per-minute detail records are also saved through
 * DataCenter. Outgoing commands are queued in cmdList and sent one per 500 ms tick by a Handler
 * loop. Notification packets are parsed in arrival order on a single-thread executor, which also
 * owns the sync counters and buffers. Callers must run init and then initOperation before scanning
 * or connecting, and a data request is accepted only after the RTC reply write has succeeded.
 */
package com.talvonia.deviceapi.controller;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.text.TextUtils;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.talvonia.common.base.mvp.RxBus;
import com.talvonia.common.database.entity.DetailBleData;
import com.talvonia.common.database.entity.StatisticsBleData;
import com.talvonia.common.database.entity.UserInfo;
import com.talvonia.common.system.DataCenter;
import com.talvonia.common.system.bleentity.BatteryEntity;
import com.talvonia.common.system.bleentity.BriefDataEntity;
import com.talvonia.common.system.bleentity.DeviceEntity;
import com.talvonia.common.system.bleentity.KeyDataEntity;
import com.talvonia.common.system.bleentity.OperateBleEntity;
import com.talvonia.common.system.bleentity.TimelyStatusEntity;
import com.talvonia.common.system.rxbusentity.BleDataMessage;
import com.talvonia.common.system.rxbusentity.BleDataType;
import com.talvonia.common.system.rxbusentity.BleMessage;
import com.talvonia.common.system.rxbusentity.MsgType;
import com.talvonia.common.util.LogUtils;
import com.talvonia.common.util.ToastUtils;
import com.talvonia.deviceapi.component.DeviceControllerImpl;
import com.talvonia.deviceapi.util.DeviceDataCenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import nucleus5.factory.RequiresPresenter;

import static com.talvonia.common.util.ConvertUtils.byteToHexString;
import static com.talvonia.common.util.ConvertUtils.byteToInt;
import static com.talvonia.common.util.ConvertUtils.bytesToHexString;
import static com.talvonia.common.util.ConvertUtils.getBit;
import static com.talvonia.common.util.ConvertUtils.getBits;
import static com.talvonia.common.util.ConvertUtils.getHexBytes;

/**
 * Process-wide singleton; the constructor creates the presenter and hands it this instance, so the
 * presenter can report bind state and receive finished statistics.
 */
@RequiresPresenter(DevicePresenter.class)
public class DeviceManager {

    /**
     * Log lines carry the simple name of DeviceControllerImpl, not the name of this class.
     */
    private static final String TAG = DeviceControllerImpl.class.getSimpleName();
    private Application application;
    private static DeviceManager instance;

    /**
     * Created in init; every notification packet is parsed on this single thread in arrival order,
     * so the sync counters and buffers below change only from that thread.
     */
    private ExecutorService threadPool;

    /**
     * Becomes true once the 0x8011 RTC reply has been written and false on disconnect;
     * getDeviceData refuses to queue a request while it is false.
     */
    private boolean isDeviceReady = false;
    /**
     * Keys of detail records already taken this round, built from the statistics date plus the
     * minute time, so a repeated 0x8007 packet is dropped; cleared when the sync finishes.
     */
    private Set<String> timeSet;
    /**
     * Dates of every 0x8005 packet this round; when the sync finishes, each of these days gets its
     * derived fields recomputed from the stored detail rows.
     */
    private Set<String> dateSet;

    private DevicePresenter devicePresenter;
    /**
     * Date of the latest 0x8005 packet; detail records that follow are filed under it, so a day's
     * statistics packet must arrive before its detail packets.
     */
    private String dateStr;
    private int totalDataCount; //本次需要同步的数据量
    private int syncDataCount8005; //已同步的日统计数据数量
    private int syncDataCount8007; //已同步的详细数据数量
    /**
     * Sum of the counts announced by 0x8008 packets; syncDataCount8007 is overwritten with it, so
     * completion is judged by announced counts rather than by packets received.
     */
    private int expectedDataCount8007; //预期详细数据总数
    private DataCenter dataCenter;
    /**
     * Detail records buffered across the sync and written to the database in one batch when the
     * totals match.
     */
    private List<DetailBleData> detailBleDataList;

    private BleScanRuleConfig.Builder scanRuleConfig;
    private BleScanCallback scanCallback;
    private Runnable scanRunnable;
    private Handler handler;
    /**
     * FIFO of finished command byte arrays; producers append at the end and only the write loop
     * removes from the front.
     */
    private List<byte[]> cmdList;
    private Runnable connectRunnable;
    /**
     * Device used by connect(DeviceEntity), and returned by getConnectedDevice whenever any device
     * is connected.
     */
    private DeviceEntity targetDevice;
    private BleGattCallback gattCallback;
    private BleNotifyCallback notifyCallback;
    private BleWriteCallback writeCallback;
    private BleReadCallback readCallback;

    /**
     * Set from each 0x8006 packet and echoed in the 0x8018 reply to the 0x8008 packet that
     * follows.
     */
    private String pkgStartPoint; //包起始点(8字符)

    /**
     * Read by callers through isShowDialog; initMsgHandler sets it to false and onDeviceConnected
     * overwrites it with its argument.
     */
    private boolean isShowDialog = true;

    /**
     * Sets up only the presenter link, the DataCenter handle and empty buffers; BLE and the
     * executor are not touched until init.
     */
    private DeviceManager() {
        if (devicePresenter == null) {
            devicePresenter = new DevicePresenter();
        }
        devicePresenter.set(this);
        devicePresenter.getBindState();
        dataCenter = DataCenter.get();
        detailBleDataList = new ArrayList<>();
        timeSet = new HashSet<>();
        dateSet = new HashSet<>();
    }

    /**
     * Created lazily under the class lock, so concurrent first calls share one instance.
     */
    public synchronized static DeviceManager getInstance() {
        if (instance == null) {
            instance = new DeviceManager();
        }
        return instance;
    }

    /**
     * Must run before initOperation, because it creates the executor used by the notify callback;
     * if Bluetooth is off it asks FastBle to enable it and does not wait for that to finish.
     */
    public void init(Application app) {
        application = app;
        threadPool = Executors.newSingleThreadExecutor();
        BleManager.getInstance().init(app);
        if (!BleManager.getInstance().isBlueEnable()) {
            LogUtils.dTag(TAG, "enable bluetooth...");
            BleManager.getInstance().enableBluetooth();
        }
    }

    /**
     * Requires init first; it builds the scan rule and every callback and then starts the write
     * loop, so it must run on a thread with a Looper, since the Handler is created without one
     * being passed.
     */
    public void initOperation() {
        //初始化 BLE 操作规则
        initScanRules();
        //添加 BLE 操作事件回调
        initScanCallback();
        initGattCallback();
        initNotifyCallback();
        initWriteCallback();
        initReadCallback();
        //初始化消息事件处理
        initMsgHandler();
    }

    /**
     * 初始化 BLE 操作规则
     */
    private void initScanRules() {
        // Writes are split into chunks of the package length, so a padded command goes out in one
        // chunk; reconnect is tried 5 times 15000 ms apart, connect times out after 10000 ms and
        // other operations after 5000 ms.
        BleManager.getInstance()
                .enableLog(true)
                .setReConnectCount(5, 15000)
                .setSplitWriteNum(DeviceDataCenter.BLE_MSG_PKG_LENGTH)
                .setConnectOverTime(10000)
                .setOperateTimeout(5000);

        UUID[] serviceUuids = new UUID[]{UUID.fromString(DeviceDataCenter.BLE_PRIVATE_SERVICE_UUID)};
        scanRuleConfig = new BleScanRuleConfig.Builder()
                .setScanTimeOut(10000);
        // With a bound MAC the scan is limited to that address; otherwise the rule has no MAC
        // filter.
        UserInfo userInfo = dataCenter.getUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.deviceMac)) {
            scanRuleConfig.setDeviceMac(userInfo.deviceMac);
        }
        BleScanRuleConfig bleScanRuleConfig = scanRuleConfig.build();
        BleManager.getInstance().initScanRule(bleScanRuleConfig);
    }

    /**
     * 添加扫描回调
     */
    private void initScanCallback() {
        scanCallback = new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
            }

            @Override
            public void onScanning(BleDevice result) {
                // Devices that advertise no name are ignored entirely, including for the found
                // event.
                if (TextUtils.isEmpty(result.getName())) return;
                UserInfo userInfo = dataCenter.getUserInfo();
                DeviceEntity bleDeviceEntity = new DeviceEntity(result);
                // A device matching the bound MAC, compared ignoring case, stops the scan and
                // starts connecting, but it is still posted as found below.
                if (userInfo != null && !TextUtils.isEmpty(userInfo.deviceMac) && userInfo.deviceMac.equalsIgnoreCase(result.getMac())) {
                    LogUtils.dTag(DeviceManager.TAG, "发现目标设备");
                    stopScan();
                    connect(bleDeviceEntity);
                }
                BleMessage bleMessage = new BleMessage(MsgType.BLE_DEVICE_FOUND);
                bleMessage.setDevice(bleDeviceEntity);
                RxBus.get().sendEvent(bleMessage);
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                // The finish event is posted whether or not the target was found.
                LogUtils.dTag(DeviceManager.TAG, "onScanFinished->scanResultList.size()=" + scanResultList.size());
                RxBus.get().sendEvent(new BleMessage(MsgType.BLE_SCAN_FINISHED));
            }
        };
    }

    /**
     * 添加连接回调
     */
    private void initGattCallback() {
        gattCallback = new BleGattCallback() {
            @Override
            public void onStartConnect() {
                LogUtils.dTag(DeviceManager.TAG, "onStartConnect");
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                LogUtils.dTag(DeviceManager.TAG, "onConnectFail->" + exception.getDescription());
                // Subscribers get only the failure event; the exception is logged, not forwarded.
                BleMessage bleMessage = new BleMessage(MsgType.BLE_CONNECT_FAILED);
                RxBus.get().sendEvent(bleMessage);
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                LogUtils.dTag(DeviceManager.TAG, "onConnectSuccess->" + "deviceName:" + bleDevice.getName() +
                        "    deviceMac:" + bleDevice.getMac());
                // When connect(String) was used no target was set, or the target is a device of
                // an earlier connection, so one is built from the connected device.
                if (targetDevice == null || !targetDevice.getMac().equalsIgnoreCase(bleDevice.getMac())) {
                    targetDevice = new DeviceEntity(bleDevice);
                }
                // Passes true, so every successful connect sets isShowDialog to true.
                onDeviceConnected(targetDevice, true);
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                LogUtils.dTag(DeviceManager.TAG, "onDisConnected");
                // Readiness is cleared first, so getDeviceData returns false until the next RTC
                // reply succeeds; the characteristic and connect callbacks are then detached from
                // this device.
                isDeviceReady = false;
                BleManager.getInstance().clearCharacterCallback(device);
                BleManager.getInstance().removeConnectGattCallback(device);
                BleMessage bleMessage = new BleMessage(MsgType.BLE_DISCONNECT);
                RxBus.get().sendEvent(bleMessage);
            }
        };
    }

    /**
     * 添加通知数据回调
     */
    private void initNotifyCallback() {
        notifyCallback = new BleNotifyCallback() {

            @Override
            public void onNotifySuccess() {
                LogUtils.dTag(DeviceManager.TAG, "notifyCallback->onNotifySuccess");
                // Enabling notifications is what queues the first RTC reply, and writing that
                // reply is what makes the device ready.
                syncRTC();
            }

            @Override
            public void onNotifyFailure(BleException exception) {
                LogUtils.eTag(DeviceManager.TAG, "notifyCallback->onNotifyFailure->" + exception.getDescription());
            }

            @Override
            public void onCharacteristicChanged(byte[] data) {
                LogUtils.dTag(DeviceManager.TAG, "notifyCallback->onCharacteristicChanged:" + bytesToHexString(data));
                // Parsing moves off the BLE callback thread onto the single-thread executor, which
                // keeps packets in order and off the callback thread.
                threadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The first two bytes are the message id; their hex text is checked by
                        // prefix against each header constant, and a packet that matches none is
                        // dropped.
                        byte[] headBytes = new byte[]{data[0], data[1]};
                        String msgHead = bytesToHexString(headBytes);
                        if (msgHead.startsWith(DeviceDataCenter.BLE_MSG_HEADER_8001)) {
                            syncRTC();
                        } else if (msgHead.startsWith(DeviceDataCenter.BLE_MSG_HEADER_8002)) {
                            onStatusDataNotified(data);
                        } else if (msgHead.startsWith(DeviceDataCenter.BLE_MSG_HEADER_8003)) {
                            // 0x8003 is always handled as type 2, which logs it as a clear-data
                            // acknowledgement.
                            onOperateDataNotified(data, 2);
                        } else if (msgHead.startsWith(DeviceDataCenter.BLE_MSG_HEADER_8004)) {
                            onBriefDataNotified(data);
                        } else if (msgHead.startsWith(DeviceDataCenter.BLE_MSG_HEADER_8005)) {
                            onStatisticsDataNotified(data);
                        } else if (msgHead.startsWith(DeviceDataCenter.BLE_MSG_HEADER_8006)) {
                            // 0x8006 and 0x8008 share one parser and are told apart by the type
                            // argument.
                            onKeyDataNotified(data, 1);
                        } else if (msgHead.startsWith(DeviceDataCenter.BLE_MSG_HEADER_8007)) {
                            onDetailDataNotified(data);
                        } else if (msgHead.startsWith(DeviceDataCenter.BLE_MSG_HEADER_8008)) {
                            onKeyDataNotified(data, 2);
                        }
                    }
                });
            }
        };
    }

    private void initWriteCallback() {
        writeCallback = new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                // The whole written chunk is hex-encoded, and only its prefix is checked against
                // the 0x8011 reply header.
                String msgHead = bytesToHexString(justWrite);
                LogUtils.dTag(DeviceManager.TAG, "onWriteSuccess->" + msgHead);
                if (msgHead.startsWith(DeviceDataCenter.BLE_MSG_RES_HEADER_8011)) {
                    // Only a successful RTC reply write opens data sync.
                    isDeviceReady = true;
                }
            }

            @Override
            public void onWriteFailure(BleException exception) {
                LogUtils.eTag(DeviceManager.TAG, "onWriteFailure->" + exception.getDescription());
            }
        };
    }

    private void initReadCallback() {
        readCallback = new BleReadCallback() {
            @Override
            public void onReadSuccess(byte[] data) {
                // Read failures are ignored, so no battery event is posted for them.
                onBatteryDataRead(data);
            }

            @Override
            public void onReadFailure(BleException exception) {
            }
        };
    }

    /**
     * 初始化消息事件处理
     */
    private void initMsgHandler() {
        // Written from the executor that parses packets and read by the handler's ticks.
        cmdList = Collections.synchronizedList(new ArrayList<>());
        // Bound to the calling thread's Looper; every queued write is issued from that thread.
        handler = new Handler();
        Runnable writeRunnable = new Runnable() {
            @Override
            public void run() {
                // An empty queue only reschedules, so the loop keeps polling every 500 ms for as
                // long as its thread's Looper runs.
                if (cmdList.isEmpty()) {
                    handler.postDelayed(this, 500);
                    return;
                }
                DeviceEntity connectedDevice = getConnectedDevice();
                if (connectedDevice != null) {
                    // get(0) and remove(0) are separate calls; this loop is the only code that
                    // removes, so the entry read is the entry removed.
                    byte[] cmdBytes = cmdList.get(0);
                    cmdList.remove(0);
                    BleManager.getInstance().write(connectedDevice.getDevice(),
                            DeviceDataCenter.BLE_PRIVATE_SERVICE_UUID, DeviceDataCenter.BLE_WRITE_CHARACTERISTIC_UUID, cmdBytes, writeCallback);
                } else {
                    // Without a connection the command stays at the head of the queue, and a toast
                    // is shown on every 500 ms tick until a device connects.
                    ToastUtils.showToast("设备未连接");
                }
                // One command per tick caps output at two per second, so a burst of replies is
                // sent in order over several ticks.
                handler.postDelayed(this, 500);
            }
        };

        //开始扫描
        scanRunnable = () -> BleManager.getInstance().scan(scanCallback);
        // Reads targetDevice when the thread runs, which is why connect(DeviceEntity) sets the
        // field before starting the thread.
        connectRunnable = () -> BleManager.getInstance().connect(targetDevice.getDevice(), gattCallback);
        isShowDialog = false;
        // The first tick runs 500 ms after setup, and each tick schedules the next.
        handler.postDelayed(writeRunnable, 500);
    }

    /**
     * 开始扫描
     */
    public void startScan() {
        // Scanning starts on a new plain thread and is skipped silently when Bluetooth is off;
        // scanRunnable exists only after initOperation.
        if (BleManager.getInstance().isBlueEnable()) {
            Thread thread = new Thread(scanRunnable);
            thread.start();
        }
    }

    /**
     * 停止扫描
     */
    public void stopScan() {
        BleManager.getInstance().cancelScan();
    }

    /**
     * 连接设备
     *
     * @param targetDevice
     */
    public void connect(DeviceEntity targetDevice) {
        // The target is stored only when Bluetooth is on, so with it off neither the target nor
        // the connection changes.
        if (BleManager.getInstance().isBlueEnable()) {
            this.targetDevice = targetDevice;
            Thread thread = new Thread(connectRunnable);
            thread.start();
        }
    }

    /**
     * 连接设备
     *
     * @param mac
     */
    public void connect(String mac) {
        if (BleManager.getInstance().isBlueEnable()) {
            // Connects by address without setting targetDevice; onConnectSuccess then builds the
            // target from the connected device.
            BleManager.getInstance().connect(mac, gattCallback);
        }
    }

    /**
     * 判断设备是否连接
     *
     * @param mac
     * @return
     */
    public boolean isConnect(String mac) {
        boolean isConnected = false;
        try {
            // Any exception from FastBle is logged and reported as not connected.
            isConnected = BleManager.getInstance().isConnected(mac);
        } catch (Exception e) {
            LogUtils.d("isConnect ex : " + e);
        }
        return isConnected;
    }

    /**
     * 断开连接
     */
    public void disconnect() {
        BleManager.getInstance().disconnectAllDevice();
    }

    /**
     * 获取已连接设备
     *
     * @return
     */
    public DeviceEntity getConnectedDevice() {
        // Only whether FastBle's connected list is empty matters; if it has at least one entry,
        // the stored target is returned, even when several devices are connected.
        List<BleDevice> allConnectedDevice = BleManager.getInstance().getAllConnectedDevice();
        if (null == allConnectedDevice || allConnectedDevice.isEmpty()) return null;
        if (allConnectedDevice.size() > 1) {
            LogUtils.dTag(TAG, "more than one device are connected, return first one");
        }
        return targetDevice;
    }

    /**
     * 获取设备电量
     *
     * @param deviceEntity
     */
    public void getDeviceBattery(DeviceEntity deviceEntity) {
        // 0x2A19 is the standard Battery Level characteristic, whose first byte is a percentage;
        // the result arrives in readCallback.
        BleManager.getInstance().read(
                deviceEntity.getDevice(),
                DeviceDataCenter.BLE_BATTERY_SERVICE_UUID,    //电量的uuid
                DeviceDataCenter.BLE_BATTERY_R_N_CHARACTERISTIC_UUID,  //0x2A19
                readCallback);
    }

    /**
     * 获取数据
     */
    public boolean getDeviceData() {
        // Returns false without queuing until the RTC reply has been written; true means the
        // request is queued, not yet sent.
        if (isDeviceReady) {
            cmdList.add(DeviceDataCenter.BLE_GET_DATA_CMD);
            return true;
        }
        return false;
    }

    public void clearDeviceData() {
        // Queues the 0x8013 header with the current time and no body, padded like every other
        // reply.
        writeResponseCmd(DeviceDataCenter.BLE_MSG_RES_HEADER_8013, DeviceDataCenter.DATE_FORMAT_YYYY_MM_DD_HH_MM_SS, null);
    }

    /**
     * 组装应答命令（命令头 + 当前时间 + 正文），末尾补零至20字节后加入发送队列
     *
     * @param body 正文
     */
    public void writeResponseCmd(String cmdHead, String timeFormat, String body) {
        // The command is built as hex text and converted only at the end, so the header, the
        // formatted time and the body must all be hex digits; the time uses the given pattern in
        // the China locale at the moment of the call.
        StringBuilder cmdStr = new StringBuilder();
        cmdStr.append(cmdHead);
        if (!TextUtils.isEmpty(timeFormat))
            cmdStr.append(new SimpleDateFormat(timeFormat, Locale.CHINA).format(new Date()));
        if (!TextUtils.isEmpty(body)) cmdStr.append(body);
        // Two hex characters make one byte. For example, with a package length of 20 and 16
        // characters (8 bytes) already present, 12 pairs of 00 are added; text already at or past
        // the length gets no padding and is not cut.
        int placeholder = DeviceDataCenter.BLE_MSG_PKG_LENGTH - cmdStr.length() / 2;
        for (; placeholder > 0; placeholder--) cmdStr.append("00");
        // Only queued here; the write loop sends it on a later tick.
        cmdList.add(getHexBytes(cmdStr.toString()));
    }

    public boolean isShowDialog() {
        return isShowDialog;
    }

    /**
     * 设备连接成功
     */
    public void onDeviceConnected(DeviceEntity deviceEntity, boolean isShowDialog) {
        // Enabling notifications on the private notify characteristic starts the chain that ends
        // in onNotifySuccess and the RTC reply; the presenter hears of the binding before the
        // connect event is posted.
        this.isShowDialog = isShowDialog;
        BleManager.getInstance().notify(
                deviceEntity.getDevice(),
                DeviceDataCenter.BLE_PRIVATE_SERVICE_UUID,
                DeviceDataCenter.BLE_R_N_CHARACTERISTIC_UUID,
                notifyCallback);
        devicePresenter.bind(deviceEntity);

        BleMessage bleMessage = new BleMessage(MsgType.BLE_CONNECT_SUCCEED);
        bleMessage.setDevice(deviceEntity);
        RxBus.get().sendEvent(bleMessage);
    }

    /**
     * 处理读取电量的全部数据
     *
     * @param data
     */
    private void onBatteryDataRead(byte[] data) {
        // Only the first byte is used; a value of 0x55 logs as 85.
        int value = byteToInt(data[0]);
        LogUtils.dTag(DeviceManager.TAG, "电量：" + value);
        BleDataMessage bleDataMessage = new BleDataMessage();
        bleDataMessage.setDataType(BleDataType.BLE_RESPONSE_00);
        bleDataMessage.setBatteryEntity(new BatteryEntity(value));
        RxBus.get().sendEvent(bleDataMessage);
    }

    /**
     * 0x8001 处理手环时间数据，并同步手环RTC时钟
     */
    private void syncRTC() {
        // Also runs on each 0x8001 packet, so a time request from the device gets a fresh reply
        // stamped with the phone's current time.
        writeResponseCmd(DeviceDataCenter.BLE_MSG_RES_HEADER_8011, DeviceDataCenter.DATE_FORMAT_YYYY_MM_DD_HH_MM_SS, null);
    }

    /**
     * 0x8002 处理手环实时状态数据
     */
    private void onStatusDataNotified(byte[] data) {
        // Bytes 2 to 7 are time fields written as their hex text; a dash follows bytes 1 to 4, so
        // the first two bytes stay joined, e.g. 12 34 05 06 07 08 becomes 1234-05-06-07-08.
        byte[] timeBytes = new byte[]{data[2], data[3], data[4], data[5], data[6], data[7]};
        StringBuilder timeSb = new StringBuilder();
        for (int i = 0; i < timeBytes.length; i++) {
            timeSb.append(byteToHexString(timeBytes[i]));
            if (i > 0 && i < timeBytes.length - 1) {
                timeSb.append("-");
            }
        }
        // Each field is two bytes, read big-endian because their hex text is parsed as one number.
        byte[] angle1Bytes = new byte[]{data[8], data[9]};
        byte[] angle2Bytes = new byte[]{data[10], data[11]};
        byte[] angle3Bytes = new byte[]{data[12], data[13]};
        byte[] distanceBytes = new byte[]{data[14], data[15]};
        byte[] lightStrengthBytes = new byte[]{data[16], data[17]};
        StringBuilder sb = new StringBuilder();
        sb.append("当前时间：").append(timeSb.toString()).append("\n");
        sb.append("角度1：").append(calculateAngle(angle1Bytes)).append("\n");
        sb.append("角度2：").append(calculateAngle(angle2Bytes)).append("\n");
        sb.append("角度3：").append(calculateAngle(angle3Bytes)).append("\n");
        // Distance uses integer division by 10, e.g. 0x01F4 = 500 becomes 50.
        sb.append("距离：").append(Integer.parseInt(bytesToHexString(distanceBytes), 16) / 10).append("\n");
        sb.append("光照：").append(Integer.parseInt(bytesToHexString(lightStrengthBytes), 16));
        LogUtils.dTag(TAG, sb.toString());
        TimelyStatusEntity statusEntity = new TimelyStatusEntity();
        statusEntity.setTime(timeSb.toString());
        statusEntity.setAngle1(calculateAngle(angle1Bytes));
        statusEntity.setAngle2(calculateAngle(angle2Bytes));
        statusEntity.setAngle3(calculateAngle(angle3Bytes));
        statusEntity.setDistance(Integer.parseInt(bytesToHexString(distanceBytes), 16) / 10);
        statusEntity.setLight(Integer.parseInt(bytesToHexString(lightStrengthBytes), 16));
        BleDataMessage bleDataMessage = new BleDataMessage();
        bleDataMessage.setDataType(BleDataType.BLE_RESPONSE_8002);
        bleDataMessage.setTimelyStatusEntity(statusEntity);
        RxBus.get().sendEvent(bleDataMessage);

        //请求电量
        DeviceEntity deviceEntity = getConnectedDevice();
        // Every status packet also triggers a battery read of the target, whose answer
        // onBatteryDataRead posts separately.
        getDeviceBattery(deviceEntity);
    }

    /**
     * 0x8003 处理手环操作码数据
     *
     * @param data
     */
    private void onOperateDataNotified(byte[] data, int type) {
        // Seven time bytes with a dash between each pair, e.g. 12 34 05 06 07 08 09 gives
        // 12-34-05-06-07-08-09.
        byte[] timeBytes = new byte[]{data[2], data[3], data[4], data[5], data[6], data[7], data[8]};
        StringBuilder timeSb = new StringBuilder();
        for (int i = 0; i < timeBytes.length; i++) {
            timeSb.append(byteToHexString(timeBytes[i]));
            if (i < timeBytes.length - 1) {
                timeSb.append("-");
            }
        }
        if (type == 1) {
            LogUtils.dTag(TAG, "同步时间" + "->" + "当前时间:" + timeSb.toString());
        }
        if (type == 2) {
            LogUtils.dTag(TAG, "清除数据" + "->" + "当前时间:" + timeSb.toString());
        }
        // Type 1 is posted as BLE_RESPONSE_00 and type 2 as BLE_RESPONSE_8003; any other type
        // leaves the data type unset.
        OperateBleEntity operateBleEntity = new OperateBleEntity(type, timeSb.toString());
        BleDataMessage bleDataMessage = new BleDataMessage();
        if (type == 1) {
            bleDataMessage.setDataType(BleDataType.BLE_RESPONSE_00);
        }
        if (type == 2) {
            bleDataMessage.setDataType(BleDataType.BLE_RESPONSE_8003);
        }
        bleDataMessage.setOperateBleEntity(operateBleEntity);
        RxBus.get().sendEvent(bleDataMessage);
    }

    /**
     * 0x8004 数据简述
     *
     * @param data
     */
    private void onBriefDataNotified(byte[] data) {
        byte[] timeBytes = new byte[]{data[2], data[3], data[4], data[5], data[6], data[7], data[8]};
        StringBuilder timeSb = new StringBuilder();
        for (int i = 0; i < timeBytes.length; i++) {
            timeSb.append(byteToHexString(timeBytes[i]));
            if (i < timeBytes.length - 1) {
                timeSb.append("-");
            }
        }
        byte[] countBytes = new byte[]{data[9], data[10], data[11], data[12]};
        // Bytes 9 to 12 give the number of records the device will send, parsed as one hex value;
        // a value above 0x7FFFFFFF makes parseInt throw NumberFormatException inside the executor
        // task.
        totalDataCount = Integer.parseInt(bytesToHexString(countBytes), 16);
        // Each brief packet starts a new round, so all three sync counters go back to zero; the
        // buffers and sets are not cleared here.
        syncDataCount8005 = 0;
        syncDataCount8007 = 0;
        expectedDataCount8007 = 0;
        StringBuilder sb = new StringBuilder();
        sb.append("当前时间：").append(timeSb.toString()).append("\n")
                .append("需要同步的数据量").append(totalDataCount);
        LogUtils.dTag(TAG, sb.toString());

        BriefDataEntity briefDataEntity = new BriefDataEntity(timeSb.toString(), totalDataCount);
        BleDataMessage bleDataMessage = new BleDataMessage();
        bleDataMessage.setDataType(BleDataType.BLE_RESPONSE_8004);
        bleDataMessage.setBriefDataEntity(briefDataEntity);
        RxBus.get().sendEvent(bleDataMessage);
        // The 0x8014 acknowledgement is queued after the brief event has been posted.
        writeResponseCmd(DeviceDataCenter.BLE_MSG_RES_HEADER_8014, DeviceDataCenter.DATE_FORMAT_YYYY_MM_DD_HH_MM_SS, null);
    }

    /**
     * 0x8005 日统计数据
     *
     * @param data
     */
    private void onStatisticsDataNotified(byte[] data) {
        // Counted before any parsing, so every 0x8005 packet adds one toward totalDataCount, even
        // one that repeats a date.
        syncDataCount8005++;
        // The date keeps the first two bytes together, e.g. 12 34 05 06 becomes 1234-05-06; this
        // string is the key for statistics rows and for filing detail records.
        byte[] dateBytes = new byte[]{data[2], data[3], data[4], data[5]};
        StringBuilder timeSb = new StringBuilder();
        for (int i = 0; i < dateBytes.length; i++) {
            timeSb.append(byteToHexString(dateBytes[i]));
            if (i > 0 && i < dateBytes.length - 1) {
                timeSb.append("-");
            }
        }
        byte[] totalStepCountBytes = new byte[]{data[6], data[7], data[8], data[9]};
        byte[] normalReadTimeBytes = new byte[]{data[10], data[11]};
        byte[] abnormalReadTimeBytes = new byte[]{data[12], data[13]};
        byte[] outdoorLightBytes = new byte[]{data[14], data[15], data[16], data[17]};
        byte[] useTimeBytes = new byte[]{data[18], data[19]};
        StringBuilder sb = new StringBuilder();
        sb.append("日期：").append(timeSb.toString()).append("\n")
                .append("当天累计步数：").append(Integer.parseInt(bytesToHexString(totalStepCountBytes), 16)).append("\n")
                .append("正常阅读时间：").append(Integer.parseInt(bytesToHexString(normalReadTimeBytes), 16)).append("\n")
                .append("非正常阅读时间：").append(Integer.parseInt(bytesToHexString(abnormalReadTimeBytes), 16)).append("\n")
                .append("户外光照量：").append(Integer.parseInt(bytesToHexString(outdoorLightBytes), 16)).append("\n")
                .append("使用时间：").append(Integer.parseInt(bytesToHexString(useTimeBytes), 16));
        LogUtils.dTag(TAG, sb.toString());
        StatisticsBleData statisticsBleData = new StatisticsBleData();
        statisticsBleData.date = timeSb.toString();
        statisticsBleData.stepCount = Integer.parseInt(bytesToHexString(totalStepCountBytes), 16);
        statisticsBleData.normalReadTime = Integer.parseInt(bytesToHexString(normalReadTimeBytes), 16);
        statisticsBleData.abnormalReadTime = Integer.parseInt(bytesToHexString(abnormalReadTimeBytes), 16);
        statisticsBleData.outdoorLight = Integer.parseInt(bytesToHexString(outdoorLightBytes), 16);
        statisticsBleData.useTime = Integer.parseInt(bytesToHexString(useTimeBytes), 16);
        BleDataMessage bleDataMessage = new BleDataMessage();
        bleDataMessage.setDataType(BleDataType.BLE_RESPONSE_8005);
        bleDataMessage.setStatisticsBleData(statisticsBleData);
        RxBus.get().sendEvent(bleDataMessage);

        // The 0x8015 acknowledgement is queued before the database work below.
        writeResponseCmd(DeviceDataCenter.BLE_MSG_RES_HEADER_8015, DeviceDataCenter.DATE_FORMAT_YYYY_MM_DD_HH_MM_SS, null);
        // Remembered so that later detail packets are filed under this date and the final pass can
        // recompute this day.
        dateStr = statisticsBleData.date;
        dateSet.add(dateStr);
        UserInfo userInfo = dataCenter.getUserInfo();
        // An existing row for the same date and user lends its id, so insert-or-update replaces
        // that day instead of adding a second row.
        StatisticsBleData existInDB = dataCenter.getStatisticsBleDataByDate(statisticsBleData.date, userInfo.id);
        if (existInDB != null) {
            statisticsBleData.id = existInDB.id;
        }
        statisticsBleData.babyId = userInfo.id;
        dataCenter.insertOrUpdateStatisticsBleData(statisticsBleData);
    }

    /**
     * 0x8006\0x8008 关键数据
     *
     * @param data
     * @param type  1:0x8006 2:0x8008
     */
    private void onKeyDataNotified(byte[] data, int type) {
        UserInfo userInfo = dataCenter.getUserInfo();
        // dateSb puts a dash after every byte (b0-b1-b2-b3) for the posted entity; dateSb2 is the
        // same hex with no dashes, for the reply body.
        byte[] dateBytes = new byte[]{data[2], data[3], data[4], data[5]};
        StringBuilder dateSb = new StringBuilder();
        StringBuilder dateSb2 = new StringBuilder();
        for (int i = 0; i < dateBytes.length; i++) {
            String dateStr = byteToHexString(dateBytes[i]);
            dateSb.append(dateStr);
            dateSb2.append(dateStr);
            if (i < dateBytes.length - 1) {
                dateSb.append("-");
            }
        }
        byte[] pointBytes = new byte[]{data[6], data[7], data[8], data[9]};
        byte[] countBytes = new byte[]{data[10], data[11]};
        if (type == 2) {
            // The 0x8018 body is the undashed date, the start point from the last 0x8006, then
            // this packet's point and count, all as hex; it carries no time part.
            String body = dateSb2.toString() + pkgStartPoint + bytesToHexString(pointBytes) + bytesToHexString(countBytes);
            writeResponseCmd(DeviceDataCenter.BLE_MSG_RES_HEADER_8018, null, body);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("日期：").append(bytesToHexString(dateBytes)).append("\n")
                .append("index包位置：").append(Integer.parseInt(bytesToHexString(pointBytes), 16)).append("\n")
                .append("本组数据量：").append(Integer.parseInt(bytesToHexString(countBytes), 16));
        LogUtils.dTag(TAG, sb.toString());
        KeyDataEntity keyDataEntity = new KeyDataEntity();
        keyDataEntity.setType(type);
        keyDataEntity.setDate(dateSb.toString());
        keyDataEntity.setIndex(Integer.parseInt(bytesToHexString(pointBytes), 16));
        keyDataEntity.setDataCount(Integer.parseInt(bytesToHexString(countBytes), 16));
        BleDataMessage bleDataMessage = new BleDataMessage();
        if (type == 1) {
            bleDataMessage.setDataType(BleDataType.BLE_RESPONSE_8006);
            // Only 0x8006 updates the start point, so each 0x8008 is answered with the start of
            // the group opened before it.
            pkgStartPoint = bytesToHexString(pointBytes);
        }
        if (type == 2) {
            bleDataMessage.setDataType(BleDataType.BLE_RESPONSE_8008);
        }
        bleDataMessage.setKeyDataEntity(keyDataEntity);
        RxBus.get().sendEvent(bleDataMessage);

        //同步数据完成, 开始存储
        if (type == 2) {
            // Completion uses the counts the device announced. E.g. totalDataCount 10 with two
            // 0x8005 packets and 0x8008 counts of 5 then 3: after the first, 2 + 5 = 7; after the
            // second, 2 + 8 = 10, so storing starts.
            expectedDataCount8007 += keyDataEntity.getDataCount();
            syncDataCount8007 = expectedDataCount8007;
            if (syncDataCount8005 + syncDataCount8007 == totalDataCount) {
                LogUtils.d("onKeyDataNotified->sync data finished");
                // All buffered detail records are written in one batch, then the round's buffers
                // are emptied so the next round starts from nothing.
                dataCenter.insertDetailBleDataByList(detailBleDataList);
                detailBleDataList.clear();
                timeSet.clear();
                // Each date seen this round gets its pressure and time fields recomputed from the
                // detail rows just stored, is saved again and is passed to the presenter; a date
                // with no saved row is skipped.
                for (String d : dateSet) {
                    StatisticsBleData statisticsBleData = dataCenter.getStatisticsBleDataByDate(d, userInfo.id);
                    if (statisticsBleData != null) {
                        statisticsBleData.pressure = dataCenter.getAvgPressureAngleByDate(d, userInfo.id);
                        statisticsBleData.outdoorTime = dataCenter.getOutdoorTimeByDate(d, userInfo.id);
                        statisticsBleData.tvTime = dataCenter.getTvTimeByDate(d, userInfo.id);
                        statisticsBleData.pcTime = dataCenter.getPcTimeByDate(d, userInfo.id);
                        statisticsBleData.closeTime = dataCenter.getCloseTimeByDate(d, userInfo.id);
                        dataCenter.insertOrUpdateStatisticsBleData(statisticsBleData);
                        devicePresenter.reportData(statisticsBleData);
                    }
                }
                dateSet.clear();
                LogUtils.dTag(DeviceManager.TAG, "BLE_DATA_SYNC_FINISHED -> userInfo = " + userInfo.toString());
                BleDataMessage dataMessage = new BleDataMessage();
                dataMessage.setDataType(BleDataType.BLE_DATA_SYNC_FINISHED);
                // Posted last, after all database writes and presenter calls have been issued.
                RxBus.get().sendEvent(dataMessage);
            }
        }
    }

    /**
     * 0x8007 详细数据
     *
     * @param data
     */
    private void onDetailDataNotified(byte[] data) {
        //时间
        UserInfo userInfo = dataCenter.getUserInfo();
        // Two time bytes joined by a colon, e.g. 10 30 gives 10:30.
        byte[] timeBytes = new byte[]{data[2], data[3]};
        StringBuilder timeSb = new StringBuilder();
        for (int i = 0; i < timeBytes.length; i++) {
            timeSb.append(byteToHexString(timeBytes[i]));
            if (i < timeBytes.length - 1) {
                timeSb.append(":");
            }
        }
        byte[] stepCountBytes = new byte[]{data[4], data[5]};
        byte[] angle1Bytes = new byte[]{data[6], data[7]};
        byte[] angle2Bytes = new byte[]{data[8], data[9]};
        byte[] angle3Bytes = new byte[]{data[10], data[11]};
        byte[] distanceBytes = new byte[]{data[12], data[13]};
        byte[] lightBytes = new byte[]{data[14], data[15]};
        // Byte 16 packs the mode, read with getBits(modeByte, 0, 7), and the outdoor flag in bit
        // 7; byte 17 is the raw error flag.
        byte modeByte = data[16];
        byte errorByte = data[17];
        StringBuilder sb = new StringBuilder();
        sb.append("时间：").append(timeSb.toString()).append("\n")
                .append("这分钟的步数").append(Integer.parseInt(bytesToHexString(stepCountBytes), 16)).append("\n")
                .append("角度1：").append(calculateAngle(angle1Bytes)).append("\n")
                .append("角度2：").append(calculateAngle(angle2Bytes)).append("\n")
                .append("角度3：").append(calculateAngle(angle3Bytes)).append("\n")
                .append("距离：").append(Integer.parseInt(bytesToHexString(distanceBytes), 16) / 10).append("\n")
                .append("光照强度：").append(Integer.parseInt(bytesToHexString(lightBytes), 16)).append("\n")
                .append("模式：").append(getBits(modeByte, 0, 7)).append("\n")
                .append("是否户外：").append(getBit(modeByte, 7) == 1).append("\n")
                .append("异常标记：").append(String.valueOf(errorByte));
        LogUtils.d(sb.toString());

        // The key joins the latest statistics date with this minute, so the same minute under
        // another date is kept, while a repeat under the same date is dropped before any counting
        // or posting.
        String detailDate = dateStr + timeSb.toString();
        if (timeSet.contains(detailDate)) return;
        timeSet.add(detailDate);
        // Counts up once per new minute, capped so progress never passes 100%; e.g. a total of 10
        // with 2 statistics packets allows at most 8 here. The 0x8008 handler later overwrites
        // this count with the announced one.
        syncDataCount8007++;
        if (syncDataCount8007 + syncDataCount8005 > totalDataCount) {
            syncDataCount8007 = totalDataCount - syncDataCount8005;
        }
        //存储详细数据
        DetailBleData detailBleData = new DetailBleData();
        detailBleData.time = timeSb.toString();
        detailBleData.stepCount = Integer.parseInt(bytesToHexString(stepCountBytes), 16);
        detailBleData.angle1 = calculateAngle(angle1Bytes);
        detailBleData.angle2 = calculateAngle(angle2Bytes);
        detailBleData.angle3 = calculateAngle(angle3Bytes);
        detailBleData.distance = Integer.parseInt(bytesToHexString(distanceBytes), 16) / 10;
        detailBleData.light = Integer.parseInt(bytesToHexString(lightBytes), 16);
        detailBleData.originMode = modeByte;
        detailBleData.mode = getBits(modeByte, 0, 7);
        detailBleData.isOutdoor = getBit(modeByte, 7) == 1; //0:非户外 1:户外
        detailBleData.originExceptFlag = errorByte;
        // If bit 1 of the error byte is set the flag is 2; otherwise it is the byte read unsigned,
        // e.g. 0x06 gives 2, 0x05 gives 5 and 0x81 gives 129.
        if (errorByte != 0) {
            int flagCode = errorByte & 0x02;
            if (flagCode == 0) {
                flagCode = errorByte & 0xFF;
            }
            detailBleData.exceptFlag = flagCode;
        } else {
            detailBleData.exceptFlag = 0;
        }
        //按角度1分段估算压力值
        if (detailBleData.angle1 < 15) {
            // The bands are below 15, 15 to 44, 45 to 59, and 60 or more; negative angles fall
            // into the lowest band.
            detailBleData.pressure = 0.5;
        } else if (detailBleData.angle1 < 45) {
            detailBleData.pressure = 2.0;
        } else if (detailBleData.angle1 < 60) {
            detailBleData.pressure = 3.7;
        } else {
            detailBleData.pressure = 4.5;
        }
        // Skipped when no brief packet has set a total, which avoids dividing by zero; integer
        // math, e.g. 2 + 5 of 20 gives 35.
        if (totalDataCount > 0) {
            LogUtils.d("onDetailDataNotified->progress:" + ((syncDataCount8005 + syncDataCount8007) * 100 / totalDataCount) + "%");
            detailBleData.progress = (syncDataCount8005 + syncDataCount8007) * 100 / totalDataCount;
        }
        BleDataMessage message = new BleDataMessage();
        message.setDataType(BleDataType.BLE_RESPONSE_8007);
        message.setDetailBleData(detailBleData);
        // The date and user fields are set after this event is sent.
        RxBus.get().sendEvent(message);

        detailBleData.date = dateStr; //日期取自最近收到的日统计数据
        detailBleData.babyId = userInfo.id;
        // Held in memory until the 0x8008 totals match; no 0x8007 record reaches the database
        // before then.
        detailBleDataList.add(detailBleData);
    }

    /**
     * 角度转为十进制数字
     *
     * @param data
     * @return
     */
    private short calculateAngle(byte[] data) {
        // The two bytes become one 16-bit value. Shifting left and then right by one through short
        // drops bit 15, and if getBit reports bit 7 of the first byte set, the result is negated:
        // 80 2D gives 45, then -45, while 00 2D gives 45.
        short angleInt16 = Integer.valueOf(bytesToHexString(data), 16).shortValue();
        int bit = getBit(data[0], 7);
        short temp = (short) (angleInt16 << 1);
        temp = (short) (temp >> 1);
        if (bit == 1) {
            temp = (short) (-1 * temp);
        }
        return temp;
    }

    //==============================================================================================

    public void onBind(UserInfo userInfo) {
        // Only logs; the bound user is not stored here.
        LogUtils.d("UserInfo userInfo : " + userInfo);
    }

    public void onUnbind() {
        // Drops all connections, then rebuilds the scan rule without the MAC filter and with
        // auto-connect off, so the next scan reports devices of any address; needs initOperation
        // to have created the rule builder.
        BleManager.getInstance().disconnectAllDevice();
        BleScanRuleConfig bleScanRuleConfig = scanRuleConfig.setDeviceMac(null).setAutoConnect(false).build();
        BleManager.getInstance().initScanRule(bleScanRuleConfig);
    }
}
