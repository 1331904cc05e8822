/*
 * Declares DoctorViewListener as an interface with no members.
 */
package com.dalriro.health.app.ui.appointment.doctor

interface DoctorViewListener
