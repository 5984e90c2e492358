/*
 * Holds the id of an address, fixed at construction.
 */
package com.restaurant.pizzastreet.events;

public class AddressUpdatedEvent {
    private String addressId;

    public AddressUpdatedEvent(String addressId) {
        this.addressId = addressId;
    }

    public String getAddressId() {
        return addressId;
    }
}
