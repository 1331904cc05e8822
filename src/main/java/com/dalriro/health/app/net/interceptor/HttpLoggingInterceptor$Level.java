/*
 * Four constants naming HTTP logging levels, in a fixed order.
 */
package com.dalriro.health.app.net.interceptor;

public enum HttpLoggingInterceptor$Level {
        NONE,
        BASIC,
        HEADERS,
        BODY
    }
