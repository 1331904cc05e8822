/*
 * Exposes the UiEvent LiveData that BaseViewModel implements and posts its events to.
 */
package com.dalriro.health.app.core;

import androidx.lifecycle.MutableLiveData;

public interface EventSource {
  MutableLiveData<UiEvent> getEvents();
}
