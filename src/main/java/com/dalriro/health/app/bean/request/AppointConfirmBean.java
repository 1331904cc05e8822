/*
 * Models the data shown before an appointment is confirmed: hospital, department and doctor
 * identity in two id sets (cms-prefixed ints and his-prefixed strings), several coordinate forms,
 * visit date and tips, plus nested lists of appointment types, judge types and sub-messages. Each
 * JudgeType owns its own list of ScheduleTime slots, so the times on offer depend on the judge
 * type chosen. AppType, JudgeType, RealDeptContentInfo and SubMsg are inner classes that need an
 * enclosing instance, while ScheduleTime is static. getVisitDate and JudgeType.getJudgeTypeName do
 * more than read a field.
 */
package com.dalriro.health.app.bean.request;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalriro.health.app.App;
import com.dalriro.health.app.R;

import java.util.List;

public class AppointConfirmBean {
    /**
     * Null until set; nothing here substitutes an empty list, so callers iterating it must check
     * first.
     */
    private List<AppType> apptTypeList;
    private int cmsDepartmentId;
    private String cmsDepartmentName;
    private int cmsDoctorId;
    private String cmsDoctorName;
    private String cmsHospitalAddress;
    private int cmsHospitalId;
    private String cmsHospitalName;
    private String deptDoctorTips;
    private String doctorImageUrl;
    private String episodeReasonTips;
    private String expertDescribe;
    private String hcDeptCategorySn;
    private String hisDeptId;
    private String hisDoctorId;
    private String hisHospitalId;
    /**
     * Each judge type carries its own schedule slots; showJudgeType is a separate int and nothing
     * in this class ties it to this list.
     */
    private List<JudgeType> judgeTypes;
    private String langName;
    /**
     * Read and written through getLat/setLat and getLng/setLng, whose names differ from the
     * fields; longitudeLatitude and the tx-prefixed pair are stored separately and nothing here
     * keeps the three forms consistent.
     */
    private String latitude;
    private String longitude;
    private String longitudeLatitude;
    private String nationality;
    /**
     * Nested object holding fastPatientFlag; getRealDeptContentInfo returns null if it was never
     * set, so a caller reading the flag has to check for null first.
     */
    private RealDeptContentInfo realDeptContentInfo;
    /**
     * An int flag kept apart from judgeTypes; it defaults to 0 when never set.
     */
    private int showJudgeType;
    /**
     * Each entry pairs a string code with an int type; like the other lists it is null when never
     * set.
     */
    private List<SubMsg> subMsgList;
    private String title;
    private String txLatitude;
    private String txLongitude;
    /**
     * Stored as received; getVisitDate converts it for display.
     */
    private String visitDate;
    private String visitDateWeek;

    public List<AppType> getApptTypeList() {
        return apptTypeList;
    }

    public int getCmsDepartmentId() {
        return cmsDepartmentId;
    }

    public String getCmsDepartmentName() {
        return cmsDepartmentName;
    }

    public int getCmsDoctorId() {
        return cmsDoctorId;
    }

    public String getCmsDoctorName() {
        return cmsDoctorName;
    }

    public String getCmsHospitalAddress() {
        return cmsHospitalAddress;
    }

    public int getCmsHospitalId() {
        return cmsHospitalId;
    }

    public String getCmsHospitalName() {
        return cmsHospitalName;
    }

    public String getDeptDoctorTips() {
        return deptDoctorTips;
    }

    public String getDoctorImageUrl() {
        return doctorImageUrl;
    }

    public String getEpisodeReasonTips() {
        return episodeReasonTips;
    }

    public String getExpertDescribe() {
        return expertDescribe;
    }

    public String getHcDeptCategorySn() {
        return hcDeptCategorySn;
    }

    public String getHisDeptId() {
        return hisDeptId;
    }

    public String getHisDoctorId() {
        return hisDoctorId;
    }

    public String getHisHospitalId() {
        return hisHospitalId;
    }

    public List<JudgeType> getJudgeTypes() {
        return judgeTypes;
    }

    public String getLangName() {
        return langName;
    }

    public String getLat() {
        return latitude;
    }

    public String getLng() {
        return longitude;
    }

    public String getLongitudeLatitude() {
        return longitudeLatitude;
    }

    public String getNationality() {
        return nationality;
    }

    public RealDeptContentInfo getRealDeptContentInfo() {
        return realDeptContentInfo;
    }

    public int getShowJudgeType() {
        return showJudgeType;
    }

    public List<SubMsg> getSubMsgList() {
        return subMsgList;
    }

    public String getTitle() {
        return title;
    }

    public String getTxLatitude() {
        return txLatitude;
    }

    public String getTxLongitude() {
        return txLongitude;
    }

    public String getVisitDate() {
        // Replaces every hyphen with a dot and writes the result back to the field, so a value in
        // yyyy-MM-dd form becomes yyyy.MM.dd for this and every later call; a second call finds no
        // hyphens and returns the same text. The hyphen has no special meaning as a regex outside
        // a character class, so it matches literally. A null visitDate makes this throw
        // NullPointerException, so setVisitDate must have been given a value first.
        visitDate = visitDate.replaceAll("-", ".");
        return visitDate;
    }

    public String getVisitDateWeek() {
        return visitDateWeek;
    }

    public void setApptTypeList(List<AppType> apptTypeList) {
        this.apptTypeList = apptTypeList;
    }

    public void setCmsDepartmentId(int cmsDepartmentId) {
        this.cmsDepartmentId = cmsDepartmentId;
    }

    public void setCmsDepartmentName(String cmsDepartmentName) {
        this.cmsDepartmentName = cmsDepartmentName;
    }

    public void setCmsDoctorId(int cmsDoctorId) {
        this.cmsDoctorId = cmsDoctorId;
    }

    public void setCmsDoctorName(String cmsDoctorName) {
        this.cmsDoctorName = cmsDoctorName;
    }

    public void setCmsHospitalAddress(String cmsHospitalAddress) {
        this.cmsHospitalAddress = cmsHospitalAddress;
    }

    public void setCmsHospitalId(int cmsHospitalId) {
        this.cmsHospitalId = cmsHospitalId;
    }

    public void setCmsHospitalName(String cmsHospitalName) {
        this.cmsHospitalName = cmsHospitalName;
    }

    public void setDeptDoctorTips(String deptDoctorTips) {
        this.deptDoctorTips = deptDoctorTips;
    }

    public void setDoctorImageUrl(String doctorImageUrl) {
        this.doctorImageUrl = doctorImageUrl;
    }

    public void setEpisodeReasonTips(String episodeReasonTips) {
        this.episodeReasonTips = episodeReasonTips;
    }

    public void setExpertDescribe(String expertDescribe) {
        this.expertDescribe = expertDescribe;
    }

    public void setHcDeptCategorySn(String hcDeptCategorySn) {
        this.hcDeptCategorySn = hcDeptCategorySn;
    }

    public void setHisDeptId(String hisDeptId) {
        this.hisDeptId = hisDeptId;
    }

    public void setHisDoctorId(String hisDoctorId) {
        this.hisDoctorId = hisDoctorId;
    }

    public void setHisHospitalId(String hisHospitalId) {
        this.hisHospitalId = hisHospitalId;
    }

    public void setJudgeTypes(List<JudgeType> judgeTypes) {
        this.judgeTypes = judgeTypes;
    }

    public void setLangName(String langName) {
        this.langName = langName;
    }

    public void setLat(String latitude) {
        this.latitude = latitude;
    }

    public void setLng(String longitude) {
        this.longitude = longitude;
    }

    public void setLongitudeLatitude(String longitudeLatitude) {
        this.longitudeLatitude = longitudeLatitude;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setRealDeptContentInfo(RealDeptContentInfo realDeptContentInfo) {
        this.realDeptContentInfo = realDeptContentInfo;
    }

    public void setShowJudgeType(int showJudgeType) {
        this.showJudgeType = showJudgeType;
    }

    public void setSubMsgList(List<SubMsg> subMsgList) {
        this.subMsgList = subMsgList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTxLatitude(String txLatitude) {
        this.txLatitude = txLatitude;
    }

    public void setTxLongitude(String txLongitude) {
        this.txLongitude = txLongitude;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    public void setVisitDateWeek(String visitDateWeek) {
        this.visitDateWeek = visitDateWeek;
    }

    /**
     * Pairs an int appointment type with its display name; the name is stored as given rather than
     * derived from the int.
     */
    public class AppType {
        private int apptType;
        private String apptTypeName;

        public int getApptType() {
            return apptType;
        }

        public String getApptTypeName() {
            return apptTypeName;
        }

        public void setApptType(int apptType) {
            this.apptType = apptType;
        }

        public void setApptTypeName(String apptTypeName) {
            this.apptTypeName = apptTypeName;
        }
    }

    /**
     * Groups the slots offered for one judge type; scheduleTimes may be null when unset, and the
     * label comes from getJudgeTypeName rather than a stored name.
     */
    public class JudgeType {
        private int judgeType;
        private String reserveServiceNo;
        private List<ScheduleTime> scheduleTimes;


        public int getJudgeType() {
            return judgeType;
        }

        public String getJudgeTypeName() {
            // Only the value 1 selects the initial-diagnosis label; every other value, including 0
            // when judgeType was never set, falls through to the follow-up label. Both strings are
            // resolved through the App singleton on each call.
            if (judgeType == 1) {
                return App.getInstance().getString(R.string.i18n_initial_diagnosis);
            }
            return App.getInstance().getString(R.string.i18n_follow_up_visit);
        }

        public String getReserveServiceNo() {
            return reserveServiceNo;
        }

        public List<ScheduleTime> getScheduleTimes() {
            return scheduleTimes;
        }

        public void setJudgeType(int judgeType) {
            this.judgeType = judgeType;
        }

        public void setReserveServiceNo(String reserveServiceNo) {
            this.reserveServiceNo = reserveServiceNo;
        }

        public void setScheduleTimes(List<ScheduleTime> scheduleTimes) {
            this.scheduleTimes = scheduleTimes;
        }
    }

    /**
     * Because it is static, slots can be built without an outer AppointConfirmBean; implementing
     * the adapter library's MultiItemEntity lets a multi-type adapter pick a row layout per slot
     * through getItemType.
     */
    public static class ScheduleTime implements MultiItemEntity {
        private String deptCode;
        private String doctorCode;
        private String endTime;
        private String hcDeptCategorySn;
        private String scheduleId;
        private String siteCode;
        private String startTime;
        //预约时间
        private String viewTime;
        //是否是加号
        private boolean isPlus = false;

        @Override
        public boolean equals(@Nullable Object obj) {
            // A null argument is never equal, which also keeps obj.getClass() below from throwing.
            if (obj == null) {
                return false;
            }
            Class c = obj.getClass();
            // Exact class match only, so a subclass instance skips this branch and falls back to
            // Object identity. Two slots with the same viewTime are equal even when scheduleId,
            // start and end times or isPlus differ, and list contains, indexOf and remove will
            // treat them as one. The argument's viewTime is dereferenced and must be non-null; a
            // null viewTime on this side simply compares unequal.
            if (ScheduleTime.class == c) {
                return ((ScheduleTime) obj).viewTime.equals(this.viewTime);
            }
            return super.equals(obj);
        }

        public String getDeptCode() {
            return deptCode;
        }

        public String getDoctorCode() {
            return doctorCode;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getHcDeptCategorySn() {
            return hcDeptCategorySn;
        }

        @Override
        public int getItemType() {
            // Returns 1 when isPlus is set and 0 otherwise; isPlus starts false, so a slot counts
            // as type 0 until setPlus(true) is called.
            return isPlus ? 1 : 0;
        }

        public String getScheduleId() {
            return scheduleId;
        }

        public String getSiteCode() {
            return siteCode;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getViewTime() {
            return viewTime;
        }

        /**
         * Hashes the viewTime string, matching equals.
         */
        @Override
        public int hashCode() {
            return viewTime == null ? 0 : viewTime.hashCode();
        }

        public boolean isPlus() {
            return isPlus;
        }

        public void setDeptCode(String deptCode) {
            this.deptCode = deptCode;
        }

        public void setDoctorCode(String doctorCode) {
            this.doctorCode = doctorCode;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setHcDeptCategorySn(String hcDeptCategorySn) {
            this.hcDeptCategorySn = hcDeptCategorySn;
        }

        public void setPlus(boolean plus) {
            isPlus = plus;
        }

        public void setScheduleId(String scheduleId) {
            this.scheduleId = scheduleId;
        }

        public void setSiteCode(String siteCode) {
            this.siteCode = siteCode;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setViewTime(String viewTime) {
            this.viewTime = viewTime;
        }
    }

    public class RealDeptContentInfo {
        /**
         * Defaults to false when never set, and is the only value this nested object carries.
         */
        private boolean fastPatientFlag;

        public boolean isFastPatientFlag() {
            return fastPatientFlag;
        }

        public void setFastPatientFlag(boolean fastPatientFlag) {
            this.fastPatientFlag = fastPatientFlag;
        }
    }

    public class SubMsg {
        private String subMsgCode;
        /**
         * Holds an int type code next to subMsgCode; this class gives no meaning to its values and
         * it defaults to 0.
         */
        private int subMsgType;

        public String getSubMsgCode() {
            return subMsgCode;
        }

        public int getSubMsgType() {
            return subMsgType;
        }

        public void setSubMsgCode(String subMsgCode) {
            this.subMsgCode = subMsgCode;
        }

        public void setSubMsgType(int subMsgType) {
            this.subMsgType = subMsgType;
        }
    }
}
