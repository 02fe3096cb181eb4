/* Stand-in for FastBle (the glasses device), written for this project: scan events, on the main thread. */
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

public abstract class BleScanCallback {

    public abstract void onScanStarted(boolean success);

    public abstract void onScanning(BleDevice bleDevice);

    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
