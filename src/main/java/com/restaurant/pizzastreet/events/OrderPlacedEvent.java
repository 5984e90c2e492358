/*
 * Carries no data; only its type marks an order as placed.
 */
package com.restaurant.pizzastreet.events;

public class OrderPlacedEvent {
}
