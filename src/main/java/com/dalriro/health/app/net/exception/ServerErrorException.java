/*
 * Error with the fixed code 4 and a default server-error message.
 */
package com.dalriro.health.app.net.exception;

/**
 * Description:ServerErrorException<br>
 */
public class ServerErrorException extends BaseException {

    public ServerErrorException( ) {
        super(4,"服务器异常");
    }
}
