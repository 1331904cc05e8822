/*
 * Stateless singleton RxJava mapping step that casts each item to BaseResponseBody, passes it to
 * HttpManager.checkResult and hands the same object on unchanged.
 */
package com.dalriro.health.app.net;

import io.reactivex.rxjava3.functions.Function;

public final class CheckResponseFunction implements Function<Object, Object> {

    public static final CheckResponseFunction INSTANCE = new CheckResponseFunction();

    private CheckResponseFunction() {}

    @Override
    public final Object apply(Object value) throws Throwable {
        BaseResponseBody responseBody = (BaseResponseBody) value;
        HttpManager.checkResult(responseBody);
        return responseBody;
    }
}
