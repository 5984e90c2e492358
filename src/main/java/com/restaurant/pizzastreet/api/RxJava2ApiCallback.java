/*
 * Callback for API calls: onSuccess gets the typed response, onFailed the error.
 */
package com.restaurant.pizzastreet.api;

public interface RxJava2ApiCallback<T> {

    void onSuccess(T response);

    void onFailed(Throwable ex);
}
