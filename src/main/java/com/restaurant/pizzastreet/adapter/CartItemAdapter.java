/*
 * Lists the items in the cart in a RecyclerView and lets the user change each item's quantity with
 * plus and minus buttons. A quantity change updates the CartItem in place, posts an
 * ItemAddedToCartEvent carrying that item on the default EventBus, redraws the list and calls the
 * OnCartUpdateListener. Lowering a quantity to zero instead posts the item with quantity 0,
 * removes it from the list and shows a toast. The stored item price is the total for the whole
 * quantity, so the unit price is derived by division on every change.
 */
package com.restaurant.pizzastreet.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.restaurant.pizzastreet.R;
import com.restaurant.pizzastreet.cart.model.CartItem;
import com.restaurant.pizzastreet.cart.model.Customization;
import com.restaurant.pizzastreet.events.ItemAddedToCartEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CartItemAdapter extends RecyclerView.Adapter<CartItemAdapter.CartItemViewHolder> {
    private Context mContext;
    /**
     * Shared with the caller and changed in place, since the minus button removes entries from
     * this same list.
     */
    private ArrayList<CartItem> mCartItems;
    private OnCartUpdateListener mOnCartUpdateListener;

    public CartItemAdapter(Context context, ArrayList<CartItem> cartItems, OnCartUpdateListener cartUpdateListener) {
        mContext = context;
        mCartItems = cartItems;
        this.mOnCartUpdateListener = cartUpdateListener;
    }

    @Override
    public CartItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.list_item_cart, parent, false);
        return new CartItemViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(CartItemViewHolder holder, int position) {
        CartItem cartItem = mCartItems.get(position);
        if (cartItem != null) {
            String itemName = cartItem.getItemName();
            // A variant, when present, is appended after a dash, so item "X" with variant "Large"
            // reads "X - Large".
            if (cartItem.getVariant() != null)
                itemName = itemName.concat(" - " + cartItem.getVariant().getVariantName());
            holder.tvItemName.setText(itemName);
            // The plus and minus handlers parse this text back as the current quantity, so it must
            // hold a plain integer.
            holder.tvItemQuantity.setText("" + cartItem.getQuantity());
            // The price shown is the line total from getItemPrice, formatted through the
            // currency_format string resource.
            holder.tvItemPrice.setText(mContext.getResources().getString(R.string.currency_format,
                    String.valueOf(cartItem.getItemPrice())));
            // Customization names are joined with ", ", so names P and Q give "P, Q". The view is
            // shown only when that string is non-empty and hidden otherwise, so a recycled row
            // does not show the previous item's customizations.
            if (cartItem.getCustomization() != null && cartItem.getCustomization().size() > 0) {
                String customizations = "";
                List<Customization> customizationList = cartItem.getCustomization();
                for (int i = 0; i < customizationList.size(); i++) {
                    Customization customization = customizationList.get(i);
                    if (i != 0) customizations = customizations.concat(", ");
                    customizations = customizations.concat(customization.getCustomizationName());
                }
                if (!customizations.isEmpty()) {
                    holder.tvCustomization.setVisibility(View.VISIBLE);
                    holder.tvCustomization.setText(customizations);
                } else {
                    holder.tvCustomization.setVisibility(View.GONE);
                }
            } else {
                holder.tvCustomization.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mCartItems.size();
    }

    /**
     * Called after every quantity change or removal made through the plus and minus buttons.
     */
    public interface OnCartUpdateListener {
        void onCartRefresh();
    }

    public class CartItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_name)          AppCompatTextView tvItemName;
        @BindView(R.id.tv_item_price)         AppCompatTextView tvItemPrice;
        @BindView(R.id.tv_item_quantity)      AppCompatTextView tvItemQuantity;
        @BindView(R.id.tv_customization)      AppCompatTextView tvCustomization;
        @BindView(R.id.btn_plus)              AppCompatTextView btnPlus;
        @BindView(R.id.btn_minus)             AppCompatTextView btnMinu;

        public CartItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            setPlusMinusListeners();
            setRemoveButtonListener();
        }

        private void setRemoveButtonListener() {

        }

        private void setPlusMinusListeners() {
            btnPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skips the tap when the position is -1 (RecyclerView.NO_POSITION) or lies
                    // beyond the end of the list.
                    if (getAdapterPosition() > -1 && getAdapterPosition() < mCartItems.size()) {
                        CartItem cartItem = mCartItems.get(getAdapterPosition());
                        // Quantity comes from the displayed text, and the unit price is the line
                        // total divided by it. For a total of 300 at quantity 2 the unit price is
                        // 150; after incrementing to 3 the new total is 3 × 150 = 450.
                        int currentQuantity = Integer.parseInt(tvItemQuantity.getText().toString());
                        double priceForOneQuantity = cartItem.getItemPrice() / currentQuantity;
                        ++currentQuantity;
                        // Quantities are capped at 20, so a tap at 20 computes 21 and changes
                        // nothing.
                        if (currentQuantity <= 20) {
                            tvItemQuantity.setText(String.valueOf(currentQuantity));
                            cartItem.setQuantity(currentQuantity);
                            cartItem.setItemPrice(currentQuantity * priceForOneQuantity);
                            EventBus.getDefault().post(new ItemAddedToCartEvent(cartItem));
                            // The event is posted before the redraw and the listener call, so
                            // subscribers receive the same CartItem object already holding the new
                            // quantity and price.
                            notifyDataSetChanged();
                            mOnCartUpdateListener.onCartRefresh();
                        }
                    }
                }
            });

            btnMinu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() > -1 && getAdapterPosition() < mCartItems.size()) {
                        CartItem cartItem = mCartItems.get(getAdapterPosition());
                        int currentQuantity = Integer.parseInt(tvItemQuantity.getText().toString());
                        double priceForOneQuantity = cartItem.getItemPrice() / currentQuantity;
                        --currentQuantity;
                        // Down to quantity 1 the same recalculation applies. For example, a total
                        // of 450 at quantity 3 becomes 2 × 150 = 300.
                        if (currentQuantity >= 1) {
                            tvItemQuantity.setText(String.valueOf(currentQuantity));
                            cartItem.setQuantity(currentQuantity);
                            cartItem.setItemPrice(currentQuantity * priceForOneQuantity);
                            EventBus.getDefault().post(new ItemAddedToCartEvent(cartItem));
                            notifyDataSetChanged();
                            mOnCartUpdateListener.onCartRefresh();
                        } else if (currentQuantity == 0) {
                            cartItem.setQuantity(0);
                            EventBus.getDefault().post(new ItemAddedToCartEvent(cartItem));
                            mCartItems.remove(getAdapterPosition());
                            notifyDataSetChanged();
                            Toast.makeText(mContext, "Item removed from cart", Toast.LENGTH_SHORT).show();
                            mOnCartUpdateListener.onCartRefresh();
                        }
                    }
                }
            });
        }
    }
}
