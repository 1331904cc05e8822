/*
 * Declares one accessor for a MutableLiveData that carries BaseActionEvent values.
 */
package com.dalriro.health.app.core;

import androidx.lifecycle.MutableLiveData;

/**
 * Action event 交互
 */
public interface IViewModelAction {

    MutableLiveData<BaseActionEvent> getActionEvents();
}
