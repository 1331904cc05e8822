/*
 * Builds birth dates relative to today and checks that the age counts whole years. A birthday not
 * yet reached in the current year is not counted.
 */
package com.dalriro.health.app.core;

import static org.junit.Assert.assertEquals;

import com.dalriro.health.app.utils.AgeUtils;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

/** Age in whole years, as the family and patient lists show it. */
public class AgeTest {

    /**
     * Goes back whole years, then shifts by days. A negative shift puts this year's birthday just
     * past, and a positive one puts it just ahead.
     */
    private static Date yearsAgo(int years, int dayShift) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.YEAR, -years);
        cal.add(Calendar.DAY_OF_MONTH, dayShift);
        return cal.getTime();
    }

    @Test
    public void countsOnlyBirthdaysThatHavePassed() {
        assertEquals(30, AgeUtils.calculateAge(yearsAgo(30, -1)));
        assertEquals(29, AgeUtils.calculateAge(yearsAgo(30, 1)));
        assertEquals(0, AgeUtils.calculateAge(yearsAgo(0, -1)));
    }

    @Test
    public void birthDateInTheFutureGivesMinusOne() {
        assertEquals(-1, AgeUtils.calculateAge(yearsAgo(-1, 0)));
    }
}
