/*
 * Groups an appointment code, order code and site code with a count of declarations and the
 * declaration forms held as a single string.
 */
package com.dalriro.health.app.bean;

public class DeclarationBean {

    private String apptCode;
    /**
     * The form list is one string and declarationNum is stored separately, so nothing here keeps
     * the count in step with the list.
     */
    private String declarationFormListStr;
    private int declarationNum;
    private String orderCode;
    private String siteCode;

    public String getApptCode() {
        return apptCode;
    }

    public String getDeclarationFormListStr() {
        return declarationFormListStr;
    }

    public int getDeclarationNum() {
        return declarationNum;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public void setApptCode(String apptCode) {
        this.apptCode = apptCode;
    }

    public void setDeclarationFormListStr(String declarationFormListStr) {
        this.declarationFormListStr = declarationFormListStr;
    }

    public void setDeclarationNum(int declarationNum) {
        this.declarationNum = declarationNum;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }
}
