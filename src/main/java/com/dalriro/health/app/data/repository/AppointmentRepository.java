/*
 * Adds no operations; it only stores the given IAppointmentDataSource through the BaseRepository
 * constructor.
 */
package com.dalriro.health.app.data.repository;

import com.dalriro.health.app.ui.appointment.doctor.IAppointmentDataSource;

import java.util.HashMap;

public class AppointmentRepository extends BaseRepository<IAppointmentDataSource> {

    public AppointmentRepository(IAppointmentDataSource dataSource) {
        super(dataSource);
        new HashMap<>();
    }

}
