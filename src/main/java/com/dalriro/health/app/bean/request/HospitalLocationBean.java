/*
 * Carries one site as getter and setter pairs with no checks or logic, so each field holds
 * whatever was last set. Until then, object fields stay null, id stays 0 and selected stays false.
 */
package com.dalriro.health.app.bean.request;

/**
 * A hospital or clinic site for the location filter: its name, opening hours, distance in metres
 * and picture, and whether the user picked it.
 */
public class HospitalLocationBean {
    private int id;
    private String name;
    private String businessHours;
    /**
     * Kept as text rather than a number, so sorting or comparing sites by distance needs parsing
     * first.
     */
    private String distance;
    private String thumbnailMedinet;
    /**
     * Only setSelected changes this, so clearing a choice means calling setSelected(false) on each
     * site.
     */
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBusinessHours() {
        return businessHours;
    }

    public void setBusinessHours(String businessHours) {
        this.businessHours = businessHours;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getThumbnailMedinet() {
        return thumbnailMedinet;
    }

    public void setThumbnailMedinet(String thumbnailMedinet) {
        this.thumbnailMedinet = thumbnailMedinet;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
