/*
 * Adds no members to BaseRemoteDataSource; its only code passes the BaseViewModel provider to the
 * superclass constructor.
 */
package com.dalriro.health.app.data.remote;

import com.dalriro.health.app.core.BaseViewModel;
import com.dalriro.health.app.ui.appointment.doctor.IAppointmentDataSource;

public class AppointmentDataSource extends BaseRemoteDataSource implements IAppointmentDataSource {

    public AppointmentDataSource(BaseViewModel provider) {
        super(provider);
    }

}
