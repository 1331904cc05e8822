/*
 * Holds one hospital and its doctor list, and splits that list on demand. One group holds doctors
 * whose reserveState is 0, 1 or 2; the other holds everyone else. Each split getter rebuilds its
 * list from doctors on every call and keeps the result in its own field. kmDistance hands the raw
 * distance to StringUtils for formatting.
 */
package com.dalriro.health.app.bean.request;

import com.dalriro.health.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HospitalInfoBean {
    private int cmsHospitalId;
    private String cmsHospitalName;
    /**
     * distance is a long with no unit stated here; kmDistance passes it unchanged to
     * StringUtils.formatDistance.
     */
    private long distance;
    private List<DoctorInfoBean> doctors;
    private String email;
    private String hisHospitalId;
    private String apptLine;
    /**
     * bookDoctors and unBookdoctors have no setters and are written only by their getters.
     */
    private List<DoctorInfoBean> bookDoctors;
    private List<DoctorInfoBean> unBookdoctors;


    public String getApptLine() {
        return apptLine;
    }

    /**
     * When doctors is non-null, a new list is built on each call. Edits to the returned list do
     * not reach doctors, though the DoctorInfoBean objects are shared. For example, states 0, 3
     * and 2 put the first and third doctors here and the second in getUnBookdoctors. When doctors
     * is null, the field is returned as is: null if never built, otherwise the previous result.
     */
    public List<DoctorInfoBean> getBookDoctors() {
        if (doctors != null) {
            bookDoctors = new ArrayList<>();
            for (DoctorInfoBean doctorInfoBean : doctors) {
                if (doctorInfoBean.getReserveState() == 0 || doctorInfoBean.getReserveState() == 1 || doctorInfoBean.getReserveState() == 2) {
                    bookDoctors.add(doctorInfoBean);
                }
            }
        }
        return bookDoctors;
    }

    public int getCmsHospitalId() {
        return cmsHospitalId;
    }

    public String getCmsHospitalName() {
        return cmsHospitalName;
    }

    public long getDistance() {
        return distance;
    }

    public List<DoctorInfoBean> getDoctors() {
        return doctors;
    }

    public String getEmail() {
        return email;
    }

    public String getHisHospitalId() {
        return hisHospitalId;
    }

    /**
     * The filter is the exact negation of the one in getBookDoctors, so each doctor lands in
     * exactly one of the two lists.
     */
    public List<DoctorInfoBean> getUnBookdoctors() {
        if (doctors != null) {
            unBookdoctors = new ArrayList<>();
            for (DoctorInfoBean doctorInfoBean : doctors) {
                if (!(doctorInfoBean.getReserveState() == 0 || doctorInfoBean.getReserveState() == 1 || doctorInfoBean.getReserveState() == 2)) {
                    unBookdoctors.add(doctorInfoBean);
                }
            }
        }
        return unBookdoctors;
    }

    public String kmDistance() {
        return StringUtils.formatDistance(distance);
    }

    public void setApptLine(String apptLine) {
        this.apptLine = apptLine;
    }

    public void setCmsHospitalId(int cmsHospitalId) {
        this.cmsHospitalId = cmsHospitalId;
    }

    public void setCmsHospitalName(String cmsHospitalName) {
        this.cmsHospitalName = cmsHospitalName;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }

    public void setDoctors(List<DoctorInfoBean> doctors) {
        this.doctors = doctors;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHisHospitalId(String hisHospitalId) {
        this.hisHospitalId = hisHospitalId;
    }
}
