/*
 * Error with the fixed code 9 whose message is the tip supplied by the caller.
 */
package com.dalriro.health.app.net.exception;

/**
 * Description:TokenExpiredException<br>
 */
public class TokenExpiredException extends BaseException {

    public TokenExpiredException( String tip) {
        super(9, tip);
    }

}
