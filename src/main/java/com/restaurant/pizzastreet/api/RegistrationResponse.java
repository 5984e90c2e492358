/*
 * Declares an empty response type with no fields or methods.
 */
package com.restaurant.pizzastreet.api;

public class RegistrationResponse {
}
