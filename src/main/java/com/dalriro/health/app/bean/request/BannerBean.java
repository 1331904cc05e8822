/*
 * Holds one banner entry: an image, a target url, a location type and app-related location fields.
 * It implements Serializable so an entry can be handed between Android components as a single
 * extra.
 */
package com.dalriro.health.app.bean.request;

import java.io.Serializable;

public class BannerBean implements Serializable {
    private String appId;
    private String appLocation;
    //跳转地址
    private String bannerUrl;
    private String image;
    //1:H5 2：native:3:小程序',
    private int locationType;
    private String navLocation;

    public String getAppId() {
        return appId;
    }

    public String getAppLocation() {
        return appLocation;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getImage() {
        return image;
    }

    /**
     * Returns 0 when never set, which is none of the codes 1, 2 or 3 listed on the field, so a
     * caller switching on it needs a default branch.
     */
    public int getLocationType() {
        return locationType;
    }

    public String getNavLocation() {
        return navLocation;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppLocation(String appLocation) {
        this.appLocation = appLocation;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public void setNavLocation(String navLocation) {
        this.navLocation = navLocation;
    }
}
