/*
 * Holds one appointment record as a flat mutable bean: booking codes and timing, the clinic,
 * department and doctor, the patient, declaration and questionnaire flags, and vaccine order,
 * coupon and informed-consent details. Every getter returns its field as stored and every setter
 * stores its argument without validation, so the class keeps no link between related fields.
 * Nested lists and objects reuse types declared in AppointConfirmBean and VaccineOrderBean and are
 * held by reference. Several status fields are plain ints whose default of 0 is itself a listed
 * code, so an unset field cannot be told apart from a real 0.
 */
package com.dalriro.health.app.bean;

import com.dalriro.health.app.bean.request.AppointConfirmBean;
import com.dalriro.health.app.bean.request.VaccineOrderBean;

import java.util.List;

/**
 * @Description 核酸预约信息结果
 * @Package com.dalriro.health.app.bean
 */
public class NucleicConfirmBean {
    private String apptCode;
    /**
     * apptTypeName is a separate display string, not derived from apptType, so both must be set
     * together to stay in step.
     */
    private int    apptType;
    private String apptTypeName;
    /**
     * 取消时间
     */
    private int    cancelTimeSlot;
    private String clinicAddress;
    private String clinicName;

    private String companyPlanName;

    /**
     * declarationFlag and declarationStatus are ints while declareFlag and nowDayDeclareFlag are
     * booleans; all four are stored independently, so setting one never updates another.
     */
    private int declarationFlag;
    private int declarationStatus;

    private boolean declareFlag;
    private String  departmentCode;
    private String  departmentName;
    private String  doctorCode;
    private String  doctorId;
    private String  doctorImageUrl;
    private String  doctorName;
    /**
     * 预约类型：0普通、1专家
     */
    private int     doctorType;
    /**
     * Times are kept as raw strings with no format enforced here; parsing them and comparing them,
     * for example against subscribeTime, is left to callers.
     */
    private String  endTime;
    private String  episodeCode;
    private String  hisDoctorId;
    private String  hospitalCode;
    /**
     * Reuses AppointConfirmBean.JudgeType; the list is null until set and is stored and returned
     * by reference, not copied.
     */
    private List<AppointConfirmBean.JudgeType> judgeTypes;

    /**
     * Coordinates are strings, so a caller must parse them, e.g. Double.parseDouble(latitude), and
     * handle null or malformed text before any distance or map use.
     */
    private String  latitude;
    private String  longitude;
    /**
     * 国籍
     */
    private String  nationality;

    private boolean nowDayDeclareFlag;
    private String  patientCode;
    private String  patientName;
    /*
     * 用户支付方式类型:0:自费、1:可保、2:商保、3:非险病
     */
    private int     paymentMethod;
    private boolean questionDataStatus;
    /*
     0:不可在小程序预约、1:可在小程序预约、2:加号材料提交审核中、3:可在小程序预约(超时)、4:已被加号 5:专家挂号
     */
    private int reserveStateApplet;

    private List<AppointConfirmBean.SubMsg> subMsgList;
    /*
    预约-1待支付 0待审核、1待接诊、2已接诊、3已过号、4已取消、5已退款
     */
    private int    subscribeApptStatus;
    /**
     * Display name kept alongside the numeric status; nothing here derives one from the other, so
     * updating subscribeApptStatus alone leaves the name unchanged.
     */
    private String subscribeApptStatusName;
    /**
     * A second status pair separate from subscribeApptStatus; the two ints are unrelated in this
     * class and may hold different codes.
     */
    private int    subscribeStatus;
    private String subscribeStatusName;
    private String subscribeTime;
    /**
     * Stored by reference and null until set, so callers iterating tags must check for null first.
     */
    private List<String> tags;
    private String       title;

    /**
     * The vaccine fields from here down reuse nested types of VaccineOrderBean and stay null or 0
     * on instances that never set them.
     */
    private VaccineOrderBean.VaccineInfo vaccineInfo;
    private int                          vaccineInformedFillStatus;

    /**
     * vaccineInformedFillStatus and vaccineInformedShowStatus carry no code list here and are
     * stored independently of vaccineInformedStatus.
     */
    private int    vaccineInformedShowStatus;
    /*
     0:未接种、1:自动完成、2:前台流程、3:套餐包疾控流程
     */
    private int    vaccineInformedStatus;
    private String vaccineInformedUrl;
    /*
      0待结算、1 待完善知情、 2 待接种、 3 部分成功、 4 已完成、 5 已退款、 9 已取消
    */
    private int    vaccineOrderApptStatus;
    private String vaccineOrderApptStatusName;
    private VaccineOrderBean.VaccineOrderCouponInfo vaccineOrderCouponInfo;
    private VaccineOrderBean.VaccineOrderInfo       vaccineOrderInfo;
    /**
     * Price is kept as a string, not a number, so arithmetic needs an explicit conversion such as
     * new BigDecimal(vaccinePrice), which throws NumberFormatException on non-numeric text.
     */
    private String                                  vaccinePrice;

    public String getApptCode() {
        return apptCode;
    }

    public int getApptType() {
        return apptType;
    }

    public String getApptTypeName() {
        return apptTypeName;
    }

    public int getCancelTimeSlot() {
        return cancelTimeSlot;
    }

    public String getClinicAddress() {
        return clinicAddress;
    }

    public String getClinicName() {
        return clinicName;
    }

    public String getCompanyPlanName() {
        return companyPlanName;
    }

    public int getDeclarationFlag() {
        return declarationFlag;
    }

    public int getDeclarationStatus() {
        return declarationStatus;
    }

    public String getDepartmentCode() {
        return departmentCode;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getDoctorCode() {
        return doctorCode;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getDoctorImageUrl() {
        return doctorImageUrl;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public int getDoctorType() {
        return doctorType;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEpisodeCode() {
        return episodeCode;
    }

    public String getHisDoctorId() {
        return hisDoctorId;
    }

    public String getHospitalCode() {
        return hospitalCode;
    }

    public List<AppointConfirmBean.JudgeType> getJudgeTypes() {
        return judgeTypes;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getNationality() {
        return nationality;
    }

    public String getPatientCode() {
        return patientCode;
    }

    public String getPatientName() {
        return patientName;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public int getReserveStateApplet() {
        return reserveStateApplet;
    }

    public List<AppointConfirmBean.SubMsg> getSubMsgList() {
        return subMsgList;
    }

    public int getSubscribeApptStatus() {
        return subscribeApptStatus;
    }

    public String getSubscribeApptStatusName() {
        return subscribeApptStatusName;
    }

    public int getSubscribeStatus() {
        return subscribeStatus;
    }

    public String getSubscribeStatusName() {
        return subscribeStatusName;
    }

    public String getSubscribeTime() {
        return subscribeTime;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public VaccineOrderBean.VaccineInfo getVaccineInfo() {
        return vaccineInfo;
    }

    public int getVaccineInformedFillStatus() {
        return vaccineInformedFillStatus;
    }

    public int getVaccineInformedShowStatus() {
        return vaccineInformedShowStatus;
    }

    public int getVaccineInformedStatus() {
        return vaccineInformedStatus;
    }

    public String getVaccineInformedUrl() {
        return vaccineInformedUrl;
    }

    public int getVaccineOrderApptStatus() {
        return vaccineOrderApptStatus;
    }

    public String getVaccineOrderApptStatusName() {
        return vaccineOrderApptStatusName;
    }

    public VaccineOrderBean.VaccineOrderCouponInfo getVaccineOrderCouponInfo() {
        return vaccineOrderCouponInfo;
    }

    public VaccineOrderBean.VaccineOrderInfo getVaccineOrderInfo() {
        return vaccineOrderInfo;
    }

    public String getVaccinePrice() {
        return vaccinePrice;
    }

    /**
     * Boolean properties use the is prefix, so their bean property names are declareFlag,
     * nowDayDeclareFlag and questionDataStatus; each reads false until set.
     */
    public boolean isDeclareFlag() {
        return declareFlag;
    }

    public boolean isNowDayDeclareFlag() {
        return nowDayDeclareFlag;
    }

    public boolean isQuestionDataStatus() {
        return questionDataStatus;
    }

    public void setApptCode(String apptCode) {
        this.apptCode = apptCode;
    }

    public void setApptType(int apptType) {
        this.apptType = apptType;
    }

    public void setApptTypeName(String apptTypeName) {
        this.apptTypeName = apptTypeName;
    }

    public void setCancelTimeSlot(int cancelTimeSlot) {
        this.cancelTimeSlot = cancelTimeSlot;
    }

    public void setClinicAddress(String clinicAddress) {
        this.clinicAddress = clinicAddress;
    }

    public void setClinicName(String clinicName) {
        this.clinicName = clinicName;
    }

    public void setCompanyPlanName(String companyPlanName) {
        this.companyPlanName = companyPlanName;
    }

    public void setDeclarationFlag(int declarationFlag) {
        this.declarationFlag = declarationFlag;
    }

    public void setDeclarationStatus(int declarationStatus) {
        this.declarationStatus = declarationStatus;
    }

    public void setDeclareFlag(boolean declareFlag) {
        this.declareFlag = declareFlag;
    }

    public void setDepartmentCode(String departmentCode) {
        this.departmentCode = departmentCode;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setDoctorCode(String doctorCode) {
        this.doctorCode = doctorCode;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorImageUrl(String doctorImageUrl) {
        this.doctorImageUrl = doctorImageUrl;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setDoctorType(int doctorType) {
        this.doctorType = doctorType;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEpisodeCode(String episodeCode) {
        this.episodeCode = episodeCode;
    }

    public void setHisDoctorId(String hisDoctorId) {
        this.hisDoctorId = hisDoctorId;
    }

    public void setHospitalCode(String hospitalCode) {
        this.hospitalCode = hospitalCode;
    }

    /**
     * Stores the caller's list itself, so later changes to that list are visible through
     * getJudgeTypes; setSubMsgList and setTags behave alike.
     */
    public void setJudgeTypes(List<AppointConfirmBean.JudgeType> judgeTypes) {
        this.judgeTypes = judgeTypes;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setNowDayDeclareFlag(boolean nowDayDeclareFlag) {
        this.nowDayDeclareFlag = nowDayDeclareFlag;
    }

    public void setPatientCode(String patientCode) {
        this.patientCode = patientCode;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setQuestionDataStatus(boolean questionDataStatus) {
        this.questionDataStatus = questionDataStatus;
    }

    public void setReserveStateApplet(int reserveStateApplet) {
        this.reserveStateApplet = reserveStateApplet;
    }

    public void setSubMsgList(List<AppointConfirmBean.SubMsg> subMsgList) {
        this.subMsgList = subMsgList;
    }

    public void setSubscribeApptStatus(int subscribeApptStatus) {
        this.subscribeApptStatus = subscribeApptStatus;
    }

    public void setSubscribeApptStatusName(String subscribeApptStatusName) {
        this.subscribeApptStatusName = subscribeApptStatusName;
    }

    public void setSubscribeStatus(int subscribeStatus) {
        this.subscribeStatus = subscribeStatus;
    }

    public void setSubscribeStatusName(String subscribeStatusName) {
        this.subscribeStatusName = subscribeStatusName;
    }

    public void setSubscribeTime(String subscribeTime) {
        this.subscribeTime = subscribeTime;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVaccineInfo(VaccineOrderBean.VaccineInfo vaccineInfo) {
        this.vaccineInfo = vaccineInfo;
    }

    public void setVaccineInformedFillStatus(int vaccineInformedFillStatus) {
        this.vaccineInformedFillStatus = vaccineInformedFillStatus;
    }

    public void setVaccineInformedShowStatus(int vaccineInformedShowStatus) {
        this.vaccineInformedShowStatus = vaccineInformedShowStatus;
    }

    public void setVaccineInformedStatus(int vaccineInformedStatus) {
        this.vaccineInformedStatus = vaccineInformedStatus;
    }

    public void setVaccineInformedUrl(String vaccineInformedUrl) {
        this.vaccineInformedUrl = vaccineInformedUrl;
    }

    public void setVaccineOrderApptStatus(int vaccineOrderApptStatus) {
        this.vaccineOrderApptStatus = vaccineOrderApptStatus;
    }

    public void setVaccineOrderApptStatusName(String vaccineOrderApptStatusName) {
        this.vaccineOrderApptStatusName = vaccineOrderApptStatusName;
    }

    public void setVaccineOrderCouponInfo(VaccineOrderBean.VaccineOrderCouponInfo vaccineOrderCouponInfo) {
        this.vaccineOrderCouponInfo = vaccineOrderCouponInfo;
    }

    public void setVaccineOrderInfo(VaccineOrderBean.VaccineOrderInfo vaccineOrderInfo) {
        this.vaccineOrderInfo = vaccineOrderInfo;
    }

    public void setVaccinePrice(String vaccinePrice) {
        this.vaccinePrice = vaccinePrice;
    }
}
