/*
 * Holds the result of an app version check: download location, package and version names, release
 * notes in a general, a Chinese and an English form, and two flags for whether a newer version
 * exists and whether updating is forced. It implements Serializable so a whole instance can be
 * written to a Java serialization stream or put into an Android Intent or Bundle as one extra. The
 * single constructor sets every field except appVersionDesc, which stays null until
 * setAppVersionDesc is called; toString prints only a subset of the fields.
 */
package com.dalriro.health.app.bean;

import java.io.Serializable;

public class UpdateVersionBean implements Serializable {


    private String appDownloadUrl;//下载地址
    private String appLangCodes;//app语言
    private String appName;//app包名
    private String appVersion;//版本号
    private String appVersionDesc;//更新简介
    private String appVersionDescCn;//更新简介
    private String appVersionDescEn;//更新简介
    private String appVersionName;//app版本名字
    private String appVersionRemark;
    private String terminalCode;
    private boolean newFlag;//是否有新版本
    private boolean updateFlag;//是否强制更新

    /**
     * Arguments follow this order rather than the field order: appVersionDescCn and
     * appVersionDescEn come right after appVersion with no slot for appVersionDesc, newFlag comes
     * before terminalCode, and updateFlag is last, so callers must match positions carefully
     * because the two booleans are separated only by a String.
     */
    public UpdateVersionBean(String appDownloadUrl, String appLangCodes, String appName, String appVersion, String appVersionDescCn, String appVersionDescEn, String appVersionName, String appVersionRemark, boolean newFlag, String terminalCode, boolean updateFlag) {
        this.appDownloadUrl = appDownloadUrl;
        this.appLangCodes = appLangCodes;
        this.appName = appName;
        this.appVersion = appVersion;
        this.appVersionDescCn = appVersionDescCn;
        this.appVersionDescEn = appVersionDescEn;
        this.appVersionName = appVersionName;
        this.appVersionRemark = appVersionRemark;
        this.newFlag = newFlag;
        this.terminalCode = terminalCode;
        this.updateFlag = updateFlag;
    }

    public String getAppDownloadUrl() {
        return appDownloadUrl;
    }

    public String getAppLangCodes() {
        return appLangCodes;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    /**
     * Returns null unless setAppVersionDesc was called, since the constructor never fills it; the
     * language-specific texts come from getAppVersionDescCn and getAppVersionDescEn instead.
     */
    public String getAppVersionDesc() {
        return appVersionDesc;
    }

    public String getAppVersionDescCn() {
        return appVersionDescCn;
    }

    public String getAppVersionDescEn() {
        return appVersionDescEn;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public String getAppVersionRemark() {
        return appVersionRemark;
    }

    public String getTerminalCode() {
        return terminalCode;
    }

    public boolean isNewFlag() {
        return newFlag;
    }

    public boolean isUpdateFlag() {
        return updateFlag;
    }

    public void setAppDownloadUrl(String appDownloadUrl) {
        this.appDownloadUrl = appDownloadUrl;
    }

    public void setAppLangCodes(String appLangCodes) {
        this.appLangCodes = appLangCodes;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAppVersionDesc(String appVersionDesc) {
        this.appVersionDesc = appVersionDesc;
    }

    public void setAppVersionDescCn(String appVersionDescCn) {
        this.appVersionDescCn = appVersionDescCn;
    }

    public void setAppVersionDescEn(String appVersionDescEn) {
        this.appVersionDescEn = appVersionDescEn;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setAppVersionRemark(String appVersionRemark) {
        this.appVersionRemark = appVersionRemark;
    }

    public void setNewFlag(boolean newFlag) {
        this.newFlag = newFlag;
    }

    public void setTerminalCode(String terminalCode) {
        this.terminalCode = terminalCode;
    }

    public void setUpdateFlag(boolean updateFlag) {
        this.updateFlag = updateFlag;
    }


    @Override
    public String toString() {
        // Leaves out appLangCodes, appVersionDescEn and terminalCode, so a logged instance does
        // not show them even when they are set.
        return "UpdateVersionBean{" +
                "appDownloadUrl='" + appDownloadUrl + '\'' +
                ", appName='" + appName + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", appVersionDesc='" + appVersionDesc + '\'' +
                ", appVersionDescCn='" + appVersionDescCn + '\'' +
                ", appVersionName='" + appVersionName + '\'' +
                ", appVersionRemark='" + appVersionRemark + '\'' +
                ", newFlag=" + newFlag +
                ", updateFlag=" + updateFlag +
                '}';
    }
}
