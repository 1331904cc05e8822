/*
 * Unchecked exception that carries an error code alongside its message; the code stays -1 when
 * only a message is given.
 */
package com.dalriro.health.app.net;

public class BaseException extends RuntimeException {

    private int errorCode = -1;

    public BaseException(String error) {
        super(error);
    }

    public BaseException(int errorCode, String error) {
        super(error);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
