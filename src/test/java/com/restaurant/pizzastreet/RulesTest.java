package com.restaurant.pizzastreet;

import android.text.SpannedString;

import com.restaurant.pizzastreet.api.response.PlaceDetails;
import com.restaurant.pizzastreet.api.service.PlaceDetailsAsyncTask;
import com.restaurant.pizzastreet.utils.AppUtils;

import org.junit.Test;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RulesTest extends AppTestCase {

    @Test
    public void placeDetailsAddressAssembly() throws Exception {
        List<PlaceDetails> got = new ArrayList<>();
        new PlaceDetailsAsyncTask(app, "place-9", got::add).execute();
        new PlaceDetailsAsyncTask(app, "place-1", got::add).execute();
        waitFor(() -> got.size() == 1);
        settle();
        PlaceDetails p = got.get(0);
        assertEquals(Arrays.asList("12, Maple Street", "12, Maple Street", "Sample City", "10001", "ES", "Example State",
                "Exampleland", "EX", "40.72", "-74.0"), Arrays.asList(p.getmStreet(), p.getmAddressLine1(), p.getmCityName(),
                p.getmZipCode(), p.getmStateCode(), p.getmStateName(), p.getmCountryName(), p.getmCountryCode(),
                p.getmLatitude(), p.getmLongitude()));
        // Shapes the seed has no place for: a premise restarting the street, a route with no number, no postal code.
        assertEquals("Tower B, High Street|", parsed("{'long_name':'9','types':['street_number']},{'long_name':'Mill Road','types':['route']},"
                + "{'long_name':'Tower B','types':['premise']},{'long_name':'High Street','types':['route']}"));
        assertEquals(", Mill Road|", parsed("{'long_name':'Mill Road','types':['route']},{'long_name':'Old Town','types':['sublocality']}"));
    }

    /** Street and zip code the task delivers for a details reply with these address components. */
    private String parsed(String components) throws Exception {
        List<PlaceDetails> got = new ArrayList<>();
        Method post = PlaceDetailsAsyncTask.class.getDeclaredMethod("onPostExecute", String[].class);
        post.setAccessible(true);
        post.invoke(new PlaceDetailsAsyncTask(app, "x", got::add), (Object) new String[]{("{'status':'OK','result':{'address_components':["
                + components + "],'geometry':{'location':{'lat':1.5,'lng':2.5}}}}").replace('\'', '"')});
        return got.get(0).getmStreet() + "|" + got.get(0).getmZipCode();
    }

    @Test
    public void validators() {
        assertTrue(AppUtils.isValidEmail("demo@example.com") && AppUtils.isValidEmail(" demo@example.com "));
        assertFalse(AppUtils.isValidEmail("demo@") || AppUtils.isValidEmail("") || AppUtils.isValidEmail(null));
        assertTrue(AppUtils.isValidPassword("abcdef"));
        assertFalse(AppUtils.isValidPassword("abcde") || AppUtils.isValidPassword(null));
        assertTrue(AppUtils.isValidName("Nova Reed", false) && AppUtils.isValidName(" ", true));
        assertFalse(AppUtils.isValidName("Nova2", true) || AppUtils.isValidName(" ", false) || AppUtils.isValidName(null, false));
        assertTrue(AppUtils.isMobileNumber("5550100001") && AppUtils.isMobileNumber("+915550100001"));
        assertFalse(AppUtils.isMobileNumber("555010000") || AppUtils.isMobileNumber("55501000011234")
                || AppUtils.isMobileNumber("555-010-0001") || AppUtils.isMobileNumber(null));
        assertEquals("Nova Reed", AppUtils.getNameFilters().filter("No2va Reed!", 0, 11, new SpannedString(""), 0, 0).toString());
        assertNull(AppUtils.getNameFilters().filter("Nova", 0, 4, new SpannedString(""), 0, 0));
    }
}
