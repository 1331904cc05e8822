/*
 * Single-method callback that receives one value of type T.
 */
package com.dalriro.health.app.utils.debounce;

public interface Callback<T> {
    void call(T params);
}
