/*
 * Carries no data; only its type marks a profile update.
 */
package com.restaurant.pizzastreet.events;

public class ProfileUpdateEvent {
}
