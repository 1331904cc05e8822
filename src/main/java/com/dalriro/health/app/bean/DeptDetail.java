/*
 * Holds a department's name, introduction text, image address and share flag, all read and written
 * through plain accessors.
 */
package com.dalriro.health.app.bean;

public class DeptDetail {
    private String name;
    private String introduce;
    /**
     * isShare defaults to false; it is read through isShare() and written through setShare().
     */
    private boolean isShare;
    private String departmentImage;

    public String getDepartmentImage() {
        return departmentImage;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getName() {
        return name;
    }

    public boolean isShare() {
        return isShare;
    }

    public void setDepartmentImage(String departmentImage) {
        this.departmentImage = departmentImage;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShare(boolean share) {
        isShare = share;
    }
}
