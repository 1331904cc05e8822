/*
 * Carries an integer event type, set once in the constructor, for consumers to switch on.
 */
package com.dalriro.health.app.core;

public class BaseEvent {
  /**
   * 事件类型
   */
  private int type;

  public BaseEvent(int type) {
    this.type = type;
  }

  public int getType() {
    return type;
  }
}
