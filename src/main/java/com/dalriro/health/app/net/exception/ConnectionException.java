/*
 * Error with code 6 whose message puts a network-failure prefix before the wrapped exception's
 * toString.
 */
package com.dalriro.health.app.net.exception;

/**
 * Description:ConnectionException<br>
 */
public class ConnectionException extends BaseException {

    public ConnectionException(Exception e) {
        super(6, "网络请求失败:" + e.toString());
    }
}
