package com.restaurant.pizzastreet.api.response.placedetails;

/**
 * Rectangle given by its northeast and southwest corners. Nothing reads its parts.
 */
public class Bounds {
}
