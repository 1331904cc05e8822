/*
 * A BaseEvent with an optional message; BaseViewModel sets it on type 1 and 3 events, and leaves
 * it null for the default message.
 */
package com.dalriro.health.app.core;

public class UiEvent extends BaseEvent {
  /**
   * 默认消息
   */
  private String message;

  public UiEvent(int type) {
    super(type);
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }
}
