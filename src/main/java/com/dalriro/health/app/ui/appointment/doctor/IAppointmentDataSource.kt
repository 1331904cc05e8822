/*
 * Declares an empty interface with no members for appointment data sources.
 */
package com.dalriro.health.app.ui.appointment.doctor

interface IAppointmentDataSource
