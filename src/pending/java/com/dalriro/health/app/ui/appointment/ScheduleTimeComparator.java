/*
 * Orders schedule times by casting both arguments to AppointConfirmBean.ScheduleTime and returning
 * the result of AppointmentInfoActivity.compareStartTime, so that method alone decides the sort
 * order. The chaining methods forward to j$ helper functions with this comparator as the primary
 * ordering.
 */
package com.dalriro.health.app.ui.appointment;

import com.dalriro.health.app.bean.request.AppointConfirmBean;

import j$.util.Comparator$_CC;
import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

import java.util.Comparator;

/**
 * Stateless singleton that orders ScheduleTime items by delegating to AppointmentInfoActivity.
 */
public final class ScheduleTimeComparator implements Comparator {
    /**
     * A single shared instance serves every caller, and the private constructor keeps other code
     * from creating more.
     */
    public static final ScheduleTimeComparator instance = new ScheduleTimeComparator();

    private ScheduleTimeComparator() {
    }

    @Override
    public Comparator reversed() {
        // The returned comparator flips the sign of each comparison, so later start times sort
        // first.
        return Comparator$_CC.$default$reversed(this);
    }

    @Override
    public Comparator thenComparing(Comparator comparator) {
        // This comparison runs first, and the given comparator is consulted only when compare
        // returns 0.
        return Comparator$_CC.$default$thenComparing(this, comparator);
    }

    public Comparator thenComparing(Function function) {
        return Comparator$_CC.$default$thenComparing(this, function);
    }

    public Comparator thenComparing(Function function, Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, function, comparator);
    }

    public Comparator thenComparingDouble(ToDoubleFunction toDoubleFunction) {
        return Comparator$_CC.$default$thenComparingDouble(this, toDoubleFunction);
    }

    public Comparator thenComparingInt(ToIntFunction toIntFunction) {
        return Comparator$_CC.$default$thenComparingInt(this, toIntFunction);
    }

    public Comparator thenComparingLong(ToLongFunction toLongFunction) {
        return Comparator$_CC.$default$thenComparingLong(this, toLongFunction);
    }

    @Override
    public final int compare(Object time, Object other) {
        // An argument of any other type throws ClassCastException here, before compareStartTime
        // runs.
        return AppointmentInfoActivity.compareStartTime((AppointConfirmBean.ScheduleTime) time, (AppointConfirmBean.ScheduleTime) other);
    }
}
