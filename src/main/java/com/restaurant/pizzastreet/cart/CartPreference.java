/*
 * Keeps the shopping cart as one JSON string under the cart_data preference key, read and written
 * through Gson. Each operation reads and parses the whole cart, changes it, and writes the whole
 * cart back, so no cart state lives in this object between calls. Adding either replaces a
 * matching entry or merges into it by summing quantity and price, where a match is decided by
 * isCartItemExists on item id, variant and customizations. Totals and lookups work on a fresh copy
 * of the stored list.
 */
package com.restaurant.pizzastreet.cart;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.restaurant.pizzastreet.cart.model.Cart;
import com.restaurant.pizzastreet.cart.model.CartItem;
import com.restaurant.pizzastreet.cart.model.Customization;
import com.restaurant.pizzastreet.constant.Constant.CART_PREFERENCES;
import com.restaurant.pizzastreet.utils.PreferenceHelper;

import java.util.ArrayList;

public class CartPreference {
    private PreferenceHelper helperPreference;
    private Gson mGson;
    private Context mContext;

    private CartPreference(Context context) {
        mContext = context;
        helperPreference = PreferenceHelper.getInstance(context);
        mGson = new Gson();
    }

    /**
     * Builds a new object on each call; this is safe to repeat because every method re-reads
     * preferences.
     */
    public static CartPreference getInstance(Context context) {
        return new CartPreference(context);
    }

    private Cart getCartPreference() {
        Cart cart = null;
        // When nothing is stored yet, the default JSON parses to a cart with an empty item list,
        // so callers can add to it directly.
        String cartDataJson = helperPreference.getStringValue(CART_PREFERENCES.CART_DATA, "{\"cart_items\": []}");
        if (!TextUtils.isEmpty(cartDataJson)) {
            cart = mGson.fromJson(cartDataJson, Cart.class);
        }
        return cart;
    }

    public void addCartItem(CartItem cartItem) {
        // A matching entry is overwritten by the new item as a whole, so its old quantity and
        // price are lost, unlike appendCartItem.
        int cartItemPosition = isCartItemExists(cartItem);
        if (cartItemPosition != -1) {
            updateCartItem(cartItemPosition, cartItem);

        } else {
            Cart cart = getCartPreference();
            cart.getCartItems().add(cartItem);
            updateCartPreference(cart);
        }
    }

    public void appendCartItem(CartItem cartItem) {
        int cartItemPosition = isCartItemExists(cartItem);
        if (cartItemPosition != -1) {
            updateCartItemAppendMode(cartItemPosition, cartItem);

        } else {
            Cart cart = getCartPreference();
            cart.getCartItems().add(cartItem);
            updateCartPreference(cart);
        }
    }

    /**
     * Merges by summing into the incoming item: an existing entry with quantity 2 and price 10.0
     * plus an added item with quantity 1 and price 5.0 is stored as quantity 3 and price 15.0.
     */
    private void updateCartItemAppendMode(int cartItemPosition, CartItem cartItem) {
        Cart cart = getCartPreference();
        CartItem cartItemToBeUpdated = cart.getCartItems().get(cartItemPosition);
        // The passed-in cartItem is changed in place, so the caller's object ends up holding the
        // merged totals.
        cartItem.setQuantity(cartItemToBeUpdated.getQuantity() + cartItem.getQuantity());
        cartItem.setItemPrice(cartItemToBeUpdated.getItemPrice() + cartItem.getItemPrice());
        cart.getCartItems().set(cartItemPosition, cartItem);
        updateCartPreference(cart);
    }

    private void updateCartPreference(Cart cart) {
        String cartDataJson = mGson.toJson(cart, Cart.class);
        helperPreference.setValue(CART_PREFERENCES.CART_DATA, cartDataJson);
    }

    /**
     * checks if cart item currently being added already exists in cart or not
     */
    /**
     * Returns position of existing object if exists.
     */
    public int isCartItemExists(CartItem itemToBeAdded) {
        // Returns the first index whose entry has the same item id and, when both sides have a
        // variant, the same variant id. Customizations then match if either side's list is null,
        // if both are empty, or if the sizes are equal and every customization of the new item is
        // contained (by equals) in the entry's list. Returns -1 when no entry qualifies.
        ArrayList<CartItem> cartItemArrayList = getCartItemList();
        for (int x = 0; x < cartItemArrayList.size(); x++) {
            if (cartItemArrayList.get(x).getItemId().equals(itemToBeAdded.getItemId())) {
                if (itemToBeAdded.getVariant() != null && cartItemArrayList.get(x).getVariant() != null) {
                    if (cartItemArrayList.get(x).getVariant().getVariantId().equals(itemToBeAdded.getVariant().getVariantId())) {
                        if (itemToBeAdded.getCustomization() == null || cartItemArrayList.get(x).getCustomization() == null) {
                            return x;
                        }
                        if (cartItemArrayList.get(x).getCustomization().size() == itemToBeAdded.getCustomization().size()) {
                            if (cartItemArrayList.get(x).getCustomization().size() == 0 &&
                                    itemToBeAdded.getCustomization().size() == 0) {
                                return x;
                            } else {
                                // every customization of the new item must be present in the cart item
                                boolean allCustomizationsMatch = true;
                                for (Customization customization : itemToBeAdded.getCustomization()) {
                                    if (!cartItemArrayList.get(x).getCustomization().contains(customization)) {
                                        allCustomizationsMatch = false;
                                        break;
                                    }
                                }
                                if (allCustomizationsMatch) {
                                    return x;
                                }
                            }
                        }
                    }
                } else {
                    // Reached when either item lacks a variant, so variants are not compared at
                    // all here; only the customization rules decide.
                    if (itemToBeAdded.getCustomization() == null || cartItemArrayList.get(x).getCustomization() == null) {
                        return x;
                    }
                    if (cartItemArrayList.get(x).getCustomization().size() == itemToBeAdded.getCustomization().size()) {
                        if (cartItemArrayList.get(x).getCustomization().size() == 0 &&
                                itemToBeAdded.getCustomization().size() == 0) {
                            return x;
                        } else {
                            // every customization of the new item must be present in the cart item
                            boolean allCustomizationsMatch = true;
                            for (Customization customization : itemToBeAdded.getCustomization()) {
                                if (!cartItemArrayList.get(x).getCustomization().contains(customization)) {
                                    allCustomizationsMatch = false;
                                    break;
                                }
                            }
                            if (allCustomizationsMatch) {
                                return x;
                            }
                        }
                    }
                }
            }
        }
        return -1;
    }

    public ArrayList<CartItem> getCartItemList() {
        Cart cart = getCartPreference();
        // Returns a copy, so adding to or removing from the result never changes the stored cart.
        return new ArrayList<>(cart.getCartItems());
    }

    public int getCartQuantity() {
        int totalQuantity = 0;
        for (CartItem cartItem : getCartItemList()) {
            totalQuantity += cartItem.getQuantity();
        }
        return totalQuantity;
    }

    public double getCartPrice() {
        double totalPrice = 0;
        for (CartItem cartItem : getCartItemList()) {
            // Sums the stored itemPrice values without multiplying by quantity, matching the
            // summed price that append mode stores.
            totalPrice += cartItem.getItemPrice();
        }
        return totalPrice;
    }

    /**
     * Matches on item id alone, returning the first entry of any variant, or null if none has that
     * id.
     */
    public CartItem getCartItemById(String id) {
        Cart cart = getCartPreference();
        for (CartItem cartItem : cart.getCartItems()) {
            if (cartItem.getItemId().equals(id)) {
                return cartItem;
            }
        }
        return null;
    }

    public int getCartItemCount() {
        Cart cart = getCartPreference();
        return cart.getCartItems().size();
    }

    public void updateCartItem(int cartItemPosition, CartItem cartItem) {
        Cart cart = getCartPreference();
        // The position must index an existing entry, such as one from isCartItemExists; the entry
        // there is replaced as a whole.
        cart.getCartItems().set(cartItemPosition, cartItem);
        updateCartPreference(cart);
    }

    public void removeItemFromCart(CartItem cartItem) {
        Cart cart = getCartPreference();
        int pos = isCartItemExists(cartItem);
        // Removes the first entry that matches under isCartItemExists rules, which need not be the
        // same object as the argument, then stores the shortened copy.
        ArrayList<CartItem> cartItems = getCartItemList();
        cartItems.remove(pos);
        cart.setCartItems(cartItems);
        updateCartPreference(cart);
    }

    public ArrayList<CartItem> getCartItemsWithId(String id) {
        ArrayList<CartItem> cartItemArrayList = new ArrayList<>();
        // Collects every entry with this id, across all variants and customizations.
        for (CartItem cartItem : getCartItemList()) {
            if (cartItem.getItemId().equals(id)) {
                cartItemArrayList.add(cartItem);
            }
        }
        return cartItemArrayList;
    }

    public void clearCart() {
        Cart cart = getCartPreference();
        // A cart with a null list is left as stored, with nothing written back.
        if (cart.getCartItems() != null) {
            cart.getCartItems().clear();
            updateCartPreference(cart);
        }
    }

}
