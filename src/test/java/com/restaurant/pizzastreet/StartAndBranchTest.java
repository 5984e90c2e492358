package com.restaurant.pizzastreet;

import android.app.Activity;
import org.junit.Test;

public class StartAndBranchTest extends AppTestCase {
    @Test
    public void explore() {
        Activity a = launchApp();
        settle();
        System.out.println("TEXTS " + screenTexts(a));
    }
}
