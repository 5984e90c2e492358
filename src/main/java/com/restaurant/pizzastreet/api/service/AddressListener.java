/*
 * Callback through which PlaceDetailsAsyncTask hands over the address it assembled.
 */
package com.restaurant.pizzastreet.api.service;

import com.restaurant.pizzastreet.api.response.PlaceDetails;

public interface AddressListener {
    void submitAddress(PlaceDetails place);
}
