/* Stand-in for FastBle (the glasses device), written for this project: the scan rule, a MAC filter and a scan time. */
package com.clj.fastble.scan;

public class BleScanRuleConfig {

    private final String deviceMac;
    private final long scanTimeOut;

    private BleScanRuleConfig(String deviceMac, long scanTimeOut) {
        this.deviceMac = deviceMac;
        this.scanTimeOut = scanTimeOut;
    }

    /**
     * When set, a scan reports only the device with this MAC.
     */
    public String getDeviceMac() {
        return deviceMac;
    }

    /**
     * How long a scan lasts before onScanFinished, unless it is cancelled first.
     */
    public long getScanTimeOut() {
        return scanTimeOut;
    }

    public static class Builder {

        private String deviceMac;
        private long scanTimeOut;

        public Builder setDeviceMac(String deviceMac) {
            this.deviceMac = deviceMac;
            return this;
        }

        public Builder setScanTimeOut(long scanTimeOut) {
            this.scanTimeOut = scanTimeOut;
            return this;
        }

        /**
         * A scan here never connects by itself; the app connects what it finds.
         */
        public Builder setAutoConnect(boolean autoConnect) {
            return this;
        }

        public BleScanRuleConfig build() {
            return new BleScanRuleConfig(deviceMac, scanTimeOut);
        }
    }
}
