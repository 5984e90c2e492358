/*
 * Checks UserPreference.isRestaurantOpen against branch data whose delivery start and end and
 * break start and end are "hh:mm a" strings, each a whole number of hours from now. A null offset
 * writes an empty string for that field.
 */
package com.restaurant.pizzastreet;

import com.google.gson.Gson;
import com.restaurant.pizzastreet.api.response.BranchResponse;
import com.restaurant.pizzastreet.utils.UserPreference;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

/** Hours are offsets from now, chosen so each expectation holds at any time of day. */
public class OpeningHoursTest extends AppTestCase {

    private static String at(long now, Integer hours) {
        // For example, hours = -1 at 2:30 PM formats as "01:30 PM". The hours are widened to long
        // before being added to now.
        return hours == null ? "" : new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(new Date(now + hours * 3600000L));
    }

    private boolean open(Integer open, Integer close, Integer breakStart, Integer breakEnd) {
        long now = System.currentTimeMillis();
        UserPreference prefs = UserPreference.getInstance(app);
        prefs.setBranchData(new Gson().fromJson("{\"id\":\"1\",\"delevery_start_time\":\"" + at(now, open)
                + "\",\"delevery_end_time\":\"" + at(now, close) + "\",\"interval_start\":\"" + at(now, breakStart)
                + "\",\"interval_end\":\"" + at(now, breakEnd) + "\"}", BranchResponse.BranchData.class));
        return prefs.isRestaurantOpen();
    }

    @Test
    public void openWithinHoursClosedOutside() {
        assertEquals(true, open(-1, 1, null, null));
        assertEquals(false, open(1, 2, null, null));
    }

    @Test
    public void hoursPastMidnight() {
        // Opening 2 hours from now and closing 1 hour from now wraps past midnight, so now falls
        // inside the span.
        assertEquals(true, open(2, 1, null, null));
    }

    @Test
    public void closedDuringABreakSameDayOrPastMidnight() {
        assertEquals(false, open(-2, 2, -1, 1));
        // Opening at +3 and closing at +2 wraps past midnight, so now is inside the hours. The
        // break from -1 to +1 still covers now.
        assertEquals(false, open(3, 2, -1, 1));
    }
}
