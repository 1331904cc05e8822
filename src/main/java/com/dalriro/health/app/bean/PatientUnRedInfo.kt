package com.dalriro.health.app.bean

/**
 * An unread-count entry of a patient; no caller reads its fields yet.
 */
class PatientUnRedInfo
