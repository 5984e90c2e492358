/*
 * Shows a bottom sheet with one row for each cart entry whose id matches the selected menu item,
 * and each row has plus and minus quantity buttons. setupDialog reads the item list and position
 * from the arguments, loads the matching entries from CartPreference, builds the rows and wires
 * the buttons. Each quantity change rescales the entry's stored price, posts an
 * ItemAddedToCartEvent and calls the cart update listener. The add-new button opens
 * ItemSelectorDialogFragment in append mode with the same list and position, then closes this
 * sheet.
 */
package com.restaurant.pizzastreet.fragment.bottomsheet;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.restaurant.pizzastreet.R;
import com.restaurant.pizzastreet.api.response.CategoryResponse;
import com.restaurant.pizzastreet.base.BaseAppCompatActivity;
import com.restaurant.pizzastreet.cart.CartPreference;
import com.restaurant.pizzastreet.cart.model.CartItem;
import com.restaurant.pizzastreet.cart.model.Customization;
import com.restaurant.pizzastreet.constant.Constant;
import com.restaurant.pizzastreet.events.ItemAddedToCartEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AlreadyAddedItemsDialogFragment extends BottomSheetDialogFragment {

    private Button btnAddNewCustomization;
    private ArrayList<CategoryResponse.Item> mItemList;
    private CategoryResponse.Item mSelectedItem;
    /**
     * Index into mItemList of the item whose cart entries are listed. It stays 0 when the
     * arguments carry no position.
     */
    private int mSelectedPosition;
    private ArrayList<CartItem> mCartItemList;
    private CartPreference mCartPreference;
    private NestedScrollView scrollViewDynamic;
    private LinearLayout linearLayoutCustomizations;
    private AppCompatTextView btnDone;
    /**
     * Called after every quantity change and handed on to the item selector. The click handlers
     * call it without a null check, so set it through setCartUpdatedListener before the sheet is
     * shown.
     */
    private ItemSelectorDialogFragment.CartUpdateListener mCartUpdateListener;


    public AlreadyAddedItemsDialogFragment()
    {

    }

    public void setCartUpdatedListener(ItemSelectorDialogFragment.CartUpdateListener cartUpdatedListener)
    {
        mCartUpdateListener = cartUpdatedListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The show listener runs once the sheet's views exist. Only then can it find the
        // design_bottom_sheet container and force it fully expanded instead of the default
        // collapsed height.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;

                FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);

                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return dialog;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_already_added_items_dialog, null);
        dialog.setContentView(view);
        mCartPreference = CartPreference.getInstance(getContext());

        // getExtras must run before the cart lookup, because mSelectedItem is set only there.
        getExtras();
        mCartItemList = mCartPreference.getCartItemsWithId(mSelectedItem.getId());

        // initView must run before the rows are built, since addCustomizationView appends into
        // linearLayoutCustomizations and the click handlers use btnDone and
        // btnAddNewCustomization.
        initView(view);
        setAddNewButtonListener();
        updateStateFromCart();

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void setAddNewButtonListener()
    {
        btnAddNewCustomization.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ItemSelectorDialogFragment itemSelectorDialogFragment = new ItemSelectorDialogFragment();
                itemSelectorDialogFragment.setCartUpdatedListener(mCartUpdateListener);
                itemSelectorDialogFragment.setAppendMode();
                // The selector gets the same item list and position this sheet received, so it
                // opens on the same menu item.
                Bundle data = new Bundle();
                data.putParcelableArrayList(Constant.Extra.DATA, mItemList);
                data.putInt(Constant.Extra.POS_FROM_LIST, mSelectedPosition);
                itemSelectorDialogFragment.setArguments(data);
                // The cast requires the hosting context to be a BaseAppCompatActivity. The sheet
                // dismisses itself right after showing the selector.
                itemSelectorDialogFragment.show(((BaseAppCompatActivity)getContext()).getSupportFragmentManager(), ItemSelectorDialogFragment.class.getSimpleName());
                dismiss();
            }
        });
    }


    private void updateStateFromCart()
    {
        for(CartItem item : mCartItemList)
        {
            addCustomizationView(item);
        }


    }

    private void addCustomizationView(final CartItem cartItem)
    {

        final View customizatoinView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_already_added_item, null);
        AppCompatTextView tvItemName = customizatoinView.findViewById(R.id.tv_item_name);
        AppCompatTextView tvCustomization = customizatoinView.findViewById(R.id.tv_customization);
        AppCompatImageView btnMinus = customizatoinView.findViewById(R.id.btn_minus);
        AppCompatImageView btnPlus = customizatoinView.findViewById(R.id.btn_plus);
        final AppCompatTextView tvQuantity = customizatoinView.findViewById(R.id.tv_item_quantity);
        // A variant is appended after a dash, so item "Pizza" with variant "Large" shows "Pizza -
        // Large". Without a variant, only the name is shown.
        String itemName = cartItem.getItemName() + (cartItem.getVariant()!=null?" - " + cartItem.getVariant().getVariantName(): "");
        String customizationsName = "";

        List<Customization> customizations = cartItem.getCustomization();

        // Joins the customization names with ", " except after the last one, so names A, B and C
        // give "A, B, C". An empty list leaves the string empty, and the customization line is
        // then hidden.
        for(int i = 0; i < customizations.size(); i++) {

            Customization customization = customizations.get(i);
            customizationsName = customizationsName.concat(customization.getCustomizationName());

            if (i < customizations.size() - 1) {
                customizationsName = customizationsName.concat(", ");
            }

        }

        tvItemName.setText(itemName);
        if(!TextUtils.isEmpty(customizationsName)) {
            tvCustomization.setText(customizationsName);
        }
        else
        {
            tvCustomization.setVisibility(View.GONE);
        }
        tvQuantity.setText(cartItem.getQuantity() + "");

        btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count shown in the row is taken as the current quantity. The stored price is
                // a line total, so dividing by that count gives the unit price: a price of 300.0
                // at quantity 2 gives 150.0 each, and stepping up to 3 stores 450.0.
                int currentQuantity = Integer.parseInt(tvQuantity.getText().toString());
                double priceForOneQuantity = cartItem.getItemPrice()/currentQuantity;
                currentQuantity = currentQuantity + 1;

                // Quantity is capped at 20, so a press at 20 changes nothing and posts no event.
                if(currentQuantity <= 20)
                {
                    tvQuantity.setText(String.valueOf(currentQuantity));
                    cartItem.setQuantity(currentQuantity);
                    cartItem.setItemPrice(currentQuantity * priceForOneQuantity);
                    EventBus.getDefault().post(new ItemAddedToCartEvent(cartItem));
                    mCartUpdateListener.onCartUpdated();
                }

            }
        });

        btnMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int currentQuantity = Integer.parseInt(tvQuantity.getText().toString());
                double priceForOneQuantity = cartItem.getItemPrice()/currentQuantity;
                currentQuantity = currentQuantity - 1;
                // Any count still at 1 or above is rescaled the same way as plus: 450.0 at
                // quantity 3 becomes 300.0 at quantity 2.
                if(currentQuantity >= 1)
                {

                    tvQuantity.setText(String.valueOf(currentQuantity));
                    cartItem.setQuantity(currentQuantity);
                    cartItem.setItemPrice(currentQuantity * priceForOneQuantity);
                    EventBus.getDefault().post(new ItemAddedToCartEvent(cartItem));
                    mCartUpdateListener.onCartUpdated();
                }
                else if(currentQuantity == 0)
                {
                    cartItem.setQuantity(0);
                    EventBus.getDefault().post(new ItemAddedToCartEvent(cartItem));
                    linearLayoutCustomizations.removeView(customizatoinView);
                    mCartUpdateListener.onCartUpdated();
                    Toast.makeText(getContext(), "Item removed from cart", Toast.LENGTH_SHORT).show();

                    if(linearLayoutCustomizations.getChildCount() == 0)
                        dismiss();

                }
            }
        });

        // Rows are appended in the order the entries came from the cart.
        linearLayoutCustomizations.addView(customizatoinView);

    }

    private void getExtras() {
        if (getArguments() != null) {

            // Each key is checked on its own, so a missing list or a missing position leaves the
            // matching field unchanged.
            if (getArguments().containsKey(Constant.Extra.DATA) && getArguments().getParcelableArrayList(Constant.Extra.DATA) != null) {
                mItemList = getArguments().getParcelableArrayList(Constant.Extra.DATA);
            }
            if (getArguments().containsKey(Constant.Extra.POS_FROM_LIST)) {
                mSelectedPosition = getArguments().getInt(Constant.Extra.POS_FROM_LIST);
            }

            // The selected item is picked only when a list was found. It is looked up by
            // mSelectedPosition, which defaults to 0.
            if(mItemList!=null)
            {
                mSelectedItem = mItemList.get(mSelectedPosition);
            }
        }
    }

    private void initView(View view) {
        btnAddNewCustomization = view.findViewById(R.id.btn_add_new);
        scrollViewDynamic = view.findViewById(R.id.scrollview_customizations);
        linearLayoutCustomizations = view.findViewById(R.id.ll_customizations);
        btnDone = view.findViewById(R.id.tv_done);
    }
}
