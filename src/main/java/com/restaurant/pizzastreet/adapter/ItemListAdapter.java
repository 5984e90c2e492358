/*
 * Lists menu items with name, price, veg mark and either an Add button or a quantity selector, and
 * turns taps into cart changes. onBindViewHolder draws each row from the item's stored selected
 * quantity and from the restaurant-open flag read at construction. A tap on an item with variants
 * or customization opens a bottom-sheet dialog that gets the whole item list and the row position.
 * A tap on a plain item changes the count shown in the row and posts an ItemAddedToCartEvent on
 * the default EventBus, plus an ItemRemovedFromCartEvent when the count reaches zero. The count
 * lives in the row's tvQuantity text, which the click handler parses back.
 */
package com.restaurant.pizzastreet.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.restaurant.pizzastreet.R;
import com.restaurant.pizzastreet.api.response.CategoryResponse;
import com.restaurant.pizzastreet.base.BaseAppCompatActivity;
import com.restaurant.pizzastreet.cart.model.CartItem;
import com.restaurant.pizzastreet.cart.model.Customization;
import com.restaurant.pizzastreet.constant.Constant;
import com.restaurant.pizzastreet.events.ItemAddedToCartEvent;
import com.restaurant.pizzastreet.events.ItemRemovedFromCartEvent;
import com.restaurant.pizzastreet.fragment.bottomsheet.AlreadyAddedItemsDialogFragment;
import com.restaurant.pizzastreet.fragment.bottomsheet.ItemSelectorDialogFragment;
import com.restaurant.pizzastreet.utils.UserPreference;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.ItemListViewHolder>
        implements ItemSelectorDialogFragment.CartUpdateListener {
    /**
     * Held by reference, not copied; rows index straight into it, and the dialogs receive the
     * whole list with a row position.
     */
    private ArrayList<CategoryResponse.Item> mItemsList;
    private Context mContext;
    private boolean isRestaurantOpen = true;

    public ItemListAdapter(Context context, ArrayList<CategoryResponse.Item> itemList) {
        this.mContext = context;
        this.mItemsList = itemList;
        // Read once here, so a change in the stored open state shows only in a new adapter; while
        // closed, neither Add nor the quantity selector is shown.
        isRestaurantOpen = UserPreference.getInstance(context).isRestaurantOpen();
    }

    @Override
    public ItemListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.list_item_menu, parent, false);
        return new ItemListViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(ItemListViewHolder holder, int position) {
        CategoryResponse.Item item = mItemsList.get(position);

        holder.tvItemName.setText(item.getName());

        // The price string is passed as-is into the currency_format resource.
        String price = mContext.getResources().getString(R.string.currency_format, item.getPrice());
        holder.tvItemPrice.setText(price);

        // A non-zero stored quantity means the item is already in the cart: the selector replaces
        // Add, and both are hidden when the restaurant is closed.
        if (item.getSelectedQuantity() != 0) {
            holder.tvAdd.setVisibility(View.GONE);
            if (isRestaurantOpen)
                holder.llQuantity.setVisibility(View.VISIBLE);
            else
                holder.llQuantity.setVisibility(View.GONE);
            holder.tvQuantity.setText(String.valueOf(item.getSelectedQuantity()));
        } else {
            holder.llQuantity.setVisibility(View.GONE);
            if (isRestaurantOpen)
                holder.tvAdd.setVisibility(View.VISIBLE);
            else
                holder.tvAdd.setVisibility(View.GONE);
            // Sets "0" even though the selector is hidden, because the click handler parses
            // tvQuantity and Add counts up from it, so 0 becomes 1.
            holder.tvQuantity.setText(String.valueOf(item.getSelectedQuantity()));
        }

        // The customization label shows when either flag is set, which is the same condition that
        // sends taps to a dialog.
        holder.tvCustomization.setVisibility(item.getCustomization() || item.hasVariants()
                ? View.VISIBLE : View.GONE);
        holder.ivVegNonveg.setImageResource(item.isVeg()
                ? R.drawable.ic_veg
                : R.drawable.ic_nonveg);
    }

    @Override
    public int getItemCount() {
        return mItemsList.size();
    }

    /**
     * Registered on both dialogs as their listener; nothing is refreshed here when they report a
     * cart change.
     */
    @Override
    public void onCartUpdated() {
    }

    public class ItemListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_veg_nonveg)
        ImageView ivVegNonveg;

        @BindView(R.id.tv_item_name)
        AppCompatTextView tvItemName;

        @BindView(R.id.tv_item_price)
        AppCompatTextView tvItemPrice;

        @BindView(R.id.tv_customization)
        AppCompatTextView tvCustomization;

        @BindView(R.id.ll_quantity_selector)
        LinearLayout llQuantity;

        @BindView(R.id.tv_item_quantity)
        AppCompatTextView tvQuantity;

        @BindView(R.id.tv_add)
        AppCompatTextView tvAdd;

        @BindView(R.id.btn_minus)
        AppCompatTextView btnMinus;

        @BindView(R.id.btn_plus)
        AppCompatTextView btnPlus;

        public ItemListViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            // All three controls share one listener, which tells them apart by view id for plain
            // items.
            btnPlus.setOnClickListener(cartItemAddListener);
            btnMinus.setOnClickListener(cartItemAddListener);
            tvAdd.setOnClickListener(cartItemAddListener);
        }

        private View.OnClickListener cartItemAddListener = new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // A row tapped while the list refreshes has no position yet.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // The item is looked up in the shared list by the row's current adapter position.
                final CategoryResponse.Item mSelectedItem = mItemsList.get(getAdapterPosition());
                // Items with variants or customization never change their count here; the choice
                // goes to a dialog instead.
                if (mSelectedItem.hasVariants() || mSelectedItem.getCustomization()) {
                    // With nothing selected yet, the selector dialog opens so options can be
                    // picked; otherwise the dialog of already-added entries opens.
                    if (mSelectedItem.getSelectedQuantity() == 0) {
                        ItemSelectorDialogFragment itemSelectorDialogFragment = new ItemSelectorDialogFragment();
                        itemSelectorDialogFragment.setCartUpdatedListener(ItemListAdapter.this);
                        Bundle bundle = new Bundle();
                        // Both dialogs get the whole list, the tapped position, and this adapter
                        // as their listener.
                        bundle.putParcelableArrayList(Constant.Extra.DATA, mItemsList);
                        bundle.putInt(Constant.Extra.POS_FROM_LIST, getAdapterPosition());
                        itemSelectorDialogFragment.setArguments(bundle);
                        itemSelectorDialogFragment.show(((BaseAppCompatActivity) mContext).getSupportFragmentManager(),
                                ItemSelectorDialogFragment.class.getSimpleName());
                    } else {
                        AlreadyAddedItemsDialogFragment alreadyAddedItemsDialogFragment = new AlreadyAddedItemsDialogFragment();
                        alreadyAddedItemsDialogFragment.setCartUpdatedListener(ItemListAdapter.this);
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList(Constant.Extra.DATA, mItemsList);
                        bundle.putInt(Constant.Extra.POS_FROM_LIST, getAdapterPosition());
                        alreadyAddedItemsDialogFragment.setArguments(bundle);
                        alreadyAddedItemsDialogFragment.show(((BaseAppCompatActivity) mContext).getSupportFragmentManager(),
                                ItemSelectorDialogFragment.class.getSimpleName());
                    }
                } else {
                    // Plus and Add both raise the count by one, starting from the number in
                    // tvQuantity.
                    if (view.getId() == btnPlus.getId() || view.getId() == tvAdd.getId()) {
                        int quantity = Integer.parseInt(tvQuantity.getText().toString());
                        quantity++;
                        // Counts are capped at 20: at 20, a tap computes 21 and does nothing, so
                        // no event is posted.
                        if (quantity <= 20) {
                            tvQuantity.setText(String.valueOf(quantity));

                            CartItem cartItem = new CartItem();
                            cartItem.setItemId(mSelectedItem.getId());
                            cartItem.setIsVeg(mSelectedItem.isVeg());
                            cartItem.setItemName(mSelectedItem.getName());
                            // Quantity is read back from the text just set, so it equals the new
                            // count.
                            cartItem.setQuantity(Integer.valueOf(tvQuantity.getText().toString()));

                            ArrayList<Customization> customizations = new ArrayList<>();
                            // Plain items carry an empty customization list.
                            cartItem.setCustomization(customizations);

                            double price = 0;
                            price += Double.parseDouble(mSelectedItem.getPrice());
                            // Item price is the line total, unit price times count: a price of
                            // "120" at count 3 gives 360.0. A price string that is not a number
                            // throws NumberFormatException.
                            cartItem.setItemPrice((price) * Double.parseDouble(tvQuantity.getText().toString()));

                            final Gson gson = new Gson();
                            // The JSON is only written to the log under the tag "cart"; the event
                            // carries the CartItem object itself.
                            String json = gson.toJson(cartItem, CartItem.class);
                            Log.d("cart", json);

                            ItemAddedToCartEvent itemAddedToCartEvent = new ItemAddedToCartEvent(cartItem);
                            // Subscribers get the full new quantity, not a change amount, for both
                            // raises and lowers.
                            EventBus.getDefault().post(itemAddedToCartEvent);
                        }
                    } else if (view.getId() == btnMinus.getId()) {
                        int quantity = Integer.parseInt(tvQuantity.getText().toString());
                        quantity--;
                        // A count of one or more posts the same add event as the plus path, with
                        // the lower total.
                        if (quantity >= 1) {
                            tvQuantity.setText(String.valueOf(quantity));

                            CartItem cartItem = new CartItem();
                            cartItem.setItemId(mSelectedItem.getId());
                            cartItem.setIsVeg(mSelectedItem.isVeg());
                            cartItem.setItemName(mSelectedItem.getName());
                            cartItem.setQuantity(Integer.valueOf(tvQuantity.getText().toString()));

                            ArrayList<Customization> customizations = new ArrayList<>();
                            cartItem.setCustomization(customizations);

                            double price = 0;
                            price += Double.parseDouble(mSelectedItem.getPrice());
                            cartItem.setItemPrice((price) * Double.parseDouble(tvQuantity.getText().toString()));

                            final Gson gson = new Gson();
                            String json = gson.toJson(cartItem, CartItem.class);
                            Log.d("cart", json);

                            ItemAddedToCartEvent itemAddedToCartEvent = new ItemAddedToCartEvent(cartItem);
                            EventBus.getDefault().post(itemAddedToCartEvent);
                        } else if (quantity == 0) {
                            tvQuantity.setText(String.valueOf(quantity));

                            CartItem cartItem = new CartItem();
                            cartItem.setItemId(mSelectedItem.getId());
                            cartItem.setIsVeg(mSelectedItem.isVeg());
                            cartItem.setItemName(mSelectedItem.getName());
                            cartItem.setQuantity(0);

                            ArrayList<Customization> customizations = new ArrayList<>();
                            cartItem.setCustomization(customizations);

                            double price = 0;
                            price += Double.parseDouble(mSelectedItem.getPrice());
                            cartItem.setItemPrice((price) * Double.parseDouble(tvQuantity.getText().toString()));

                            final Gson gson = new Gson();
                            String json = gson.toJson(cartItem, CartItem.class);
                            Log.d("cart", json);

                            ItemAddedToCartEvent itemAddedToCartEvent = new ItemAddedToCartEvent(cartItem);
                            EventBus.getDefault().post(itemAddedToCartEvent);
                            EventBus.getDefault().post(new ItemRemovedFromCartEvent(mSelectedItem.getId()));

                            Toast.makeText(mContext, "Item removed from cart", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        };
    }
}
