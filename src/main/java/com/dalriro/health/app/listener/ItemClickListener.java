/*
 * Receives a click on a list item, with its view, position and typed value.
 */
package com.dalriro.health.app.listener;

import android.view.View;

public interface ItemClickListener<T> {

    void onItemClick(View v, int index, T t);
}
