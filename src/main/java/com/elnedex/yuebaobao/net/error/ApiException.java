/*
 * Wraps a server error code, message and payload in an IOException, so it can be caught alongside
 * other I/O failures.
 */
package com.elnedex.yuebaobao.net.error;

import java.io.IOException;

public class ApiException extends IOException {
    private int code;
    private String message;
    private Object data;

    public ApiException(String code, String message, Object data) {
        super("code:" + code + "\r\nmessage:" + message + "\r\ndata:" + data);
        // Integer.valueOf throws NumberFormatException when the code is null or non-numeric, e.g.
        // "E1"; "404" becomes 404.
        this.code = Integer.valueOf(code);
        this.message = message;
        this.data = data;
    }

    public int getCode() {
        return this.code;
    }

    @Override
    public String getMessage() {
        // Returns only the raw message, while the superclass message built above also includes the
        // code and data.
        return this.message;
    }

    public Object getData() {
        return this.data;
    }
}
