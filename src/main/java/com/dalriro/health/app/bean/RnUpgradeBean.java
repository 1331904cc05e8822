/*
 * Carries an upgrade description for a script bundle: for each of Android and iOS a bundle MD5
 * string, a bundle path and a version string, plus a shared rn_version, free-text updateInfo and
 * an integer updateType. It has only the implicit no-argument constructor and plain accessors, so
 * every String starts null and updateType starts at 0 until set. No checking, comparison or
 * download happens here; callers read the platform fields they need and apply their own rules.
 */
package com.dalriro.health.app.bean;

public class RnUpgradeBean {
    private String android_bundleMD5;
    private String android_bundlePath;
    private String android_version;
    private String ios_bundleMD5;
    private String ios_bundlePath;
    private String ios_version;
    private String rn_version;
    private String updateInfo;
    /**
     * Stays 0 when never set, so an absent value and an explicit 0 look the same to a caller.
     */
    private int updateType;

    public String getAndroid_bundleMD5() {
        return android_bundleMD5;
    }

    public String getAndroid_bundlePath() {
        return android_bundlePath;
    }

    public String getAndroid_version() {
        return android_version;
    }

    public String getIos_bundleMD5() {
        return ios_bundleMD5;
    }

    public String getIos_bundlePath() {
        return ios_bundlePath;
    }

    public String getIos_version() {
        return ios_version;
    }

    public String getRn_version() {
        return rn_version;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setAndroid_bundleMD5(String android_bundleMD5) {
        this.android_bundleMD5 = android_bundleMD5;
    }

    public void setAndroid_bundlePath(String android_bundlePath) {
        this.android_bundlePath = android_bundlePath;
    }

    public void setAndroid_version(String android_version) {
        this.android_version = android_version;
    }

    public void setIos_bundleMD5(String ios_bundleMD5) {
        this.ios_bundleMD5 = ios_bundleMD5;
    }

    public void setIos_bundlePath(String ios_bundlePath) {
        this.ios_bundlePath = ios_bundlePath;
    }

    public void setIos_version(String ios_version) {
        this.ios_version = ios_version;
    }

    public void setRn_version(String rn_version) {
        this.rn_version = rn_version;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }
}
