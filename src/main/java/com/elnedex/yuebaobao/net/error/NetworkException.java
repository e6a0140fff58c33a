/*
 * IOException subtype for network failures that carries only a message.
 */
package com.elnedex.yuebaobao.net.error;

import java.io.IOException;

public class NetworkException extends IOException {
    public NetworkException(String msg) {
        super(msg);
    }
}
