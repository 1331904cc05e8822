/*
 * Holds one navigation entry with its identifiers, display text, icon and banner URLs, and
 * placement and link codes. It also carries a sort order, login and patient requirement codes, the
 * navCount and redNum values, and creator and updater ids with times. Every field is a primitive
 * or a String, so default Java serialization writes each one. Every member is a plain accessor,
 * except that linkType has two setters.
 */
package com.dalriro.health.app.bean.request;

import java.io.Serializable;

public class NavBean implements Serializable {


    private String appId;
    private String appLocation;
    private String bannerUrl;
    private int createStaffId;
    /**
     * createTime and updateTime are longs stored as given; nothing here converts them to dates.
     */
    private long createTime;
    private int id;
    private int linkType;
    private int locationType;
    /**
     * navCount is a String while redNum is an int, so the two cannot be swapped without a
     * conversion.
     */
    private String navCount;
    private int navDisplay;
    private String navIconUrl;
    private String navLabel;
    private String navLocation;
    private String navName;
    private String navNameDesc;
    /**
     * navSort is only stored; this class sorts nothing.
     */
    private int navSort;
    /**
     * needLogin and needPatient are int codes, not booleans, and the class gives no meaning to
     * their values.
     */
    private int needLogin;
    private int needPatient;
    private int redNum;
    private int subscriptType;
    private int updateStaffId;
    private long updateTime;

    public String getAppId() {
        return appId;
    }

    public String getAppLocation() {
        return appLocation;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public int getCreateStaffId() {
        return createStaffId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public int getLinkType() {
        return linkType;
    }

    public int getLocationType() {
        return locationType;
    }

    public String getNavCount() {
        return navCount;
    }

    public int getNavDisplay() {
        return navDisplay;
    }

    public String getNavIconUrl() {
        return navIconUrl;
    }

    public String getNavLabel() {
        return navLabel;
    }

    public String getNavLocation() {
        return navLocation;
    }

    public String getNavName() {
        return navName;
    }

    public String getNavNameDesc() {
        return navNameDesc;
    }

    public int getNavSort() {
        return navSort;
    }

    public int getNeedLogin() {
        return needLogin;
    }

    public int getNeedPatient() {
        return needPatient;
    }

    public int getRedNum() {
        return redNum;
    }

    public int getSubscriptType() {
        return subscriptType;
    }

    public int getUpdateStaffId() {
        return updateStaffId;
    }

    public long getUpdateTime() {
        return updateTime;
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

    public void setCreateStaffId(int createStaffId) {
        this.createStaffId = createStaffId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    /**
     * This overload takes a boxed Integer and unboxes it into the int field, so a null argument
     * throws NullPointerException. A call with an int argument resolves to the int overload above,
     * because Java prefers an exact primitive match over boxing. Only an Integer argument reaches
     * this one.
     */
    public void setLinkType(Integer linkType) {
        this.linkType = linkType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public void setNavCount(String navCount) {
        this.navCount = navCount;
    }

    public void setNavDisplay(int navDisplay) {
        this.navDisplay = navDisplay;
    }

    public void setNavIconUrl(String navIconUrl) {
        this.navIconUrl = navIconUrl;
    }

    public void setNavLabel(String navLabel) {
        this.navLabel = navLabel;
    }

    public void setNavLocation(String navLocation) {
        this.navLocation = navLocation;
    }

    public void setNavName(String navName) {
        this.navName = navName;
    }

    public void setNavNameDesc(String navNameDesc) {
        this.navNameDesc = navNameDesc;
    }

    public void setNavSort(int navSort) {
        this.navSort = navSort;
    }

    public void setNeedLogin(int needLogin) {
        this.needLogin = needLogin;
    }

    public void setNeedPatient(int needPatient) {
        this.needPatient = needPatient;
    }

    public void setRedNum(int redNum) {
        this.redNum = redNum;
    }

    public void setSubscriptType(int subscriptType) {
        this.subscriptType = subscriptType;
    }

    public void setUpdateStaffId(int updateStaffId) {
        this.updateStaffId = updateStaffId;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
