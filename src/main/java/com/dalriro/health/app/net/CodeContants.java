/*
 * Integer result codes for token, parameter and login failures, kept as public constants.
 */
package com.dalriro.health.app.net;

public class CodeContants {

    public static final int TOKEN_EXPIRED = 9;
    public static final int TOKEN_INVALID = 10;
    public static final int TOKEN_PARAM_ERROR = 8;
    public static final int PARAM_ERROR = 403;


    public static final int USER_NOT_LOGIN = 11;
}
