/*
 * Error with code 4 that uses the given message, or a default invalid-request text when it is
 * null.
 */
package com.dalriro.health.app.net.exception;

/**
 * Description:ResultInvalidException<br>
 */
public class ResultInvalidException extends BaseException {

    public ResultInvalidException(String msg) {
        super(4, (msg == null ? "无效请求": msg));
    }
}
