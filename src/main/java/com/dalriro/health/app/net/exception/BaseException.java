/*
 * Runtime exception that carries a numeric error code with its message; the no-argument
 * constructor leaves the code at -1.
 */
package com.dalriro.health.app.net.exception;

/**
 * 错误基类
 */

public class BaseException extends RuntimeException {

    private int errorCode = -1;

    public BaseException() {

    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public BaseException(int errorCode, String msg) {
        super(msg);
        this.errorCode = errorCode;
    }
}
