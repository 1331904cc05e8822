/*
 * String constants in two nested groups, module names and outcome values, exposed as implicitly
 * public static final interface fields.
 */
package com.dalriro.health.app.utils;

public interface LogConstants {
    interface Modules {
        String APPLICATION = "application";
        String LOGIN = "login";
        String MINE = "mine";

        String AUTHENTIC_ACCOUNT = "authenticAccount";
        String MEDICAL_DISTRIBUTION = "medicalDistribution";
        String GUEST_WIFI = "guestWifi";

        String OUTPATIENT_APPOINTMENT = "outpatientAppointment";
        String ORDER_MEAL = "orderMeal";
        /**
         * Unlike its siblings, this value uses snake_case, and anything matching on it needs this
         * exact spelling.
         */
        String CLINIC_GUIDE = "clinic_guide";
        String YOUZAN_STORE = "youzanStore";
    }

    interface Results {
        String SUCCESS = "success";
        String FAILURE = "failure";
    }
}
