/*
 * Holds a MutableLiveData string that its constructor sets to a fixed text.
 */
package com.dalriro.health.app.ui.dashboard;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class StoreViewModel extends ViewModel {
  private MutableLiveData<String> storeText;

  public StoreViewModel() {
    storeText = new MutableLiveData<>();
    storeText.setValue("This is store fragment");
  }
}
