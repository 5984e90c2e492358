package com.restaurant.pizzastreet.api.response.placedetails;

/**
 * Northeast corner of a rectangle. Nothing reads its parts.
 */
public class NortheastSub {
}
