/*
 * Holds one vaccine appointment order as plain data. The top-level bean carries appointment,
 * doctor, clinic, patient, location, health-declaration and vaccine fields, and its nested holder
 * types carry the order, coupon, vaccine limits, flags and questionnaire settings. Every method is
 * a getter or setter that reads or writes exactly one field, with no checks, conversions or side
 * effects. Unset fields keep Java defaults: null for references, 0 for ints and false for
 * booleans. Nothing ties related fields together, so a code and its display name, or the two
 * couponCode and couponStatus copies, only match if whoever fills the bean sets both.
 */
package com.dalriro.health.app.bean.request;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

/**
 * The outer bean does not implement Serializable, so ObjectOutputStream rejects an instance even
 * though two of its static nested types are serializable. Fields are filled through separate
 * setters, and the class requires no particular order of calls.
 */
public class VaccineOrderBean {

    /**
     * 就诊时间信息
     */
    private String doctorImageUrl;
    /**
     * Times are kept as raw strings with no parsing or format check. Comparing subscribeTime with
     * endTime means the reader must parse both first, and either may still be null.
     */
    private String subscribeTime;
    private String endTime;
    /**
     * Int codes such as this one read as 0 until a setter runs, so a 0 cannot be told apart from a
     * value that was never set.
     */
    private int reserveStateApplet;
    private int subscribeStatus;
    /**
     * The status code above and this display name are stored separately. Setting one leaves the
     * other as it was, so a name can describe an older code.
     */
    private String subscribeStatusName;
    private int subscribeApptStatus;
    private String subscribeApptStatusName;
    private int paymentMethod;
    /**
     * The same pairing holds here: paymentMethod and paymentMethodName are independent, and
     * neither setter updates the other.
     */
    private String paymentMethodName;

    private String departmentName;
    private String doctorName;
    private String clinicName;
    private String title;

    /**
     *  就诊人信息
     */
    private String patientName;

    /**
     * 位置信息
     */
    private String latitude;
    /**
     * Coordinates are strings, so any distance or map use must parse them first. A null or
     * non-numeric value passes through the getter unchanged.
     */
    private String longitude;
    /**
     * txLatitude and txLongitude form a second coordinate pair, separate from latitude and
     * longitude. No conversion links the two pairs, and each pair should be read together.
     */
    private String txLatitude;
    private String txLongitude;

    private String hospitalCode;
    private String departmentCode;
    /**
     * Three doctor identifiers are kept: this int, doctorCode and hisDoctorId. None is derived
     * from another, so changing one does not update the rest.
     */
    private int doctorId;
    private int doctorType;
    private String doctorCode;
    private String hisDoctorId;
    private String apptCode;
    private int apptType;
    private String apptTypeName;
    private String episodeCode;
    private String patientCode;
    private String clinicAddress;
    private int cancelTimeSlot;
    /**
     * Stores whatever reference the setter receives and returns that same reference; it is null
     * until set.
     */
    private AppointConfirmBean.JudgeType judgeTypes;
    private String companyPlanName;
    /**
     * Holds the caller's list as given, with no copy. The list may be null when never set, so
     * readers must handle both null and empty.
     */
    private List<String> tags;


    /**
     * 健康申报
     */
    private boolean declareFlag;//申报弹窗
    /**
     * An unset bean holds the default 0 here, which reads the same as the first listed state.
     */
    private int declarationStatus;//0 未申报，1 进行中，2 已完成
    /**
     * These two booleans and declareFlag are set one by one; no method derives any of them from
     * the others.
     */
    private boolean nowDayDeclareFlag;//当前就诊日申报弹窗
    private boolean questionDataStatus;//取当前就诊日申报状态，当天存在申报单，获取当前终端申报状态

    //国籍
    private String nationality;

    //问卷申报
    private int declarationFlag;// 0，健康申报功能开关关闭；1，健康申报功能开关打开

    /**
     * Elements are instances of the inner QuestionnaireSettingVO class, so each one needs an
     * enclosing VaccineOrderBean to be created.
     */
    private List<QuestionnaireSettingVO> questionnaireSettingVOList;

    /**
     * 订阅信息
     */
    private List<AppointConfirmBean.SubMsg> subMsgList;

    /**
     * 新的疫苗订单信息返回
     */
    private VaccineOrderInfo vaccineOrderInfo;
    /**
     * Coupon data also appears as couponCode and couponStatus inside VaccineOrderInfo. The two
     * objects are stored apart, and nothing copies values between them.
     */
    private VaccineOrderCouponInfo vaccineOrderCouponInfo;

    /**
     * 疫苗状态相关信息
     */
    private int vaccineInformedStatus;
    /**
     * The informed-consent URL is a plain string with no validation. The int status fields around
     * it are stored exactly as sent.
     */
    private String vaccineInformedUrl;
    private int vaccineInformedFillStatus;
    private int vaccineInformedShowStatus;
    /**
     * vaccineOrderApptStatus and its name string are another independent code-and-label pair.
     */
    private int vaccineOrderApptStatus;
    private String vaccineOrderApptStatusName;
    /**
     * This uses the non-static inner VaccineInfo type, so a value for it is built from an existing
     * outer bean.
     */
    private VaccineInfo vaccineInfo;

    /**
     * VaccineFlagInfo is static and serializable, so it can be created and passed on without this
     * bean.
     */
    private VaccineFlagInfo vaccineFlagInfo;
    /**
     * Returns the stored URL string as is. No loading or checking of the address happens here.
     */
    public String getDoctorImageUrl() {
        return doctorImageUrl;
    }

    public void setDoctorImageUrl(String doctorImageUrl) {
        this.doctorImageUrl = doctorImageUrl;
    }

    public String getSubscribeTime() {
        return subscribeTime;
    }

    public void setSubscribeTime(String subscribeTime) {
        this.subscribeTime = subscribeTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getReserveStateApplet() {
        return reserveStateApplet;
    }

    public void setReserveStateApplet(int reserveStateApplet) {
        this.reserveStateApplet = reserveStateApplet;
    }

    public int getSubscribeStatus() {
        return subscribeStatus;
    }

    public void setSubscribeStatus(int subscribeStatus) {
        this.subscribeStatus = subscribeStatus;
    }

    public String getSubscribeStatusName() {
        return subscribeStatusName;
    }

    public void setSubscribeStatusName(String subscribeStatusName) {
        this.subscribeStatusName = subscribeStatusName;
    }

    public int getSubscribeApptStatus() {
        return subscribeApptStatus;
    }

    public void setSubscribeApptStatus(int subscribeApptStatus) {
        this.subscribeApptStatus = subscribeApptStatus;
    }

    public String getSubscribeApptStatusName() {
        return subscribeApptStatusName;
    }

    public void setSubscribeApptStatusName(String subscribeApptStatusName) {
        this.subscribeApptStatusName = subscribeApptStatusName;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getPaymentMethodName() {
        return paymentMethodName;
    }

    public void setPaymentMethodName(String paymentMethodName) {
        this.paymentMethodName = paymentMethodName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getClinicName() {
        return clinicName;
    }

    public void setClinicName(String clinicName) {
        this.clinicName = clinicName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getTxLatitude() {
        return txLatitude;
    }

    public void setTxLatitude(String txLatitude) {
        this.txLatitude = txLatitude;
    }

    public String getTxLongitude() {
        return txLongitude;
    }

    public void setTxLongitude(String txLongitude) {
        this.txLongitude = txLongitude;
    }

    public String getHospitalCode() {
        return hospitalCode;
    }

    public void setHospitalCode(String hospitalCode) {
        this.hospitalCode = hospitalCode;
    }

    public String getDepartmentCode() {
        return departmentCode;
    }

    public void setDepartmentCode(String departmentCode) {
        this.departmentCode = departmentCode;
    }

    public int getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public int getDoctorType() {
        return doctorType;
    }

    public void setDoctorType(int doctorType) {
        this.doctorType = doctorType;
    }

    public String getDoctorCode() {
        return doctorCode;
    }

    public void setDoctorCode(String doctorCode) {
        this.doctorCode = doctorCode;
    }

    public String getHisDoctorId() {
        return hisDoctorId;
    }

    public void setHisDoctorId(String hisDoctorId) {
        this.hisDoctorId = hisDoctorId;
    }

    public String getApptCode() {
        return apptCode;
    }

    public void setApptCode(String apptCode) {
        this.apptCode = apptCode;
    }

    public int getApptType() {
        return apptType;
    }

    public void setApptType(int apptType) {
        this.apptType = apptType;
    }

    public String getApptTypeName() {
        return apptTypeName;
    }

    public void setApptTypeName(String apptTypeName) {
        this.apptTypeName = apptTypeName;
    }

    public String getEpisodeCode() {
        return episodeCode;
    }

    public void setEpisodeCode(String episodeCode) {
        this.episodeCode = episodeCode;
    }

    public String getPatientCode() {
        return patientCode;
    }

    public void setPatientCode(String patientCode) {
        this.patientCode = patientCode;
    }

    public String getClinicAddress() {
        return clinicAddress;
    }

    public void setClinicAddress(String clinicAddress) {
        this.clinicAddress = clinicAddress;
    }

    public int getCancelTimeSlot() {
        return cancelTimeSlot;
    }

    public void setCancelTimeSlot(int cancelTimeSlot) {
        this.cancelTimeSlot = cancelTimeSlot;
    }

    /**
     * Returns the same reference that setJudgeTypes stored, which is null when never set.
     */
    public AppointConfirmBean.JudgeType getJudgeTypes() {
        return judgeTypes;
    }

    public void setJudgeTypes(AppointConfirmBean.JudgeType judgeTypes) {
        this.judgeTypes = judgeTypes;
    }

    public String getCompanyPlanName() {
        return companyPlanName;
    }

    public void setCompanyPlanName(String companyPlanName) {
        this.companyPlanName = companyPlanName;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through the returned list
     * change this bean's tags.
     */
    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * This is the boolean popup flag. It is unrelated to getDeclarationFlag, which returns the int
     * feature switch; mixing the two up is easy because their names differ by only a few letters.
     */
    public boolean isDeclareFlag() {
        return declareFlag;
    }

    public void setDeclareFlag(boolean declareFlag) {
        this.declareFlag = declareFlag;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public int getDeclarationFlag() {
        return declarationFlag;
    }

    public void setDeclarationFlag(int declarationFlag) {
        this.declarationFlag = declarationFlag;
    }

    /**
     * Hands back the stored list reference, which may be null or empty. Callers that loop over it
     * should check for null first.
     */
    public List<QuestionnaireSettingVO> getQuestionnaireSettingVOList() {
        return questionnaireSettingVOList;
    }

    public void setQuestionnaireSettingVOList(List<QuestionnaireSettingVO> questionnaireSettingVOList) {
        this.questionnaireSettingVOList = questionnaireSettingVOList;
    }


    public int getDeclarationStatus() {
        return declarationStatus;
    }

    public void setDeclarationStatus(int declarationStatus) {
        this.declarationStatus = declarationStatus;
    }

    public boolean isNowDayDeclareFlag() {
        return nowDayDeclareFlag;
    }

    public void setNowDayDeclareFlag(boolean nowDayDeclareFlag) {
        this.nowDayDeclareFlag = nowDayDeclareFlag;
    }

    /**
     * The bean-level flag shares its name with QuestionnaireSettingVO.isQuestionDataStatus. The
     * per-questionnaire values are never combined into this one.
     */
    public boolean isQuestionDataStatus() {
        return questionDataStatus;
    }

    public void setQuestionDataStatus(boolean questionDataStatus) {
        this.questionDataStatus = questionDataStatus;
    }

    /**
     * Returns the list reference given to setSubMsgList, or null if that was never called.
     */
    public List<AppointConfirmBean.SubMsg> getSubMsgList() {
        return subMsgList;
    }

    public void setSubMsgList(List<AppointConfirmBean.SubMsg> subMsgList) {
        this.subMsgList = subMsgList;
    }

    @NonNull
    public VaccineOrderInfo getVaccineOrderInfo() {
        return vaccineOrderInfo;
    }

    /**
     * No null check is made here. Passing null leaves the annotated getter returning null.
     */
    public void setVaccineOrderInfo(VaccineOrderInfo vaccineOrderInfo) {
        this.vaccineOrderInfo = vaccineOrderInfo;
    }

    public int getVaccineInformedStatus() {
        return vaccineInformedStatus;
    }

    public void setVaccineInformedStatus(int vaccineInformedStatus) {
        this.vaccineInformedStatus = vaccineInformedStatus;
    }

    public String getVaccineInformedUrl() {
        return vaccineInformedUrl;
    }

    public void setVaccineInformedUrl(String vaccineInformedUrl) {
        this.vaccineInformedUrl = vaccineInformedUrl;
    }

    public int getVaccineInformedFillStatus() {
        return vaccineInformedFillStatus;
    }

    public void setVaccineInformedFillStatus(int vaccineInformedFillStatus) {
        this.vaccineInformedFillStatus = vaccineInformedFillStatus;
    }

    public int getVaccineInformedShowStatus() {
        return vaccineInformedShowStatus;
    }

    public void setVaccineInformedShowStatus(int vaccineInformedShowStatus) {
        this.vaccineInformedShowStatus = vaccineInformedShowStatus;
    }

    public int getVaccineOrderApptStatus() {
        return vaccineOrderApptStatus;
    }

    public void setVaccineOrderApptStatus(int vaccineOrderApptStatus) {
        this.vaccineOrderApptStatus = vaccineOrderApptStatus;
    }

    public String getVaccineOrderApptStatusName() {
        return vaccineOrderApptStatusName;
    }

    public void setVaccineOrderApptStatusName(String vaccineOrderApptStatusName) {
        this.vaccineOrderApptStatusName = vaccineOrderApptStatusName;
    }

    /**
     * Returns null until setVaccineInfo runs; callers reading vaccine limits must check for that
     * first.
     */
    public VaccineInfo getVaccineInfo() {
        return vaccineInfo;
    }

    public void setVaccineInfo(VaccineInfo vaccineInfo) {
        this.vaccineInfo = vaccineInfo;
    }

    public VaccineOrderCouponInfo getVaccineOrderCouponInfo() {
        return vaccineOrderCouponInfo;
    }

    public void setVaccineOrderCouponInfo(VaccineOrderCouponInfo vaccineOrderCouponInfo) {
        this.vaccineOrderCouponInfo = vaccineOrderCouponInfo;
    }

    public VaccineFlagInfo getVaccineFlagInfo() {
        return vaccineFlagInfo;
    }

    public void setVaccineFlagInfo(VaccineFlagInfo vaccineFlagInfo) {
        this.vaccineFlagInfo = vaccineFlagInfo;
    }

    /**
     * The class is static and Serializable, so it can be created without an outer instance and
     * written with Java serialization. That only succeeds while generateInfo holds null or a
     * serializable object.
     */
    public static class VaccineOrderInfo implements Serializable {
        private String couponCode;
        private int couponStatus;
        /**
         * Typed as Object, so a reader must check the runtime type before casting. A wrong cast
         * throws ClassCastException.
         */
        private Object generateInfo;
        private int id;
        private String lockTime;
        /**
         * Amounts are plain ints stored as given. No rule linking orderAmount,
         * orderDeductionAmount, orderDiscountAmount and orderPayAmount is enforced or computed
         * anywhere in this class.
         */
        private int orderAmount;
        private String orderCode;
        /**
         * This platform code is separate from VaccineOrderCouponInfo.couponPlatform, and the code
         * does not keep the two equal.
         */
        private int orderCouponPlatform;
        private String orderCreateTime;
        private int orderDeductionAmount;
        private int orderDiscountAmount;
        private int orderPayAmount;
        private int orderStatus;
        /**
         * lockTime and unlockTime are raw strings, so ordering or duration checks need parsing
         * outside this class.
         */
        private String unlockTime;
        private int vaccineChannel;
        private int vaccineType;

        public String getCouponCode() {
            return couponCode;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public int getCouponStatus() {
            return couponStatus;
        }

        public void setCouponStatus(int couponStatus) {
            this.couponStatus = couponStatus;
        }

        public Object getGenerateInfo() {
            return generateInfo;
        }

        public void setGenerateInfo(Object generateInfo) {
            this.generateInfo = generateInfo;
        }

        /**
         * The numeric id defaults to 0 when never set. orderCode is a separate string key.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLockTime() {
            return lockTime;
        }

        public void setLockTime(String lockTime) {
            this.lockTime = lockTime;
        }

        public int getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(int orderAmount) {
            this.orderAmount = orderAmount;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public int getOrderCouponPlatform() {
            return orderCouponPlatform;
        }

        public void setOrderCouponPlatform(int orderCouponPlatform) {
            this.orderCouponPlatform = orderCouponPlatform;
        }

        public String getOrderCreateTime() {
            return orderCreateTime;
        }

        public void setOrderCreateTime(String orderCreateTime) {
            this.orderCreateTime = orderCreateTime;
        }

        public int getOrderDeductionAmount() {
            return orderDeductionAmount;
        }

        public void setOrderDeductionAmount(int orderDeductionAmount) {
            this.orderDeductionAmount = orderDeductionAmount;
        }

        public int getOrderDiscountAmount() {
            return orderDiscountAmount;
        }

        public void setOrderDiscountAmount(int orderDiscountAmount) {
            this.orderDiscountAmount = orderDiscountAmount;
        }

        public int getOrderPayAmount() {
            return orderPayAmount;
        }

        public void setOrderPayAmount(int orderPayAmount) {
            this.orderPayAmount = orderPayAmount;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getUnlockTime() {
            return unlockTime;
        }

        public void setUnlockTime(String unlockTime) {
            this.unlockTime = unlockTime;
        }

        public int getVaccineChannel() {
            return vaccineChannel;
        }

        public void setVaccineChannel(int vaccineChannel) {
            this.vaccineChannel = vaccineChannel;
        }

        public int getVaccineType() {
            return vaccineType;
        }

        public void setVaccineType(int vaccineType) {
            this.vaccineType = vaccineType;
        }
    }

    /**
     * As a non-static inner class, each instance holds a hidden reference to the VaccineOrderBean
     * that created it. Outside code must write outerBean.new QuestionnaireSettingVO(), and
     * instances are not Serializable.
     */
    public class QuestionnaireSettingVO {
        /**
         * 客户端类型，1，PC端；2，小程序端
         */
        private String clientType;
        /**
         * 客户端类型名称
         */
        private String clientTypeName;
        /**
         * 创建时间
         */
        private String createTime;
        /**
         * 科室id
         */
        private String departIds;
        /**
         * 科室名称
         */
        private String departNames;
        /**
         * This int row id is separate from the string questionnaireId below; the two are distinct
         * keys.
         */
        private int id;
        /**
         * 限定年龄结束
         */
        private String limitAgeEnd;
        /**
         * 限定年龄起始
         */
        private String limitAgeStart;
        /**
         * 连接
         */
        private String linkUrl;
        /**
         * questionnaireId, questionnaireIdentifier and questionnaireSourceId are three independent
         * strings, and no method maps one to another.
         */
        private String questionnaireId;
        /**
         * 问卷标识
         */
        private String questionnaireIdentifier;
        /**
         * 问卷来源
         */
        private String questionnaireSourceId;
        /**
         * 问卷标题
         */
        private String questionnaireTitle;
        /**
         * This English title sits beside questionnaireTitle. No choice by locale happens in this
         * class.
         */
        private String questionnaireTitleEn;
        /**
         * 问卷链接
         */
        private String questionnaireUrl;
        /**
         * 备注
         */
        private String remark;
        /**
         * status and statusStr form a code-and-label pair that is set separately, so they can
         * disagree.
         */
        private int status;
        private String statusStr;

        /**
         * type and typeStr follow the same pattern: two fields, two setters and no link between
         * them.
         */
        private int type;
        private String typeStr;

        /**
         * 疫苗问卷状态
         * true，已完成 ；false，未完成
         */
        private boolean questionDataStatus;

        /**
         * Returns a String even though the documented values are numbers, so compare with "1" or
         * "2" as strings, not with ints.
         */
        public String getClientType() {
            return clientType;
        }

        public void setClientType(String clientType) {
            this.clientType = clientType;
        }

        public String getClientTypeName() {
            return clientTypeName;
        }

        public void setClientTypeName(String clientTypeName) {
            this.clientTypeName = clientTypeName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDepartIds() {
            return departIds;
        }

        public void setDepartIds(String departIds) {
            this.departIds = departIds;
        }

        public String getDepartNames() {
            return departNames;
        }

        public void setDepartNames(String departNames) {
            this.departNames = departNames;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Age bounds are strings. A range check must parse both limitAgeStart and limitAgeEnd, and
         * either may be null or non-numeric.
         */
        public String getLimitAgeEnd() {
            return limitAgeEnd;
        }

        public void setLimitAgeEnd(String limitAgeEnd) {
            this.limitAgeEnd = limitAgeEnd;
        }

        public String getLimitAgeStart() {
            return limitAgeStart;
        }

        public void setLimitAgeStart(String limitAgeStart) {
            this.limitAgeStart = limitAgeStart;
        }

        /**
         * linkUrl and questionnaireUrl are two separate URL fields, and neither is derived from
         * the other.
         */
        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }


        public String getQuestionnaireId() {
            return questionnaireId;
        }

        public void setQuestionnaireId(String questionnaireId) {
            this.questionnaireId = questionnaireId;
        }

        public String getQuestionnaireIdentifier() {
            return questionnaireIdentifier;
        }

        public void setQuestionnaireIdentifier(String questionnaireIdentifier) {
            this.questionnaireIdentifier = questionnaireIdentifier;
        }

        public String getQuestionnaireSourceId() {
            return questionnaireSourceId;
        }

        public void setQuestionnaireSourceId(String questionnaireSourceId) {
            this.questionnaireSourceId = questionnaireSourceId;
        }

        public String getQuestionnaireTitle() {
            return questionnaireTitle;
        }

        public void setQuestionnaireTitle(String questionnaireTitle) {
            this.questionnaireTitle = questionnaireTitle;
        }

        public String getQuestionnaireTitleEn() {
            return questionnaireTitleEn;
        }

        public void setQuestionnaireTitleEn(String questionnaireTitleEn) {
            this.questionnaireTitleEn = questionnaireTitleEn;
        }

        public String getQuestionnaireUrl() {
            return questionnaireUrl;
        }

        public void setQuestionnaireUrl(String questionnaireUrl) {
            this.questionnaireUrl = questionnaireUrl;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTypeStr() {
            return typeStr;
        }

        public void setTypeStr(String typeStr) {
            this.typeStr = typeStr;
        }

        public String getStatusStr() {
            return statusStr;
        }

        public void setStatusStr(String statusStr) {
            this.statusStr = statusStr;
        }

        /**
         * Reports completion for this one questionnaire only. An unset instance returns false,
         * which reads as not completed.
         */
        public boolean isQuestionDataStatus() {
            return questionDataStatus;
        }

        public void setQuestionDataStatus(boolean questionDataStatus) {
            this.questionDataStatus = questionDataStatus;
        }
    }

    /**
     * VaccineInfo is a non-static inner class that is not Serializable, so every instance is bound
     * to an enclosing VaccineOrderBean.
     */
    public class VaccineInfo {
        private String vaccineAttentionCn;
        /**
         * Chinese and English notices are stored side by side, and no method selects one.
         */
        private String vaccineAttentionEn;
        /**
         * The end and start limits are strings. vaccineTimeLimit and vaccineSwitch below are ints,
         * and no method relates the ints to these strings.
         */
        private String vaccineEndTimeLimit;
        private String vaccineStartTimeLimit;
        private int vaccineSwitch;
        private int vaccineTimeLimit;

        public String getVaccineAttentionCn() {
            return vaccineAttentionCn;
        }

        public void setVaccineAttentionCn(String vaccineAttentionCn) {
            this.vaccineAttentionCn = vaccineAttentionCn;
        }

        public String getVaccineAttentionEn() {
            return vaccineAttentionEn;
        }

        public void setVaccineAttentionEn(String vaccineAttentionEn) {
            this.vaccineAttentionEn = vaccineAttentionEn;
        }

        public String getVaccineEndTimeLimit() {
            return vaccineEndTimeLimit;
        }

        public void setVaccineEndTimeLimit(String vaccineEndTimeLimit) {
            this.vaccineEndTimeLimit = vaccineEndTimeLimit;
        }

        public String getVaccineStartTimeLimit() {
            return vaccineStartTimeLimit;
        }

        public void setVaccineStartTimeLimit(String vaccineStartTimeLimit) {
            this.vaccineStartTimeLimit = vaccineStartTimeLimit;
        }

        /**
         * Returns the int switch as stored, which is 0 when it was never set.
         */
        public int getVaccineSwitch() {
            return vaccineSwitch;
        }

        public void setVaccineSwitch(int vaccineSwitch) {
            this.vaccineSwitch = vaccineSwitch;
        }

        public int getVaccineTimeLimit() {
            return vaccineTimeLimit;
        }

        public void setVaccineTimeLimit(int vaccineTimeLimit) {
            this.vaccineTimeLimit = vaccineTimeLimit;
        }
    }

    /**
     * VaccineOrderCouponInfo is a non-static inner class, so it needs an outer bean to exist and
     * cannot be serialized by itself.
     */
    public class VaccineOrderCouponInfo {
        private String couponCode;
        /**
         *  1,支付宝；2，微信；
         */
        private int couponPlatform;
        /**
         * 卡券状态 0-未到帐；1-已到账；2-冻结；3-已过期；4-未生效；
         */
        private int couponStatus;
        /**
         *  优惠券类型：1-现金券；2-折扣券；3-兑换券；
         */
        private int couponType;
        /**
         * This amount is stored independently of VaccineOrderInfo.orderDeductionAmount. If both
         * are shown, they only agree when both were set to the same number.
         */
        private int deductionAmount;

        public String getCouponCode() {
            return couponCode;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        /**
         * An unset object returns 0, which falls outside the platform values listed on the field,
         * so 0 can signal that no platform was sent.
         */
        public int getCouponPlatform() {
            return couponPlatform;
        }

        public void setCouponPlatform(int couponPlatform) {
            this.couponPlatform = couponPlatform;
        }

        /**
         * An unset object also returns 0, but 0 is a listed coupon status as well, so a 0 here
         * does not prove the source sent a value.
         */
        public int getCouponStatus() {
            return couponStatus;
        }

        public void setCouponStatus(int couponStatus) {
            this.couponStatus = couponStatus;
        }

        /**
         * As with the platform, 0 lies outside the listed coupon types and is what an unset object
         * returns.
         */
        public int getCouponType() {
            return couponType;
        }

        public void setCouponType(int couponType) {
            this.couponType = couponType;
        }

        public int getDeductionAmount() {
            return deductionAmount;
        }

        public void setDeductionAmount(int deductionAmount) {
            this.deductionAmount = deductionAmount;
        }
    }

    /**
     * VaccineFlagInfo is static and Serializable, with only two boolean fields, so it serializes
     * without depending on the outer bean.
     */
    public static class VaccineFlagInfo implements Serializable {
        /**
         * Both flags default to false. An object built without calling the setters therefore reads
         * as vaccination not allowed and no payment needed.
         */
        private boolean allowVaccineFlag;
        private boolean needVaccinePayFlag;

        public boolean isAllowVaccineFlag() {
            return allowVaccineFlag;
        }

        public void setAllowVaccineFlag(boolean allowVaccineFlag) {
            this.allowVaccineFlag = allowVaccineFlag;
        }

        /**
         * Returns the stored flag unchanged; it is read independently of allowVaccineFlag.
         */
        public boolean isNeedVaccinePayFlag() {
            return needVaccinePayFlag;
        }

        public void setNeedVaccinePayFlag(boolean needVaccinePayFlag) {
            this.needVaccinePayFlag = needVaccinePayFlag;
        }
    }
}
