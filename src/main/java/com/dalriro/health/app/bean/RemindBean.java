package com.dalriro.health.app.bean;

/**
 * A reminder shown on the home page: its kind (0 appointment, 1 report, 2 consultation, …), the
 * patient it is for and how many items wait.
 */
public class RemindBean {
    private int type;
    private String patientName;
    private String patientCode;
    private int count;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPatientCode() {
        return patientCode;
    }

    public void setPatientCode(String patientCode) {
        this.patientCode = patientCode;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
