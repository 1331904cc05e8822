/*
 * Data holder for report details, exposed through plain getters and setters. Nothing is validated,
 * so each field holds whatever a setter or deserializer put there. Fields that were never set stay
 * null, and patientType stays 0.
 */
package com.dalriro.health.app.bean;

import java.util.List;

public class ReportDetailInfo {

    private String id;
    private String reportId;
    private String patientId;
    private String patientName;
    private String patientEmail;
    /**
     * An int, so it reads 0 when never set, which cannot be told apart from an explicit 0.
     */
    private int patientType;
    private String moOrder;
    private String resultOp;
    /**
     * The getter returns this same list reference and the setter keeps the caller's list, so
     * changes made through either are shared.
     */
    private List<String> reportUrls;

    public String getId() {
        return id;
    }

    public String getMoOrder() {
        return moOrder;
    }

    public String getPatientEmail() {
        return patientEmail;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public int getPatientType() {
        return patientType;
    }

    public String getReportId() {
        return reportId;
    }

    public List<String> getReportUrls() {
        return reportUrls;
    }

    public String getResultOp() {
        return resultOp;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMoOrder(String moOrder) {
        this.moOrder = moOrder;
    }

    public void setPatientEmail(String patientEmail) {
        this.patientEmail = patientEmail;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setPatientType(int patientType) {
        this.patientType = patientType;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public void setReportUrls(List<String> reportUrls) {
        this.reportUrls = reportUrls;
    }

    public void setResultOp(String resultOp) {
        this.resultOp = resultOp;
    }
}
