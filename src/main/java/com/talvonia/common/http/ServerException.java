/*
 * Checked exception that carries only a detail message.
 */
package com.talvonia.common.http;

public class ServerException extends Exception {

    public ServerException(String detailMessage) {
        super(detailMessage);

    }
}
