/*
 * Called once with a typed value when initialization is done.
 */
package com.dalriro.health.app.listener;

public interface OnInitListener<T> {

    void onInit(T t);
}
