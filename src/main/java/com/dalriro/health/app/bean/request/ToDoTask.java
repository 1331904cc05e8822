/*
 * Holds one task record. Its businessContent string is read as JSON by two parsing methods.
 * getDeclareInfo and getFeeInfoVO run Gson over that same string on every call, producing a
 * DeclareInfo (which wraps an ApptInfo) or a FeeInfoVO. Nothing here checks which shape
 * businessContent actually has, so the caller must pick the right method. The remaining members
 * are plain getters and setters.
 */
package com.dalriro.health.app.bean.request;

import com.google.gson.Gson;

/**
 * @ 问卷调查实体
 */
public class ToDoTask {

    /**
     * This is the only input to both parsing methods, and their results are not cached, so a later
     * setBusinessContent changes what the next call returns.
     */
    private String businessContent;
    private String businessId;
    /**
     * businessStatus, businessType and valid are int codes whose values are not defined in this
     * class.
     */
    private int businessStatus;
    private String businessTitle;
    private int businessType;
    private String clientType;
    private String clientTypeStr;
    /**
     * completeTime, createTime and updateTime are longs; no unit or conversion is applied here.
     */
    private long completeTime;
    private long createTime;
    private int id;
    private String patientCode;
    private String questionnaireUrl;
    private long updateTime;
    private int valid;

    public String getBusinessContent() {
        return businessContent;
    }

    public String getBusinessId() {
        return businessId;
    }

    public int getBusinessStatus() {
        return businessStatus;
    }

    public String getBusinessTitle() {
        return businessTitle;
    }

    public int getBusinessType() {
        return businessType;
    }

    public String getClientType() {
        return clientType;
    }

    public String getClientTypeStr() {
        return clientTypeStr;
    }

    public long getCompleteTime() {
        return completeTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * 将业务内容解析为 DeclareInfo
     */
    public DeclareInfo getDeclareInfo() {
        // If businessContent is null, Gson returns null. Malformed JSON throws
        // JsonSyntaxException. For example, {"apptInfo":{"apptCode":"A1"}} parses so that
        // getApptInfo().getApptCode() returns "A1".
        DeclareInfo completedTaskInfo = new Gson().fromJson(businessContent, DeclareInfo.class);
        return completedTaskInfo;
    }

    /**
     * 将业务内容解析为 FeeInfoVO
     */
    public FeeInfoVO getFeeInfoVO(){
        // A new Gson is created on each call. Gson ignores keys it does not know, so a
        // declare-shaped string parsed here yields a FeeInfoVO whose fields are all null or 0,
        // without any exception.
        FeeInfoVO feeInfo = new Gson().fromJson(businessContent, FeeInfoVO.class);
        return feeInfo;
    }

    public int getId() {
        return id;
    }

    public String getPatientCode() {
        return patientCode;
    }

    public String getQuestionnaireUrl() {
        return questionnaireUrl;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getValid() {
        return valid;
    }

    public void setBusinessContent(String businessContent) {
        this.businessContent = businessContent;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setBusinessStatus(int businessStatus) {
        this.businessStatus = businessStatus;
    }

    public void setBusinessTitle(String businessTitle) {
        this.businessTitle = businessTitle;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setClientTypeStr(String clientTypeStr) {
        this.clientTypeStr = clientTypeStr;
    }

    public void setCompleteTime(long completeTime) {
        this.completeTime = completeTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPatientCode(String patientCode) {
        this.patientCode = patientCode;
    }

    public void setQuestionnaireUrl(String questionnaireUrl) {
        this.questionnaireUrl = questionnaireUrl;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    /**
     * Gson matches the field name apptInfo to the JSON key, because no annotation renames it.
     * Renaming the field would leave it null after parsing.
     */
    public class DeclareInfo {

        private ApptInfo apptInfo;

        public ApptInfo getApptInfo() {
            return apptInfo;
        }

        public void setApptInfo(ApptInfo apptInfo) {
            this.apptInfo = apptInfo;
        }

    }

    /**
     * Reached only through DeclareInfo.apptInfo; apptCode is filled from the matching JSON key.
     */
    public class ApptInfo {

        private String apptCode;

        public String getApptCode() {
            return apptCode;
        }

        public void setApptCode(String apptCode) {
            this.apptCode = apptCode;
        }

    }

    /**
     * Every field name here is matched directly to a JSON key by Gson, so renaming any field
     * silently stops it from being filled.
     */
    public class FeeInfoVO {

        private String billCode;
        private String deptCode;
        private String deptName;
        private String doctorName;
        private String episodeCode;
        private String episodeDate;
        private String episodeType;
        private String episodeTypeName;
        private String patientCode;
        private String patientGender;
        private String patientName;
        /**
         * payAmount and totalAmount are read as long, so the JSON must carry whole numbers; no
         * unit is stated here.
         */
        private long payAmount;
        /**
         * payType is an int code, stored alongside its text form payTypeName; nothing links the
         * two.
         */
        private int payType;
        private String payTypeName;
        private String siteCode;
        private String siteName;
        private long totalAmount;

        public String getBillCode() {
            return billCode;
        }

        public String getDeptCode() {
            return deptCode;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getEpisodeCode() {
            return episodeCode;
        }

        public String getEpisodeDate() {
            return episodeDate;
        }

        public String getEpisodeType() {
            return episodeType;
        }

        public String getEpisodeTypeName() {
            return episodeTypeName;
        }

        public String getPatientCode() {
            return patientCode;
        }

        public String getPatientGender() {
            return patientGender;
        }

        public String getPatientName() {
            return patientName;
        }

        public long getPayAmount() {
            return payAmount;
        }

        public int getPayType() {
            return payType;
        }

        public String getPayTypeName() {
            return payTypeName;
        }

        public String getSiteCode() {
            return siteCode;
        }

        public String getSiteName() {
            return siteName;
        }

        public long getTotalAmount() {
            return totalAmount;
        }

        public void setBillCode(String billCode) {
            this.billCode = billCode;
        }

        public void setDeptCode(String deptCode) {
            this.deptCode = deptCode;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public void setEpisodeCode(String episodeCode) {
            this.episodeCode = episodeCode;
        }

        public void setEpisodeDate(String episodeDate) {
            this.episodeDate = episodeDate;
        }

        public void setEpisodeType(String episodeType) {
            this.episodeType = episodeType;
        }

        public void setEpisodeTypeName(String episodeTypeName) {
            this.episodeTypeName = episodeTypeName;
        }

        public void setPatientCode(String patientCode) {
            this.patientCode = patientCode;
        }

        public void setPatientGender(String patientGender) {
            this.patientGender = patientGender;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public void setPayAmount(long payAmount) {
            this.payAmount = payAmount;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public void setPayTypeName(String payTypeName) {
            this.payTypeName = payTypeName;
        }

        public void setSiteCode(String siteCode) {
            this.siteCode = siteCode;
        }

        public void setSiteName(String siteName) {
            this.siteName = siteName;
        }

        public void setTotalAmount(long totalAmount) {
            this.totalAmount = totalAmount;
        }
    }
}
