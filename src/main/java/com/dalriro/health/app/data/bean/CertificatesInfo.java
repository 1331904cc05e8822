/*
 * Serializable, mutable record for one patient credential: its number, type, validity period,
 * Front and Contrary image references, main flag, update time, record id and remark. Every field
 * is a String that starts null and is stored and returned unchanged. Nothing here parses or
 * validates the values, so callers handle format and null themselves.
 */
package com.dalriro.health.app.data.bean;

import java.io.Serializable;

public class CertificatesInfo implements Serializable {

  private String credentialsImgContrary;
  private String credentialsImgFront;
  private String credentialsNumber;
  private String credentialsType;
  private String credentialsValidPeriod;
  /**
   * The main flag is text, not a boolean; compare its string value rather than assuming true or
   * false.
   */
  private String isMain;
  /**
   * The update time stays a raw string; parse it in the caller before ordering or comparing.
   */
  private String lastUpdateTime;
  /**
   * Links the credential to its patient by code; nothing here checks that the code is set.
   */
  private String patientCode;
  private String recordId;
  private String remark;

  public String getCredentialsImgContrary() {
    return credentialsImgContrary;
  }

  public String getCredentialsImgFront() {
    return credentialsImgFront;
  }

  public String getCredentialsNumber() {
    return credentialsNumber;
  }

  public String getCredentialsType() {
    return credentialsType;
  }

  public String getCredentialsValidPeriod() {
    return credentialsValidPeriod;
  }

  public String getIsMain() {
    return isMain;
  }

  public String getLastUpdateTime() {
    return lastUpdateTime;
  }

  public String getPatientCode() {
    return patientCode;
  }

  public String getRecordId() {
    return recordId;
  }

  public String getRemark() {
    return remark;
  }

  public void setCredentialsImgContrary(String credentialsImgContrary) {
    this.credentialsImgContrary = credentialsImgContrary;
  }

  public void setCredentialsImgFront(String credentialsImgFront) {
    this.credentialsImgFront = credentialsImgFront;
  }

  public void setCredentialsNumber(String credentialsNumber) {
    this.credentialsNumber = credentialsNumber;
  }

  public void setCredentialsType(String credentialsType) {
    this.credentialsType = credentialsType;
  }

  public void setCredentialsValidPeriod(String credentialsValidPeriod) {
    this.credentialsValidPeriod = credentialsValidPeriod;
  }

  public void setIsMain(String isMain) {
    this.isMain = isMain;
  }

  public void setLastUpdateTime(String lastUpdateTime) {
    this.lastUpdateTime = lastUpdateTime;
  }

  public void setPatientCode(String patientCode) {
    this.patientCode = patientCode;
  }

  public void setRecordId(String recordId) {
    this.recordId = recordId;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }
}
