/*
 * Carries a person's identity document number, name and whether authentication has passed, and is
 * Serializable so it can be stored or passed as a whole.
 */
package com.dalriro.health.app.bean;

import java.io.Serializable;

public class AuthInfo implements Serializable {
    private String credentialsNumber;//证件号码
    private boolean authenticationFlag;//代表认证状态
    private String name;//姓名

    /**
     * This is the only constructor, so every instance starts with all three values supplied; the
     * setters may replace them later.
     */
    public AuthInfo(String credentialsNumber, boolean authenticationFlag, String name) {
        this.credentialsNumber = credentialsNumber;
        this.authenticationFlag = authenticationFlag;
        this.name = name;
    }

    public String getCredentialsNumber() {
        return credentialsNumber;
    }

    public String getName() {
        return name;
    }

    public boolean isAuthenticationFlag() {
        return authenticationFlag;
    }

    public void setAuthenticationFlag(boolean authenticationFlag) {
        this.authenticationFlag = authenticationFlag;
    }

    public void setCredentialsNumber(String credentialsNumber) {
        this.credentialsNumber = credentialsNumber;
    }

    public void setName(String name) {
        this.name = name;
    }
}
