/*
 * Mutable pair of a time string and a selection flag, as public fields set by the constructor.
 */
package com.dalriro.health.app.bean;

public class TimeBean {

    public TimeBean(String time, boolean isSelected) {
        this.time = time;
        this.isSelected = isSelected;
    }

    public String time;
    public boolean isSelected;
}
