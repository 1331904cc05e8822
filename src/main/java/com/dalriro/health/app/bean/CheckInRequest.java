/*
 * Carries what a check-in call needs: the appointment and patient codes plus a latitude and
 * longitude.
 */
package com.dalriro.health.app.bean;

public class CheckInRequest {

    private String apptCode;
    /**
     * Coordinates are held as strings, so no numeric range is checked and the text is kept exactly
     * as set.
     */
    private String latitude;
    private String longitude;
    private String patientCode;

    public String getApptCode() {
        return apptCode;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPatientCode() {
        return patientCode;
    }

    public void setApptCode(String apptCode) {
        this.apptCode = apptCode;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPatientCode(String patientCode) {
        this.patientCode = patientCode;
    }
}
