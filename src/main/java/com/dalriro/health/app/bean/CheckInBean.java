/*
 * Holds one appointment record used for check-in: its code, reason, remark, source, status and
 * start and end times. It also holds the department, doctor, patient, payer and site the
 * appointment belongs to. Each related party appears as a numeric id, a string code, and separate
 * Chinese and English names, so callers pick the name field that matches the display language.
 * Every field is set and read only through plain getters and setters, with no checks, conversions
 * or defaults beyond Java's null and 0.
 */
package com.dalriro.health.app.bean;

public class CheckInBean {

    /**
     * apptCode is the appointment key; CheckInRequest, DeclarationBean and AppScheduleVO each hold
     * a field of the same name.
     */
    private String apptCode;
    private String apptReason;
    private String apptRemark;
    private String apptSource;
    /**
     * apptSource and apptStatus are free strings, and no set of allowed values is enforced here.
     */
    private String apptStatus;
    private String deptCode;
    /**
     * deptId, like doctorId, patientId and siteId, is a primitive int, so it reads 0 when never
     * set, and this class alone cannot tell that apart from a real id of 0.
     */
    private int deptId;
    private String deptNameCn;
    /**
     * Names come in Cn and En pairs for department, doctor, patient and site; each half is stored
     * independently, so one may be null while the other is set.
     */
    private String deptNameEn;
    private String doctorCode;
    private int doctorId;
    private String doctorNameCn;
    private String doctorNameEn;
    /**
     * endTime and startTime are strings, not parsed dates, and no format or order between them is
     * checked here.
     */
    private String endTime;
    private String episodeCode;
    private int id;
    private String localFlag;
    private String patientCode;
    /**
     * patientFullName is stored apart from patientNameCn and patientNameEn and is not built from
     * them.
     */
    private String patientFullName;
    private int patientId;
    private String patientNameCn;
    private String patientNameEn;
    /**
     * payorNo and payorPlanNo are separate strings, and no link between them is checked.
     */
    private String payorNo;
    private String payorPlanNo;
    private String ressvcNo;
    private String scheduleNo;
    private String siteCode;
    private int siteId;
    private String siteNameCn;
    private String siteNameEn;
    private String startTime;

    public String getApptCode() {
        return apptCode;
    }

    public String getApptReason() {
        return apptReason;
    }

    public String getApptRemark() {
        return apptRemark;
    }

    public String getApptSource() {
        return apptSource;
    }

    public String getApptStatus() {
        return apptStatus;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public int getDeptId() {
        return deptId;
    }

    public String getDeptNameCn() {
        return deptNameCn;
    }

    public String getDeptNameEn() {
        return deptNameEn;
    }

    public String getDoctorCode() {
        return doctorCode;
    }

    public int getDoctorId() {
        return doctorId;
    }

    public String getDoctorNameCn() {
        return doctorNameCn;
    }

    public String getDoctorNameEn() {
        return doctorNameEn;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEpisodeCode() {
        return episodeCode;
    }

    /**
     * Returns this record's own numeric id, which is distinct from apptCode and from the
     * department, doctor, patient and site ids.
     */
    public int getId() {
        return id;
    }

    public String getLocalFlag() {
        return localFlag;
    }

    public String getPatientCode() {
        return patientCode;
    }

    public String getPatientFullName() {
        return patientFullName;
    }

    public int getPatientId() {
        return patientId;
    }

    public String getPatientNameCn() {
        return patientNameCn;
    }

    public String getPatientNameEn() {
        return patientNameEn;
    }

    public String getPayorNo() {
        return payorNo;
    }

    public String getPayorPlanNo() {
        return payorPlanNo;
    }

    public String getRessvcNo() {
        return ressvcNo;
    }

    public String getScheduleNo() {
        return scheduleNo;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public int getSiteId() {
        return siteId;
    }

    public String getSiteNameCn() {
        return siteNameCn;
    }

    public String getSiteNameEn() {
        return siteNameEn;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Each setter stores the given value as is, including null, with no trimming or validation.
     */
    public void setApptCode(String apptCode) {
        this.apptCode = apptCode;
    }

    public void setApptReason(String apptReason) {
        this.apptReason = apptReason;
    }

    public void setApptRemark(String apptRemark) {
        this.apptRemark = apptRemark;
    }

    public void setApptSource(String apptSource) {
        this.apptSource = apptSource;
    }

    public void setApptStatus(String apptStatus) {
        this.apptStatus = apptStatus;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public void setDeptId(int deptId) {
        this.deptId = deptId;
    }

    public void setDeptNameCn(String deptNameCn) {
        this.deptNameCn = deptNameCn;
    }

    public void setDeptNameEn(String deptNameEn) {
        this.deptNameEn = deptNameEn;
    }

    public void setDoctorCode(String doctorCode) {
        this.doctorCode = doctorCode;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorNameCn(String doctorNameCn) {
        this.doctorNameCn = doctorNameCn;
    }

    public void setDoctorNameEn(String doctorNameEn) {
        this.doctorNameEn = doctorNameEn;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEpisodeCode(String episodeCode) {
        this.episodeCode = episodeCode;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLocalFlag(String localFlag) {
        this.localFlag = localFlag;
    }

    public void setPatientCode(String patientCode) {
        this.patientCode = patientCode;
    }

    public void setPatientFullName(String patientFullName) {
        this.patientFullName = patientFullName;
    }

    public void setPatientId(int patientId) {
        this.patientId = patientId;
    }

    public void setPatientNameCn(String patientNameCn) {
        this.patientNameCn = patientNameCn;
    }

    public void setPatientNameEn(String patientNameEn) {
        this.patientNameEn = patientNameEn;
    }

    public void setPayorNo(String payorNo) {
        this.payorNo = payorNo;
    }

    public void setPayorPlanNo(String payorPlanNo) {
        this.payorPlanNo = payorPlanNo;
    }

    public void setRessvcNo(String ressvcNo) {
        this.ressvcNo = ressvcNo;
    }

    public void setScheduleNo(String scheduleNo) {
        this.scheduleNo = scheduleNo;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setSiteNameCn(String siteNameCn) {
        this.siteNameCn = siteNameCn;
    }

    public void setSiteNameEn(String siteNameEn) {
        this.siteNameEn = siteNameEn;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
