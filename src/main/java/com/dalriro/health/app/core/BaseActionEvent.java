/*
 * Extends BaseEvent, which receives the numeric id, with an action string that stays null until
 * setAction is called.
 */
package com.dalriro.health.app.core;

/**
 * Base ActionEvent
 */
public class BaseActionEvent extends BaseEvent {

    private String action;

    public BaseActionEvent(int id) {
        super(id);
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
