/* Stand-in for FastBle (the glasses device), written for this project: notification events, on the main thread. */
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleNotifyCallback {

    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    /**
     * One packet the device notified.
     */
    public abstract void onCharacteristicChanged(byte[] data);
}
