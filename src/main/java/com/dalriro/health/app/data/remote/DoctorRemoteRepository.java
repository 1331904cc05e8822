/*
 * Gives DoctorViewListener the RemoteRepository request plumbing, with the passed view model
 * receiving its loading and message events; adds no members.
 */
package com.dalriro.health.app.data.remote;

import com.dalriro.health.app.core.BaseViewModel;
import com.dalriro.health.app.ui.appointment.doctor.DoctorViewListener;

public class DoctorRemoteRepository extends RemoteRepository implements DoctorViewListener {

  public DoctorRemoteRepository(BaseViewModel viewModel) {
    super(viewModel);
  }
}
