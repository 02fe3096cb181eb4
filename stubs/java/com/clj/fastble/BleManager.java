/* Stand-in for FastBle (the glasses device), written for this project: the device's plain stand-in.
 * It computes nothing: the devices in range, their battery level and the packets they notify come
 * from the text file that the system property fastble.device.file names (its format is described at
 * the top of stubs/device/glasses.txt); with the property unset no device is found. */
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Every callback is posted to the main thread. Each operation reads the device file again.
 */
public class BleManager {

    private static final String DEVICE_FILE_PROPERTY = "fastble.device.file";

    // The glasses' GATT profile: commands are written to FFE2, packets come on FFE1.
    private static final String SERVICE = "0000FFE0-0000-1000-8000-00805F9B34FB";
    private static final String NOTIFY = "0000FFE1-0000-1000-8000-00805F9B34FB";
    private static final String WRITE = "0000FFE2-0000-1000-8000-00805F9B34FB";
    private static final String BATTERY_SERVICE = "0000180F-0000-1000-8000-00805F9B34FB";
    private static final String BATTERY_LEVEL = "00002A19-0000-1000-8000-00805F9B34FB";

    private static BleManager instance;

    private Handler handler = new Handler(Looper.getMainLooper());
    private BleScanRuleConfig scanRule;
    private int splitWriteNum;
    private long connectOverTime;
    private final Map<String, BleDevice> connected = new ConcurrentHashMap<>();
    private final Map<String, BleGattCallback> gattCallbacks = new ConcurrentHashMap<>();
    private final Map<String, BleNotifyCallback> notifyCallbacks = new ConcurrentHashMap<>();
    private volatile boolean scanning;
    private BleScanCallback scanCallback;
    private List<BleDevice> scanResults;
    private final Runnable finishScan = () -> {
        scanning = false;
        BleScanCallback callback = scanCallback;
        scanCallback = null;
        if (callback != null) callback.onScanFinished(scanResults);
    };

    public static synchronized BleManager getInstance() {
        if (instance == null) {
            instance = new BleManager();
        }
        return instance;
    }

    /**
     * An app start finds the radio idle: nothing connected, no callbacks held.
     */
    public void init(Application app) {
        handler = new Handler(Looper.getMainLooper());
        connected.clear();
        gattCallbacks.clear();
        notifyCallbacks.clear();
        scanning = false;
        scanCallback = null;
    }

    /**
     * Bluetooth is always on here.
     */
    public boolean isBlueEnable() {
        // FastBle asks the platform Bluetooth adapter whether it is on. Here a disabled adapter
        // cannot be imitated.
        return true;
    }

    /**
     * This is empty here, whereas FastBle asks the platform adapter to switch Bluetooth on.
     */
    public void enableBluetooth() {
    }

    /**
     * The flag is ignored here, whereas FastBle switches its logging on or off with it.
     */
    public BleManager enableLog(boolean enable) {
        return this;
    }

    /**
     * Both values are ignored, so this stub never retries a failed connection as FastBle does.
     */
    public BleManager setReConnectCount(int count, long interval) {
        return this;
    }

    /**
     * Writes are reported in chunks of this many bytes.
     */
    public BleManager setSplitWriteNum(int num) {
        splitWriteNum = num;
        return this;
    }

    /**
     * A connection to a device that is not in range fails after this many milliseconds.
     */
    public BleManager setConnectOverTime(long time) {
        connectOverTime = time;
        return this;
    }

    /**
     * The timeout is ignored here. FastBle fails a read, write or notify that gets no answer
     * within it, but here every such call answers at once.
     */
    public BleManager setOperateTimeout(int timeout) {
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    /**
     * Reports each device in range (only the rule's MAC when it has one) at once, then finishes
     * after the rule's scan time. A scan asked for while one runs does not start.
     */
    public void scan(BleScanCallback callback) {
        handler.post(() -> {
            if (scanCallback != null) {
                callback.onScanStarted(false);
                return;
            }
            scanCallback = callback;
            scanResults = new ArrayList<>();
            scanning = true;
            callback.onScanStarted(true);
            String mac = scanRule == null ? null : scanRule.getDeviceMac();
            for (Device device : readDeviceFile().values()) {
                if (!scanning) return;
                if (mac == null || mac.isEmpty() || mac.equalsIgnoreCase(device.bleDevice.getMac())) {
                    scanResults.add(device.bleDevice);
                    callback.onScanning(device.bleDevice);
                }
            }
            if (scanning) handler.postDelayed(finishScan, scanRule == null ? 0 : scanRule.getScanTimeOut());
        });
    }

    public void cancelScan() {
        scanning = false;
        handler.removeCallbacks(finishScan);
        handler.post(finishScan);
    }

    public void connect(BleDevice bleDevice, BleGattCallback callback) {
        handler.post(() -> {
            callback.onStartConnect();
            String key = key(bleDevice.getMac());
            if (!readDeviceFile().containsKey(key)) {
                handler.postDelayed(() -> callback.onConnectFail(bleDevice,
                        new BleException("device " + bleDevice.getMac() + " is not in range")), connectOverTime);
                return;
            }
            connected.put(key, bleDevice);
            gattCallbacks.put(key, callback);
            callback.onConnectSuccess(bleDevice, null, BluetoothGatt.GATT_SUCCESS);
        });
    }

    public void connect(String mac, BleGattCallback callback) {
        Device device = readDeviceFile().get(key(mac));
        connect(device == null ? new BleDevice(null, mac) : device.bleDevice, callback);
    }

    public boolean isConnected(String mac) {
        return mac != null && connected.containsKey(key(mac));
    }

    public List<BleDevice> getAllConnectedDevice() {
        return new ArrayList<>(connected.values());
    }

    public void disconnectAllDevice() {
        for (String key : new ArrayList<>(connected.keySet())) {
            BleDevice device = connected.remove(key);
            BleGattCallback callback = gattCallbacks.get(key);
            if (callback != null) {
                handler.post(() -> callback.onDisConnected(true, device, null, BluetoothGatt.GATT_SUCCESS));
            }
        }
    }

    public void clearCharacterCallback(BleDevice bleDevice) {
        notifyCallbacks.remove(key(bleDevice.getMac()));
    }

    public void removeConnectGattCallback(BleDevice bleDevice) {
        gattCallbacks.remove(key(bleDevice.getMac()));
    }

    /**
     * Switches notification on, then delivers the device's "connect" packets.
     */
    public void notify(BleDevice bleDevice, String uuidService, String uuidNotify, BleNotifyCallback callback) {
        handler.post(() -> {
            Device device = connectedDevice(bleDevice);
            // FastBle accepts any service and characteristic the connected device offers. This
            // stub fails every pair except the glasses' FFE0 service with its FFE1 characteristic.
            if (device == null || !SERVICE.equalsIgnoreCase(uuidService) || !NOTIFY.equalsIgnoreCase(uuidNotify)) {
                callback.onNotifyFailure(new BleException("cannot notify " + uuidNotify + " of " + bleDevice.getMac()));
                return;
            }
            notifyCallbacks.put(key(bleDevice.getMac()), callback);
            callback.onNotifySuccess();
            sendPackets(device, null);
        });
    }

    /**
     * Reports the write chunk by chunk, then delivers the packets that follow a command with that
     * prefix.
     */
    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, byte[] data, BleWriteCallback callback) {
        handler.post(() -> {
            Device device = connectedDevice(bleDevice);
            // Only the FFE0 service with its FFE2 characteristic is writable here, whereas FastBle
            // writes to any writable characteristic the device offers.
            if (device == null || !SERVICE.equalsIgnoreCase(uuidService) || !WRITE.equalsIgnoreCase(uuidWrite)) {
                callback.onWriteFailure(new BleException("cannot write " + uuidWrite + " of " + bleDevice.getMac()));
                return;
            }
            // When no split size was set, the whole array is reported as one chunk. FastBle splits
            // at 20 bytes by default instead. For example, 45 bytes with a size of 20 give total
            // 3, and chunks of 20, 20 and 5 bytes.
            int size = splitWriteNum > 0 ? splitWriteNum : data.length;
            int total = (data.length + size - 1) / size;
            for (int i = 0; i < total; i++) {
                callback.onWriteSuccess(i + 1, total, Arrays.copyOfRange(data, i * size, Math.min(data.length, (i + 1) * size)));
            }
            sendPackets(device, data);
        });
    }

    /**
     * Reads the battery level, the only readable characteristic.
     */
    public void read(BleDevice bleDevice, String uuidService, String uuidRead, BleReadCallback callback) {
        handler.post(() -> {
            Device device = connectedDevice(bleDevice);
            if (device == null || device.battery < 0
                    || !BATTERY_SERVICE.equalsIgnoreCase(uuidService) || !BATTERY_LEVEL.equalsIgnoreCase(uuidRead)) {
                callback.onReadFailure(new BleException("cannot read " + uuidRead + " of " + bleDevice.getMac()));
                return;
            }
            callback.onReadSuccess(new byte[]{(byte) device.battery});
        });
    }

    private Device connectedDevice(BleDevice bleDevice) {
        String key = key(bleDevice.getMac());
        return connected.containsKey(key) ? readDeviceFile().get(key) : null;
    }

    /**
     * Delivers, in file order, the packets after a write of written, or the connect packets when
     * written is null.
     */
    private void sendPackets(Device device, byte[] written) {
        BleNotifyCallback callback = notifyCallbacks.get(key(device.bleDevice.getMac()));
        if (callback == null) return;
        for (Packet packet : device.packets) {
            boolean matches = written == null ? packet.afterWrite == null : packet.afterWrite != null
                    && written.length >= packet.afterWrite.length
                    && Arrays.equals(Arrays.copyOf(written, packet.afterWrite.length), packet.afterWrite);
            if (matches) callback.onCharacteristicChanged(packet.data.clone());
        }
    }

    private static String key(String mac) {
        return mac.toUpperCase(Locale.US);
    }

    private static Map<String, Device> readDeviceFile() {
        Map<String, Device> devices = new LinkedHashMap<>();
        String path = System.getProperty(DEVICE_FILE_PROPERTY);
        if (path == null || path.isEmpty()) return devices;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"))) {
            String line;
            for (int number = 1; (line = reader.readLine()) != null; number++) {
                int comment = line.indexOf('#');
                String[] words = (comment < 0 ? line : line.substring(0, comment)).trim().split("\\s+");
                if (words[0].isEmpty()) continue;
                Device device = words.length > 1 ? devices.get(key(words[1])) : null;
                if (words[0].equals("device") && words.length == 3) {
                    devices.put(key(words[1]), new Device(new BleDevice(words[2], words[1]), -1));
                } else if (words[0].equals("device") && words.length == 5 && words[3].equals("battery")) {
                    devices.put(key(words[1]), new Device(new BleDevice(words[2], words[1]), Integer.parseInt(words[4])));
                } else if (words[0].equals("on") && device != null && words.length > 4 && words[3].equals("notify")) {
                    byte[] afterWrite = words[2].equals("connect") ? null : hex(words[2]);
                    device.packets.add(new Packet(afterWrite, hex(String.join("", Arrays.copyOfRange(words, 4, words.length)))));
                } else {
                    throw new IllegalArgumentException(path + ":" + number + ": cannot read \"" + line + "\"");
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the device file " + path, e);
        }
        return devices;
    }

    private static byte[] hex(String hex) {
        if (hex.length() % 2 != 0) throw new IllegalArgumentException("odd number of hex digits: " + hex);
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    private static class Device {
        final BleDevice bleDevice;
        final int battery; // percent, -1 when the file gives none
        final List<Packet> packets = new ArrayList<>();

        Device(BleDevice bleDevice, int battery) {
            this.bleDevice = bleDevice;
            this.battery = battery;
        }
    }

    private static class Packet {
        final byte[] afterWrite; // command prefix, null for the packets sent when notification is switched on
        final byte[] data;

        Packet(byte[] afterWrite, byte[] data) {
            this.afterWrite = afterWrite;
            this.data = data;
        }
    }
}
