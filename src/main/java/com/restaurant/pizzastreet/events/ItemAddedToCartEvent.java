/*
 * Carries the cart item that was added, plus a flag whether it is in append mode.
 */
package com.restaurant.pizzastreet.events;

import com.restaurant.pizzastreet.cart.model.CartItem;

public class ItemAddedToCartEvent {

    private CartItem mCartItem;
    /**
     * Not set by the constructor, so it stays false until setAppendMode is called.
     */
    private boolean isAppendMode;

    public ItemAddedToCartEvent(CartItem mCartItem) {
        this.mCartItem = mCartItem;
    }

    public CartItem getmCartItem() {
        return mCartItem;
    }

    public void setmCartItem(CartItem mCartItem) {
        this.mCartItem = mCartItem;
    }

    public boolean isAppendMode() {
        return isAppendMode;
    }

    public void setAppendMode(boolean appendMode) {
        isAppendMode = appendMode;
    }
}
