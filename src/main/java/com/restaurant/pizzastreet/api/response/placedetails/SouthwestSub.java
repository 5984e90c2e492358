package com.restaurant.pizzastreet.api.response.placedetails;

/**
 * Southwest corner of a rectangle. Nothing reads its parts.
 */
public class SouthwestSub {
}
