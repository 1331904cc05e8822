/*
 * Holds the common response envelope of code, st, msg, data and language, filled by the
 * deserializer through its fields or setters. setThrowable and setEmptyData mark a local failure
 * by setting code to -2. The first keeps the given message, and the second takes its message from
 * the app's no-data string resource, which needs App.getInstance() to be available.
 */
package com.dalriro.health.app.net;

import com.dalriro.health.app.App;
import com.dalriro.health.app.R;

public class BaseResponseBody<T> {

    private int code;
    private long st;
    private String msg;
    private T data;
    private String language;

    public int getCode() {
        return code;
    }

    public long getSt() {
        return st;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public String getLanguage() {
        return language;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setSt(long st) {
        this.st = st;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setThrowable(String errorMsg) {
        this.code = -2;
        this.msg = errorMsg;
    }

    public void setEmptyData() {
        this.code = -2;
        this.msg = App.getInstance().getString(R.string.i18n_no_data);
    }
}
