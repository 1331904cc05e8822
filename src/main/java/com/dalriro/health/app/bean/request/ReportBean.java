/*
 * Holds one report record as String fields plus a SiteInfoModel, with getters and setters only and
 * no validation or conversion.
 */
package com.dalriro.health.app.bean.request;

import com.dalriro.health.app.bean.report.SiteInfoModel;

/**
 * @Tip: 报告
 */
public class ReportBean {

    /**
     * bigImg and smallImg are set separately; neither is derived from the other.
     */
    private String bigImg;
    private String deptId;
    /**
     * episodeDt and reportPubDt are raw Strings; any date parsing or ordering must happen in the
     * caller.
     */
    private String episodeDt;
    private String episodeNo;
    private String patientEmail;
    private String patientID;
    private String patientName;
    private String patientRelationId;
    /**
     * printCnt is a String, so a caller must parse it before counting or comparing it.
     */
    private String printCnt;
    private String reportGuid;
    private String reportPubDt;
    /**
     * reportType and reportTypeStr are both stored as given; nothing here keeps them in sync.
     */
    private String reportType;
    private String reportTypeStr;
    /**
     * siteId and siteInfo are set independently, and no check ties siteId to the site held in
     * siteInfo.
     */
    private String siteId;
    /**
     * The getter returns this same SiteInfoModel reference, so edits through it change this bean.
     */
    private SiteInfoModel siteInfo;
    private String smallImg;

    public String getBigImg() {
        return bigImg;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getEpisodeDt() {
        return episodeDt;
    }

    public String getEpisodeNo() {
        return episodeNo;
    }

    public String getPatientEmail() {
        return patientEmail;
    }

    public String getPatientID() {
        return patientID;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getPatientRelationId() {
        return patientRelationId;
    }

    public String getPrintCnt() {
        return printCnt;
    }

    public String getReportGuid() {
        return reportGuid;
    }

    public String getReportPubDt() {
        return reportPubDt;
    }

    public String getReportType() {
        return reportType;
    }

    public String getReportTypeStr() {
        return reportTypeStr;
    }

    public String getSiteId() {
        return siteId;
    }

    public SiteInfoModel getSiteInfo() {
        return siteInfo;
    }

    public String getSmallImg() {
        return smallImg;
    }

    public void setBigImg(String bigImg) {
        this.bigImg = bigImg;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setEpisodeDt(String episodeDt) {
        this.episodeDt = episodeDt;
    }

    public void setEpisodeNo(String episodeNo) {
        this.episodeNo = episodeNo;
    }

    public void setPatientEmail(String patientEmail) {
        this.patientEmail = patientEmail;
    }

    public void setPatientID(String patientID) {
        this.patientID = patientID;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setPatientRelationId(String patientRelationId) {
        this.patientRelationId = patientRelationId;
    }

    public void setPrintCnt(String printCnt) {
        this.printCnt = printCnt;
    }

    public void setReportGuid(String reportGuid) {
        this.reportGuid = reportGuid;
    }

    public void setReportPubDt(String reportPubDt) {
        this.reportPubDt = reportPubDt;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public void setReportTypeStr(String reportTypeStr) {
        this.reportTypeStr = reportTypeStr;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setSiteInfo(SiteInfoModel siteInfo) {
        this.siteInfo = siteInfo;
    }

    public void setSmallImg(String smallImg) {
        this.smallImg = smallImg;
    }

}
