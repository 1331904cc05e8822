/*
 * Mutable holder for a selectable list entry with an image URL, name and time, all public fields
 * filled by the constructor.
 */
package com.dalriro.health.app.bean;

public class LocationBean {
    public LocationBean(boolean isSelected, String imageUrl, String name, String time) {
        this.isSelected = isSelected;
        this.imageUrl = imageUrl;
        this.name = name;
        this.time = time;
    }

    public boolean isSelected;
    public String imageUrl;
    public String name;
    public String time;
}
