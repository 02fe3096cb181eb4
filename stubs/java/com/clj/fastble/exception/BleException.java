/* Stand-in for FastBle (the glasses device), written for this project: why an operation failed. */
package com.clj.fastble.exception;

public class BleException {

    private final String description;

    public BleException(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
