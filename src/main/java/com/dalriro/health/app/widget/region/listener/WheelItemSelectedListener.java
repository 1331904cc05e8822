/*
 * Callback that receives the index of the item a wheel has settled on.
 */
package com.dalriro.health.app.widget.region.listener;

/**
 * 滚轮选中项的回调
 */
public interface WheelItemSelectedListener {
    void onItemSelected(int index);
}
