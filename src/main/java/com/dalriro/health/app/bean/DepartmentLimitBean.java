/*
 * Holds a department name, text describing its limit, and a flag for whether the hint is a strong
 * one.
 */
package com.dalriro.health.app.bean;

public class DepartmentLimitBean {
    private String departmentName;
    private String  limitIntroduce;
    /**
     * strongHintFlag is false until set, and the getter is named getStrongHintFlag rather than
     * using an is-prefix.
     */
    private boolean strongHintFlag;

    public String getDepartmentName() {
        return departmentName;
    }

    public String getLimitIntroduce() {
        return limitIntroduce;
    }

    public boolean getStrongHintFlag() {
        return strongHintFlag;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setLimitIntroduce(String limitIntroduce) {
        this.limitIntroduce = limitIntroduce;
    }

    public void setStrongHintFlag(boolean strongHintFlag) {
        this.strongHintFlag = strongHintFlag;
    }
}
