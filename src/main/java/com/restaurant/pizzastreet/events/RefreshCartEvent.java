/*
 * Carries no data; only its type asks for a cart refresh.
 */
package com.restaurant.pizzastreet.events;

public class RefreshCartEvent {
}
