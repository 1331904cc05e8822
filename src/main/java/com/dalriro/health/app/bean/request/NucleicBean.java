/*
 * Data holder for one item and its schedule. The top-level fields describe the item,
 * RealDeptContentInfo carries a single flag, and scheduleInfoList holds ScheduleInfo entries for
 * each dept and site pair. Each ScheduleInfo holds its own list of VaccineScheduleInfo dated
 * slots. There is no logic beyond getters and setters. RealDeptContentInfo and VaccineScheduleInfo
 * are non-static inner classes, so creating one directly needs an enclosing NucleicBean instance.
 * ScheduleInfo is static.
 */
package com.dalriro.health.app.bean.request;

import java.util.List;

/**
 *
 * @Tip: 核酸检测信息
 */
public class NucleicBean {

    /**
     * fullScheduleStatus and the other int codes in this class have no values defined here, so
     * their meaning comes from the data source.
     */
    private int fullScheduleStatus;
    private int id;
    private String introduce;
    private String limitIntroduce;
    private String noneSchedulingLimit;
    private RealDeptContentInfo realDeptContentInfo;
    /**
     * The getter returns this same list reference, so changes a caller makes to it show in this
     * bean. It stays null until set.
     */
    private List<ScheduleInfo> scheduleInfoList;
    private String vaccineCode;
    private String vaccineImgUrl;
    private String vaccineName;
    /**
     * vaccinePrice is a plain int; no unit or scaling is applied here.
     */
    private int vaccinePrice;
    /**
     * Raw List with no element type, so callers must cast each element they read.
     */
    private List vaccineTagList;
    private String youzanGoodUrl;

    public int getFullScheduleStatus() {
        return fullScheduleStatus;
    }

    public int getId() {
        return id;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getLimitIntroduce() {
        return limitIntroduce;
    }

    public String getNoneSchedulingLimit() {
        return noneSchedulingLimit;
    }

    public RealDeptContentInfo getRealDeptContentInfo() {
        return realDeptContentInfo;
    }

    public List<ScheduleInfo> getScheduleInfoList() {
        return scheduleInfoList;
    }

    public String getVaccineCode() {
        return vaccineCode;
    }

    public String getVaccineImgUrl() {
        return vaccineImgUrl;
    }

    public String getVaccineName() {
        return vaccineName;
    }

    public int getVaccinePrice() {
        return vaccinePrice;
    }

    public List getVaccineTagList() {
        return vaccineTagList;
    }

    public String getYouzanGoodUrl() {
        return youzanGoodUrl;
    }

    public void setFullScheduleStatus(int fullScheduleStatus) {
        this.fullScheduleStatus = fullScheduleStatus;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setLimitIntroduce(String limitIntroduce) {
        this.limitIntroduce = limitIntroduce;
    }

    public void setNoneSchedulingLimit(String noneSchedulingLimit) {
        this.noneSchedulingLimit = noneSchedulingLimit;
    }

    public void setRealDeptContentInfo(RealDeptContentInfo realDeptContentInfo) {
        this.realDeptContentInfo = realDeptContentInfo;
    }

    public void setScheduleInfoList(List<ScheduleInfo> scheduleInfoList) {
        this.scheduleInfoList = scheduleInfoList;
    }

    public void setVaccineCode(String vaccineCode) {
        this.vaccineCode = vaccineCode;
    }

    public void setVaccineImgUrl(String vaccineImgUrl) {
        this.vaccineImgUrl = vaccineImgUrl;
    }

    public void setVaccineName(String vaccineName) {
        this.vaccineName = vaccineName;
    }

    public void setVaccinePrice(int vaccinePrice) {
        this.vaccinePrice = vaccinePrice;
    }

    public void setVaccineTagList(List vaccineTagList) {
        this.vaccineTagList = vaccineTagList;
    }

    public void setYouzanGoodUrl(String youzanGoodUrl) {
        this.youzanGoodUrl = youzanGoodUrl;
    }

    /**
     * Non-static inner class: it must be created as outer.new RealDeptContentInfo(), and each
     * instance keeps a reference to its NucleicBean.
     */
    public class RealDeptContentInfo {
        /**
         * Defaults to false when never set.
         */
        private boolean fastPatientFlag;

        public boolean isFastPatientFlag() {
            return fastPatientFlag;
        }

        public void setFastPatientFlag(boolean fastPatientFlag) {
            this.fastPatientFlag = fastPatientFlag;
        }
    }

    /**
     * Static nested class, so it can be created without a NucleicBean. It groups the dated slots
     * for one dept and site pair.
     */
    public static class ScheduleInfo {

        private String deptCode;
        private String deptName;
        private String siteCode;
        private String siteName;
        private List<VaccineScheduleInfo> vaccineScheduleInfoList;

        /**
         * Both flags start false and change only through setExpand and setHospitalExpand.
         */
        private boolean isExpand;
        private boolean isHospitalExpand;

        public String getDeptCode() {
            return deptCode;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getSiteCode() {
            return siteCode;
        }

        public String getSiteName() {
            return siteName;
        }

        /**
         * Returns the stored list itself, which is null until setVaccineScheduleInfoList is
         * called.
         */
        public List<VaccineScheduleInfo> getVaccineScheduleInfoList() {
            return vaccineScheduleInfoList;
        }

        public boolean isExpand() {
            return isExpand;
        }

        public boolean isHospitalExpand() {
            return isHospitalExpand;
        }

        public void setDeptCode(String deptCode) {
            this.deptCode = deptCode;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public void setExpand(boolean expand) {
            isExpand = expand;
        }

        public void setHospitalExpand(boolean hospitalExpand) {
            isHospitalExpand = hospitalExpand;
        }

        public void setSiteCode(String siteCode) {
            this.siteCode = siteCode;
        }

        public void setSiteName(String siteName) {
            this.siteName = siteName;
        }

        public void setVaccineScheduleInfoList(List<VaccineScheduleInfo> vaccineScheduleInfoList) {
            this.vaccineScheduleInfoList = vaccineScheduleInfoList;
        }
    }

    /**
     * Non-static inner class: creating one needs an enclosing NucleicBean, and each instance keeps
     * a reference to it.
     */
    public class VaccineScheduleInfo {

        /**
         * date, dayAfter and week are kept as raw Strings; nothing here parses them or checks that
         * they agree.
         */
        private String date;
        private String dayAfter;
        /**
         * scheduleStatus and scheduleStatusStr are stored side by side; nothing here keeps the
         * number and its text consistent.
         */
        private int scheduleStatus;
        private String scheduleStatusStr;
        private String week;

        public String getDate() {
            return date;
        }

        public String getDayAfter() {
            return dayAfter;
        }

        public int getScheduleStatus() {
            return scheduleStatus;
        }

        public String getScheduleStatusStr() {
            return scheduleStatusStr;
        }

        public String getWeek() {
            return week;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setDayAfter(String dayAfter) {
            this.dayAfter = dayAfter;
        }

        public void setScheduleStatus(int scheduleStatus) {
            this.scheduleStatus = scheduleStatus;
        }

        public void setScheduleStatusStr(String scheduleStatusStr) {
            this.scheduleStatusStr = scheduleStatusStr;
        }

        public void setWeek(String week) {
            this.week = week;
        }
    }
}
