/*
 * Carries the id of a cart item that was removed; the id can be replaced later.
 */
package com.restaurant.pizzastreet.events;

public class ItemRemovedFromCartEvent {

    private String mItemId;

    public ItemRemovedFromCartEvent(String mItemId) {
        this.mItemId = mItemId;
    }

    public String getmItemId() {
        return mItemId;
    }

    public void setmItemId(String mItemId) {
        this.mItemId = mItemId;
    }
}
