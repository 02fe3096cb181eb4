/* Stand-in for FastBle (the glasses device), written for this project: write events, on the main thread. */
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleWriteCallback {

    /**
     * Called once per written chunk (see BleManager.setSplitWriteNum): chunk current of total.
     */
    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
