/*
 * Holds one invoice record with patient and episode codes, payer and payment type, and bill,
 * department and site codes with names. It also holds a creation time, a total cost and a status
 * code. Every member is a plain getter or setter, so values are stored exactly as given, including
 * null strings.
 */
package com.dalriro.health.app.bean.request;

public class InvoiceInfo {

    private long id;
    private String patientCode;
    private String episodeCode;
    /**
     * episodeType is a String here, while EvaluationBean holds it as an int, so values from the
     * two beans need a conversion before they can be compared.
     */
    private String episodeType;
    private String fullName;
    private String patientEmail;
    private String payorCode;
    private String payType;
    private String billCode;
    private String deptCode;
    private String deptName;
    private String siteCode;
    private String siteName;
    /**
     * createTime is kept as a String and never parsed here, unlike the long times in
     * EvaluationBean and NavBean. Callers that sort or compare by time must parse it themselves.
     */
    private String createTime;
    /**
     * totalCost is a binary double, so decimal amounts such as 0.1 are held only approximately.
     * Sums and equality checks can show small rounding differences.
     */
    private double totalCost;
    /**
     * invoiceStatus is a raw int; the class attaches no meaning to its values.
     */
    private int invoiceStatus;

    public String getBillCode() {
        return billCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getEpisodeCode() {
        return episodeCode;
    }

    public String getEpisodeType() {
        return episodeType;
    }

    public String getFullName() {
        return fullName;
    }

    public long getId() {
        return id;
    }

    public int getInvoiceStatus() {
        return invoiceStatus;
    }

    public String getPatientCode() {
        return patientCode;
    }

    public String getPatientEmail() {
        return patientEmail;
    }

    public String getPayType() {
        return payType;
    }

    public String getPayorCode() {
        return payorCode;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public String getSiteName() {
        return siteName;
    }

    public double getTotalCost() {
        return totalCost;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setEpisodeCode(String episodeCode) {
        this.episodeCode = episodeCode;
    }

    public void setEpisodeType(String episodeType) {
        this.episodeType = episodeType;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInvoiceStatus(int invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public void setPatientCode(String patientCode) {
        this.patientCode = patientCode;
    }

    public void setPatientEmail(String patientEmail) {
        this.patientEmail = patientEmail;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPayorCode(String payorCode) {
        this.payorCode = payorCode;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setTotalCost(double totalCost) {
        this.totalCost = totalCost;
    }
}
