package com.restaurant.pizzastreet;

import com.restaurant.pizzastreet.api.response.PlaceDetails;
import com.restaurant.pizzastreet.api.service.PlaceDetailsAsyncTask;

import org.junit.Test;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class RulesTest extends AppTestCase {

    @Test
    public void placeDetailsStreet() throws Exception {
        // Shapes the seed has no place for: a premise restarting the street, a route with no number.
        assertEquals("Tower B, High Street", street("{'long_name':'9','types':['street_number']},{'long_name':'Mill Road','types':['route']},"
                + "{'long_name':'Tower B','types':['premise']},{'long_name':'High Street','types':['route']}"));
        assertEquals("Mill Road", street("{'long_name':'Mill Road','types':['route']},{'long_name':'Old Town','types':['sublocality']}"));
    }

    /** The street the task delivers, as the address screen reads it, for a details reply with these address components. */
    private String street(String components) throws Exception {
        List<PlaceDetails> got = new ArrayList<>();
        Method post = PlaceDetailsAsyncTask.class.getDeclaredMethod("onPostExecute", String[].class);
        post.setAccessible(true);
        post.invoke(new PlaceDetailsAsyncTask(app, "x", got::add), (Object) new String[]{("{'status':'OK','result':{'address_components':["
                + components + "],'geometry':{'location':{'lat':1.5,'lng':2.5}}}}").replace('\'', '"')});
        return got.get(0).getmStreet();
    }
}
