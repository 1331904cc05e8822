/*
 * Holds one doctor's record as a Gson-mapped data object, along with public list-view state that
 * Gson is told to skip. Fields marked plain @Expose carry the doctor's data and are reached
 * through getters and setters. Fields marked @Expose(deserialize = false, serialize = false) are
 * set directly by callers and are left out of JSON in both directions. The only logic is hasBook,
 * which turns reserveState into a yes or no answer.
 */
package com.dalriro.health.app.bean.request;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class DoctorInfoBean implements Serializable {
    @Expose
    private int cmsDepartmentId;
    @Expose
    private String cmsDoctorDepartmentName;
    @Expose
    private int cmsDoctorId;
    @Expose
    private String cmsDoctorImageUrl;
    @Expose
    private String cmsDoctorLangName;
    @Expose
    private String cmsDoctorName;
    @Expose
    private String cmsDoctorNationality;
    @Expose
    private String cmsDoctorTitle;
    /**
     * cmsHospitalId is a String here but an int in HospitalInfoBean, so comparing the two needs a
     * conversion.
     */
    @Expose
    private String cmsHospitalId;
    @Expose
    private String doctorTips;
    @Expose
    private String email;
    @Expose
    private String expertDescribe;
    @Expose
    private String hcDeptCategorySn;
    @Expose
    private String hisDoctorId;
    @Expose
    private String hisHospitalId;
    /**
     * reserveState stays 0 when it is never set or is absent from the JSON, and hasBook counts 0
     * as bookable.
     */
    @Expose
    private int reserveState;
    @Expose
    private String siteCode;
    @Expose
    private boolean strongHintFlag;
    /**
     * visitDate is kept as a String and is never parsed in this class.
     */
    @Expose
    private String visitDate;
    @Expose(deserialize = false, serialize = false)
    public String skill;
    @Expose(deserialize = false, serialize = false)
    public HospitalInfoBean hospitalInfoBean = null;
    @Expose(deserialize = false, serialize = false)
    public boolean isFirst = false;
    @Expose(deserialize = false, serialize = false)
    public boolean isFoot = false;
    @Expose(deserialize = false, serialize = false)
    public boolean lastItem = false;
    /**
     * includes holds further instances of this same type; it starts null and nothing in this class
     * fills it.
     */
    @Expose(deserialize = false, serialize = false)
    public List<DoctorInfoBean> includes;
    @Expose(deserialize = false, serialize = false)
    public boolean isFootExpend;

    @Expose(deserialize = false, serialize = false)
    public boolean isEmpty;

    @Expose(deserialize = false, serialize = false)
    public boolean expend;

    /**
     * Only expend differs from the Java default here, since isFootExpend and isEmpty are already
     * false. Gson uses this no-argument constructor when it creates a bean, so deserialized
     * doctors also start with expend true.
     */
    public DoctorInfoBean() {
        isFootExpend = false;
        isEmpty = false;
        expend = true;
    }

    public int getCmsDepartmentId() {
        return cmsDepartmentId;
    }

    public String getCmsDoctorDepartmentName() {
        return cmsDoctorDepartmentName;
    }

    public int getCmsDoctorId() {
        return cmsDoctorId;
    }

    public String getCmsDoctorImageUrl() {
        return cmsDoctorImageUrl;
    }

    public String getCmsDoctorLangName() {
        return cmsDoctorLangName;
    }

    public String getCmsDoctorName() {
        return cmsDoctorName;
    }

    public String getCmsDoctorNationality() {
        return cmsDoctorNationality;
    }

    public String getCmsDoctorTitle() {
        return cmsDoctorTitle;
    }

    public String getCmsHospitalId() {
        return cmsHospitalId;
    }

    public String getDoctorTips() {
        return doctorTips;
    }

    public String getEmail() {
        return email;
    }

    public String getExpertDescribe() {
        return expertDescribe;
    }

    public String getHcDeptCategorySn() {
        return hcDeptCategorySn;
    }

    public String getHisDoctorId() {
        return hisDoctorId;
    }

    public String getHisHospitalId() {
        return hisHospitalId;
    }

    public int getReserveState() {
        return reserveState;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public boolean getStrongHintFlag() {
        return strongHintFlag;
    }

    public String getVisitDate() {
        return visitDate;
    }

    /**
     * Returns true only for reserveState 0, 1 or 2; for example 2 gives true, while 3 or -1 gives
     * false. HospitalInfoBean splits its doctors on the same three values, so a change here must
     * be matched there to keep both in step.
     */
    public boolean hasBook() {
        return getReserveState() == 0 || getReserveState() == 1 || getReserveState() == 2;
    }

    public void setCmsDepartmentId(int cmsDepartmentId) {
        this.cmsDepartmentId = cmsDepartmentId;
    }

    public void setCmsDoctorDepartmentName(String cmsDoctorDepartmentName) {
        this.cmsDoctorDepartmentName = cmsDoctorDepartmentName;
    }

    public void setCmsDoctorId(int cmsDoctorId) {
        this.cmsDoctorId = cmsDoctorId;
    }

    public void setCmsDoctorImageUrl(String cmsDoctorImageUrl) {
        this.cmsDoctorImageUrl = cmsDoctorImageUrl;
    }

    public void setCmsDoctorLangName(String cmsDoctorLangName) {
        this.cmsDoctorLangName = cmsDoctorLangName;
    }

    public void setCmsDoctorName(String cmsDoctorName) {
        this.cmsDoctorName = cmsDoctorName;
    }

    public void setCmsDoctorNationality(String cmsDoctorNationality) {
        this.cmsDoctorNationality = cmsDoctorNationality;
    }

    public void setCmsDoctorTitle(String cmsDoctorTitle) {
        this.cmsDoctorTitle = cmsDoctorTitle;
    }

    public void setCmsHospitalId(String cmsHospitalId) {
        this.cmsHospitalId = cmsHospitalId;
    }

    public void setDoctorTips(String doctorTips) {
        this.doctorTips = doctorTips;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpertDescribe(String expertDescribe) {
        this.expertDescribe = expertDescribe;
    }

    public void setHcDeptCategorySn(String hcDeptCategorySn) {
        this.hcDeptCategorySn = hcDeptCategorySn;
    }

    public void setHisDoctorId(String hisDoctorId) {
        this.hisDoctorId = hisDoctorId;
    }

    public void setHisHospitalId(String hisHospitalId) {
        this.hisHospitalId = hisHospitalId;
    }

    /**
     * Stores any int without a range check; a value outside 0 to 2 simply makes hasBook return
     * false.
     */
    public void setReserveState(int reserveState) {
        this.reserveState = reserveState;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }

    public void setStrongHintFlag(boolean strongHintFlag) {
        this.strongHintFlag = strongHintFlag;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }
}
