/*
 * Holds the two image addresses for the front and back of a card, filled either by the empty
 * constructor plus setters or by the two-argument constructor in one step.
 */
package com.dalriro.health.app.bean;

public class BusinessCardBean {
  private String cardPositiveUrl; //正面地址

  private String cardReverseUrl; //反面地址

  public BusinessCardBean() {}

  public String getCardPositiveUrl() {
    return cardPositiveUrl;
  }

  public String getCardReverseUrl() {
    return cardReverseUrl;
  }

  public void setCardPositiveUrl(String cardPositiveUrl) {
    this.cardPositiveUrl = cardPositiveUrl;
  }

  public void setCardReverseUrl(String cardReverseUrl) {
    this.cardReverseUrl = cardReverseUrl;
  }

  public BusinessCardBean(String cardPositiveUrl, String cardReverseUrl) {
    this.cardPositiveUrl = cardPositiveUrl;
    this.cardReverseUrl = cardReverseUrl;
  }
}
