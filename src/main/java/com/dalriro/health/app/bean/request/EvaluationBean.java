/*
 * Carries one evaluation entry: the episode's codes, its type, a satisfaction status and an
 * episode time. A nested EpisodeInfo holds the doctor, department, patient and site strings. Every
 * member is a plain accessor, so the class does no checking or conversion.
 */
package com.dalriro.health.app.bean.request;

/**
 * 评价item使用实体对象
 *
 */
public class EvaluationBean {
    private long id;
    private String episodeCode;
    /**
     * episodeType starts at 1 for every new instance. A bean built without setEpisodeType, or from
     * JSON lacking the field, therefore reports 1, not 0.
     */
    private int episodeType = 1;
    private int satisfactionStatus;

    private String patientCode;
    /**
     * This episodeTime is separate from EpisodeInfo.episodeTime. Setting one leaves the other
     * unchanged, so code that reads both must keep them in step itself.
     */
    private long episodeTime;
    /**
     * Stays null until setEpisodeInfo is called, and getEpisodeInfo returns it as is, so callers
     * must check for null.
     */
    private EpisodeInfo episodeInfo;

    public String getEpisodeCode() {
        return episodeCode;
    }

    public EpisodeInfo getEpisodeInfo() {
        return episodeInfo;
    }

    public long getEpisodeTime() {
        return episodeTime;
    }

    public int getEpisodeType() {
        return episodeType;
    }

    public long getId() {
        return id;
    }

    public String getPatientCode() {
        return patientCode;
    }

    public int getSatisfactionStatus() {
        return satisfactionStatus;
    }

    public void setEpisodeCode(String episodeCode) {
        this.episodeCode = episodeCode;
    }

    public void setEpisodeInfo(EpisodeInfo episodeInfo) {
        this.episodeInfo = episodeInfo;
    }

    public void setEpisodeTime(long episodeTime) {
        this.episodeTime = episodeTime;
    }

    public void setEpisodeType(int episodeType) {
        this.episodeType = episodeType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPatientCode(String patientCode) {
        this.patientCode = patientCode;
    }

    public void setSatisfactionStatus(int satisfactionStatus) {
        this.satisfactionStatus = satisfactionStatus;
    }

    /**
     * EpisodeInfo is a non-static inner class, so each instance is tied to an enclosing
     * EvaluationBean. Outside this class it is created as outerBean.new EpisodeInfo(). The outer
     * bean only refers to it after setEpisodeInfo is called.
     */
    public class EpisodeInfo {
        private String doctorHeadImg;
        private String doctorName;
        private String doctorNationImg;
        private String deptName;
        private String patientName;
        private String siteName;
        private String cmsDoctorTitle;
        /**
         * Held as a long, unlike the String createTime in InvoiceInfo; no unit is stated here.
         */
        private long episodeTime;

        public String getCmsDoctorTitle() {
            return cmsDoctorTitle;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getDoctorHeadImg() {
            return doctorHeadImg;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getDoctorNationImg() {
            return doctorNationImg;
        }

        public long getEpisodeTime() {
            return episodeTime;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getSiteName() {
            return siteName;
        }

        public void setCmsDoctorTitle(String cmsDoctorTitle) {
            this.cmsDoctorTitle = cmsDoctorTitle;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public void setDoctorHeadImg(String doctorHeadImg) {
            this.doctorHeadImg = doctorHeadImg;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public void setDoctorNationImg(String doctorNationImg) {
            this.doctorNationImg = doctorNationImg;
        }

        public void setEpisodeTime(long episodeTime) {
            this.episodeTime = episodeTime;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public void setSiteName(String siteName) {
            this.siteName = siteName;
        }
    }
}
