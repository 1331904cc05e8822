package com.dalriro.health.app.core;

import android.app.Application;

import androidx.annotation.StringRes;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalriro.health.app.App;
import com.dalriro.health.app.viewmodel.LiveEvent;

public class BaseViewModel extends ViewModel implements EventSource {
  /**
   * 基本的ui事件
   */
  private final MutableLiveData<UiEvent> events = new LiveEvent<>();

  /**
   * 返回事件
   */
  @Override public MutableLiveData<UiEvent> getEvents() {
    // Subclasses and observers share this one instance, so every UI event goes through the same
    // stream.
    return events;
  }

  public final MutableLiveData<String> toastMessages = new LiveEvent<>();

  protected LifecycleOwner lifecycleOwner;

  protected Application getApplication() {
    return App.getInstance();
  }

  /**
   * Type codes used here: 1 message, 2 hide loading, 3 tip, 4 (sent by showLoading) finishes the
   * page in BaseActivity; a consumer must switch on these same numbers.
   */
  public void hideLoading() {
    events.setValue(new UiEvent(2));
  }

  public void showLoading() {
    events.setValue(new UiEvent(4));
  }

  /**
   * Resolves through the application context, so the text follows the app locale and not any
   * activity's.
   */
  protected String getStringRes(@StringRes int res) {
    return getApplication().getString(res);
  }

  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    this.lifecycleOwner = lifecycleOwner;
  }

  /**
   * 显示提示消息
   *
   * @param message message
   */
  public void showTip(String message) {
    UiEvent event = new UiEvent(3);
    event.setMessage(message);
    events.setValue(event);
  }

  /**
   * 显示默认消息
   */
  public void showDefaultMessage() {
    // Sends type 1 with a null message; the consumer is expected to pick its own default text when
    // the message is null.
    showMessage(null);
  }

  /**
   * 显示消息
   *
   * @param message message
   */
  public void showMessage(String message) {
    UiEvent event = new UiEvent(1);
    event.setMessage(message);
    events.setValue(event);
  }
}
