/*
 * Stateless RxJava mapping step, used through the shared INSTANCE, that passes each
 * BaseResponseBody to MainActivity.handleBindingResponse and returns the same object unchanged
 * downstream.
 */
package com.dalriro.health.app.v2;

import com.dalriro.health.app.net.BaseResponseBody;

import io.reactivex.rxjava3.functions.Function;

public final class ResponseBodyMapper implements Function {
    public static final ResponseBodyMapper INSTANCE;

    private ResponseBodyMapper() {}

    @Override
    public final Object apply(Object object) throws Throwable {
        // Any input that is not a BaseResponseBody fails here with a ClassCastException.
        BaseResponseBody resp = (BaseResponseBody) object;
        MainActivity.handleBindingResponse(resp);
        return resp;
    }

    static {
        INSTANCE = new ResponseBodyMapper();
    }
}
