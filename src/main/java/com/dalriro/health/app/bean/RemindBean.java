package com.dalriro.health.app.bean;

/**
 * A reminder on the home tab (getRemindList): type 0 appointments, 1 reports, 2 bills, 3 messages,
 * with the patient it belongs to and how many items wait.
 */
public class RemindBean {
    private int type;
    private String patientCode;
    private String patientName;
    private int count;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPatientCode() {
        return patientCode;
    }

    public void setPatientCode(String patientCode) {
        this.patientCode = patientCode;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
