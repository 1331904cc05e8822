/*
 * Serializable carrier for one request's product type, id, parameter text, result detail and
 * result flag. It has plain accessors and no checks, and default Java serialization writes these
 * fields as they stand.
 */
package com.dalriro.health.app.data.bean;

import java.io.Serializable;

public class AuthenticBean implements Serializable {

  /**
   * Both int fields read 0 until set, so an unset value looks the same as a real 0.
   */
  private int productType;
  private String requestId;
  private String requestParam;
  private String resultDetail;
  private int resultFlag;

  public int getProductType() {
    return productType;
  }

  public void setProductType(int productType) {
    this.productType = productType;
  }

  public String getRequestId() {
    return requestId;
  }

  public void setRequestId(String requestId) {
    this.requestId = requestId;
  }

  public String getRequestParam() {
    return requestParam;
  }

  public void setRequestParam(String requestParam) {
    this.requestParam = requestParam;
  }

  public String getResultDetail() {
    return resultDetail;
  }

  public void setResultDetail(String resultDetail) {
    this.resultDetail = resultDetail;
  }

  public int getResultFlag() {
    return resultFlag;
  }

  public void setResultFlag(int resultFlag) {
    this.resultFlag = resultFlag;
  }
}
