/*
 * Presents one menu item in a fully expanded bottom sheet where the user picks a quantity, a
 * variant and customization options, then turns those choices into a cart item. setupDialog reads
 * the item list and position from the arguments, binds the views, builds variant radios,
 * multi-selection checkbox groups and single-selection radio groups, and wires the buttons. The
 * option listeners record choices in shared state: the variant goes straight onto the cartItem
 * field, single-selection choices into a map keyed by group, and checkbox choices into a flat
 * list. Confirming checks required groups, prices the choices times the quantity, posts an
 * ItemAddedToCartEvent, calls the listener and dismisses. For an item being edited from the cart,
 * the minus button can instead take the quantity to zero; both paths call the cart listener
 * without a null check, so it must be set first.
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
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.restaurant.pizzastreet.R;
import com.restaurant.pizzastreet.api.response.CategoryResponse;
import com.restaurant.pizzastreet.cart.model.CartItem;
import com.restaurant.pizzastreet.cart.model.Customization;
import com.restaurant.pizzastreet.constant.Constant;
import com.restaurant.pizzastreet.events.ItemAddedToCartEvent;
import com.restaurant.pizzastreet.events.ItemRemovedFromCartEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

public class ItemSelectorDialogFragment extends BottomSheetDialogFragment {

    private NestedScrollView nestedScrollView;

    /**
     * Items parsed from the arguments; only the entry at mSelectedPosition is shown.
     */
    private ArrayList<CategoryResponse.Item> mItemList;
    private CategoryResponse.Item mSelectedItem;
    /**
     * Index into mItemList; it stays 0 when the arguments lack the position key, so the first item
     * is shown.
     */
    private int mSelectedPosition;

    // Views
    private TextView tvItemName;
    /**
     * Holds the only copy of the chosen quantity: the plus and minus buttons read and write its
     * text, and confirm parses it.
     */
    private TextView tvQuantity;

    private ImageView btMinus;
    private ImageView btPlus;

    /**
     * Disabled at setup for items with variants and enabled by the first variant choice.
     */
    private Button btnConfirm;

    /**
     * Made visible as soon as the item has any variant or customization group; otherwise it is
     * left as the layout defines it.
     */
    private LinearLayout scrollViewDynamic;

    /**
     * Built fresh in each setup; the variant listener fills in its variant early, and confirm or
     * removal fill in the rest before it is posted.
     */
    private CartItem cartItem;
    /**
     * True only when the item already has a cart quantity and has no variants or customizations;
     * it relabels the confirm button and lets minus take the quantity to zero.
     */
    private boolean updateMode;

    /**
     * Called after every post without a null check, so it must be set before the user can confirm
     * or remove.
     */
    private CartUpdateListener mCartUpdateListener;

    // Variables
    private LinkedHashMap<CategoryResponse.CustomisationDetail, Customization> mSelectedRadioCustomizations = new LinkedHashMap<>(); // One customization per single-selection group
    /**
     * Checked options from every multi-selection group in one list, in the order they were ticked,
     * with at most one entry per option id.
     */
    private ArrayList<Customization> mSelectedCheckboxCustomizations = new ArrayList<>();

    /**
     * Set through setAppendMode; it only flags the event posted on confirm.
     */
    private boolean isAppendMode;

    public void setCartUpdatedListener(CartUpdateListener cartUpdatedListener) {
        mCartUpdateListener = cartUpdatedListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;

                // The sheet frame can only be looked up once the dialog is showing, so expansion
                // waits for onShow; expanding fully shows the whole form rather than the collapsed
                // peek height.
                FrameLayout bottomSheet = d.findViewById(android.support.design.R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return dialog;
    }

    double itemPrice = 0;

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_item_selector_dialog, null);
        dialog.setContentView(view);

        cartItem = new CartItem();

        // Extras must load first, because every later step reads mSelectedItem.
        getExtras();
        // Views must be bound before the builders below, which show scrollViewDynamic and whose
        // listeners enable btnConfirm.
        initView(view);

        // Checkbox groups are built before radio groups and both go into the same container, so
        // every multi-selection group appears above every single-selection group, whatever their
        // order in the item data.
        addVariants(mSelectedItem, view);
        addCheckboxCustomizations(mSelectedItem, view);
        addRadioCustomizations(mSelectedItem, view);

        tvItemName.setText(mSelectedItem.getName());

        setPlusMinusButtons();

        // For a variant item, confirm stays off until a variant radio is checked, so a confirmed
        // variant item always carries a variant.
        btnConfirm.setEnabled(!mSelectedItem.hasVariants());

        if (!mSelectedItem.hasVariants())
            itemPrice += Double.parseDouble(mSelectedItem.getPrice());

        setConfirmButtonListener();

        // Runs after the buttons are wired; it only changes state and text, and the minus listener
        // and the label below read updateMode afterwards.
        updateStateFromCart();

        if (updateMode) {
            btnConfirm.setText(getResources().getText(R.string.update_cart));
        }
    }

    private void updateStateFromCart() {
        // Only items without variants and customizations can be edited
        if (mSelectedItem.getSelectedQuantity() != 0 && !mSelectedItem.hasVariants() &&
                !mSelectedItem.getCustomization()) {
            // Starting the display at the cart quantity means confirm sends the new total: with 3
            // in the cart the display starts at 3, and one tap of plus confirms 4.
            updateMode = true;

            tvQuantity.setText(mSelectedItem.getSelectedQuantity() + "");
        }
    }

    private void setConfirmButtonListener() {
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects the tap while any required group has no choice, leaving the dialog open
                // with every choice intact.
                if (isCustomizationRequired(mSelectedItem)) {
                    Toast.makeText(getContext(), "Please choose a required option", Toast.LENGTH_SHORT).show();
                    return;
                }
                cartItem.setItemId(mSelectedItem.getId());
                cartItem.setIsVeg(mSelectedItem.isVeg());
                cartItem.setItemName(mSelectedItem.getName());
                // The quantity comes from the displayed text, which the plus and minus buttons
                // keep between 1 and 20.
                cartItem.setQuantity(Integer.valueOf(tvQuantity.getText().toString()));

                ArrayList<Customization> customizations = new ArrayList<>();
                // Single-selection choices come first, in the order their groups were first
                // chosen, then ticked options in the order they were ticked.
                customizations.addAll(mSelectedRadioCustomizations.values());
                if (mSelectedCheckboxCustomizations != null && mSelectedCheckboxCustomizations.size() > 0)
                    customizations.addAll(mSelectedCheckboxCustomizations);

                cartItem.setCustomization(customizations);

                // The unit price is the base price, or the chosen variant's price for a variant
                // item, plus every chosen option; that sum is then multiplied by the quantity. For
                // example, base 120, one radio option at 30 and ticked options at 20 and 15 with
                // quantity 2 give (120 + 30 + 20 + 15) × 2 = 370.
                double price = 0;
                if (!mSelectedItem.hasVariants()) {
                    price += Double.parseDouble(mSelectedItem.getPrice());
                } else if (cartItem.getVariant() != null) {
                    price += cartItem.getVariant().getVariantPrice();
                }

                for (Customization selectedRadioCustomization : mSelectedRadioCustomizations.values())
                    price += selectedRadioCustomization.getCustomizationPrice();

                if (mSelectedCheckboxCustomizations != null && mSelectedCheckboxCustomizations.size() > 0)
                    for (Customization selectedCheckboxCustomization : mSelectedCheckboxCustomizations) {
                        price += selectedCheckboxCustomization.getCustomizationPrice();
                    }

                price = price * Double.parseDouble(tvQuantity.getText().toString());

                cartItem.setItemPrice(price);

                // The JSON is only written to the debug log under the tag cart.
                Gson gson = new Gson();
                String json = gson.toJson(cartItem, CartItem.class);
                Log.d("cart", json);

                ItemAddedToCartEvent itemAddedToCartEvent = new ItemAddedToCartEvent(cartItem);

                // Only confirm applies the append flag; the removal path posts a plain event.
                if (isAppendMode) itemAddedToCartEvent.setAppendMode(true);

                // Posting comes before the listener callback and the dismissal.
                EventBus.getDefault().post(itemAddedToCartEvent);

                mCartUpdateListener.onCartUpdated();

                dismiss();
            }
        });
    }

    /**
     * Keeps the quantity within 1 to 20: plus stops at 20, and minus stops at 1 unless the item is
     * being edited from the cart.
     */
    private void setPlusMinusButtons() {
        btPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentQuantity = Integer.parseInt(tvQuantity.getText().toString());

                currentQuantity++;

                // At 20 the increment is dropped and the display stays at 20.
                if (currentQuantity <= 20) {
                    tvQuantity.setText(String.valueOf(currentQuantity));
                }
            }
        });

        btMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentQuantity = Integer.parseInt(tvQuantity.getText().toString());

                currentQuantity--;

                // Going below 1 does nothing for a new item; in update mode, reaching 0 removes
                // the item instead.
                if (currentQuantity >= 1) {
                    tvQuantity.setText(String.valueOf(currentQuantity));
                } else if (updateMode && currentQuantity == 0) {
                    // removeItemFromCart posts, notifies the listener and dismisses before the
                    // removal event and toast that follow it here.
                    removeItemFromCart();
                    EventBus.getDefault().post(new ItemRemovedFromCartEvent(mSelectedItem.getId()));
                    Toast.makeText(getContext(), "Item removed from cart", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds the same cart item as confirm, but with quantity 0, and posts it as an
     * ItemAddedToCartEvent without the append flag. The minus listener calls this before changing
     * the display, so the quantity text still reads 1; since update mode excludes variants and
     * customizations, the price works out to the base price times 1.
     */
    private void removeItemFromCart() {
        cartItem.setItemId(mSelectedItem.getId());
        cartItem.setIsVeg(mSelectedItem.isVeg());
        cartItem.setItemName(mSelectedItem.getName());
        cartItem.setQuantity(0);

        ArrayList<Customization> customizations = new ArrayList<>();
        customizations.addAll(mSelectedRadioCustomizations.values());
        if (mSelectedCheckboxCustomizations != null && mSelectedCheckboxCustomizations.size() > 0)
            customizations.addAll(mSelectedCheckboxCustomizations);

        cartItem.setCustomization(customizations);

        double price = 0;
        if (!mSelectedItem.hasVariants()) {
            price += Double.parseDouble(mSelectedItem.getPrice());
        } else if (cartItem.getVariant() != null) {
            price += cartItem.getVariant().getVariantPrice();
        }

        for (Customization selectedRadioCustomization : mSelectedRadioCustomizations.values())
            price += selectedRadioCustomization.getCustomizationPrice();

        if (mSelectedCheckboxCustomizations != null && mSelectedCheckboxCustomizations.size() > 0)
            for (Customization selectedCheckboxCustomization : mSelectedCheckboxCustomizations) {
                price += selectedCheckboxCustomization.getCustomizationPrice();
            }

        price = price * Double.parseDouble(tvQuantity.getText().toString());

        cartItem.setItemPrice(price);

        Gson gson = new Gson();
        String json = gson.toJson(cartItem, CartItem.class);
        Log.d("cart", json);

        EventBus.getDefault().post(new ItemAddedToCartEvent(cartItem));

        mCartUpdateListener.onCartUpdated();

        dismiss();
    }

    /**
     * Reads the item list and position from the arguments; without arguments or a list,
     * mSelectedItem stays null, and setupDialog needs it set.
     */
    private void getExtras() {
        if (getArguments() != null) {
            if (getArguments().containsKey(Constant.Extra.DATA) && getArguments().getParcelableArrayList(Constant.Extra.DATA) != null)
                mItemList = getArguments().getParcelableArrayList(Constant.Extra.DATA);

            if (getArguments().containsKey(Constant.Extra.POS_FROM_LIST))
                mSelectedPosition = getArguments().getInt(Constant.Extra.POS_FROM_LIST);

            // The position must be a valid index into the list.
            if (mItemList != null)
                mSelectedItem = mItemList.get(mSelectedPosition);
        }
    }

    private void initView(View view) {
        tvItemName = view.findViewById(R.id.tv_item_name);
        tvQuantity = view.findViewById(R.id.tv_item_quantity);

        btMinus = view.findViewById(R.id.btn_minus);
        btPlus = view.findViewById(R.id.btn_plus);

        btnConfirm = view.findViewById(R.id.btn_confirm);

        scrollViewDynamic = view.findViewById(R.id.scrollview_variant_customization);
    }

    /**
     * Returns true if a customization group marked as required has no option chosen yet. An item
     * with no groups, or with an empty list, returns false.
     */
    private boolean isCustomizationRequired(CategoryResponse.Item item) {
        if (item.getCustomisationDetail() != null && item.getCustomisationDetail().size() > 0) {
            Iterator<CategoryResponse.CustomisationDetail> iterator = item.getCustomisationDetail().iterator();
            while (iterator.hasNext()) {
                CategoryResponse.CustomisationDetail customisationDetail = iterator.next();
                // A group counts as chosen if it has a single-selection entry or if any ticked
                // option's id matches one of its options. For example, a required multi-selection
                // group with options 7 and 8 counts as chosen once option 8 is ticked.
                boolean chosen = mSelectedRadioCustomizations.containsKey(customisationDetail);
                for (CategoryResponse.Detail option : customisationDetail.getDetail())
                    for (Customization selectedCheckboxCustomization : mSelectedCheckboxCustomizations)
                        chosen |= selectedCheckboxCustomization.getCustomizationId().equals(option.getId());
                // Returns on the first required group without a choice, so later groups are not
                // checked.
                if (customisationDetail.getIsrequired() && !chosen) return true;
            }
        }

        return false;
    }

    /**
     * Builds one radio row per variant inside a plain LinearLayout, which does not enforce a
     * single choice, so each listener clears the rows itself. Nothing is built when the item has
     * no variants or an empty variant list.
     */
    private void addVariants(CategoryResponse.Item item, View bottomSheetView) {
        LinearLayout variantView = bottomSheetView.findViewById(R.id.ll_variant);
        if (item.hasVariants() && item.getVariantDetails() != null && item.getVariantDetails().size() > 0) {
            scrollViewDynamic.setVisibility(View.VISIBLE);
            View mainRadioView = LayoutInflater.from(getContext()).inflate(R.layout.layout_variant_selection, null);
            variantView.addView(mainRadioView);
            final LinearLayout radioGroupVariant = mainRadioView.findViewById(R.id.radio_options);
            for (final CategoryResponse.VariantDetail variantDetail : item.getVariantDetails()) {
                RelativeLayout variantRadio = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.list_item_variant_radio, radioGroupVariant, false);
                final AppCompatRadioButton rbItemName = variantRadio.findViewById(R.id.tv_item_name);
                AppCompatTextView tvItemPrice = variantRadio.findViewById(R.id.tv_item_price);
                rbItemName.setText(variantDetail.getName());
                // Prices are shown through the currency_format string resource, with the raw value
                // as its argument.
                String price = getContext().getResources().getString(R.string.currency_format, variantDetail.getPrice());
                tvItemPrice.setText(price);
                radioGroupVariant.addView(variantRadio);

                rbItemName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Unchecks every row, the tapped one included; when b is true the tapped
                        // row is checked again below, leaving only that row checked.
                        for (int i = 0; i < radioGroupVariant.getChildCount(); i++) {
                            View uncheckRadio = radioGroupVariant.getChildAt(i);
                            AppCompatRadioButton uncheckRadioView = uncheckRadio.findViewById(R.id.tv_item_name);
                            uncheckRadioView.setChecked(false);
                        }

                        if (b) {
                            compoundButton.setChecked(true);

                            btnConfirm.setEnabled(true);

                            // The variant goes directly onto cartItem and replaces any earlier
                            // one; unchecking never clears it.
                            cartItem.setVariant(variantDetail);
                        }
                    }
                });

            }
        }
    }

    /**
     * Builds only the single-selection groups and skips the multi-selection ones, which
     * addCheckboxCustomizations handles.
     */
    private void addRadioCustomizations(CategoryResponse.Item item, View bottomSheetView) {
        final LinearLayout customizationView = bottomSheetView.findViewById(R.id.ll_customization);
        if (item.getCustomisationDetail() != null && item.getCustomisationDetail().size() > 0) {
            scrollViewDynamic.setVisibility(View.VISIBLE);
            for (final CategoryResponse.CustomisationDetail customisationDetail : item.getCustomisationDetail()) {
                if (customisationDetail.getMulitipleSelected()) continue;

                View mainRadioView = LayoutInflater.from(getContext()).inflate(R.layout.layout_customization_single_selection, null);
                AppCompatTextView tvCustomizationName = mainRadioView.findViewById(R.id.tv_customization_name);
                final LinearLayout radioGroupCustomization = mainRadioView.findViewById(R.id.radio_options);

                tvCustomizationName.setText(customisationDetail.getName());

                // A group with no options is not attached, although its header view is still
                // inflated.
                if (customisationDetail.getDetail() != null && customisationDetail.getDetail().size() > 0)
                    customizationView.addView(mainRadioView);

                for (final CategoryResponse.Detail customizationItem : customisationDetail.getDetail()) {
                    RelativeLayout customizationRadio = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.list_item_customization_radio, radioGroupCustomization, false);
                    final AppCompatRadioButton rbItemName = customizationRadio.findViewById(R.id.tv_item_name);
                    AppCompatTextView tvItemPrice = customizationRadio.findViewById(R.id.tv_item_price);
                    rbItemName.setText(customizationItem.getName());
                    String price = getContext().getResources().getString(R.string.currency_format, customizationItem.getPrice());
                    tvItemPrice.setText(price);
                    radioGroupCustomization.addView(customizationRadio);

                    rbItemName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            // Same clear-then-recheck pattern as for variants: the radio options
                            // sit in a LinearLayout, so this loop is what keeps one choice per
                            // customization group. The choice is kept under its group, so each
                            // single-selection group keeps its own.
                            for (int i = 0; i < radioGroupCustomization.getChildCount(); i++) {
                                View uncheckRadio = radioGroupCustomization.getChildAt(i);
                                AppCompatRadioButton uncheckRadioView = uncheckRadio.findViewById(R.id.tv_item_name);
                                uncheckRadioView.setChecked(false);
                            }

                            if (b) {
                                compoundButton.setChecked(true);

                                Customization customization = new Customization();
                                customization.setCustomizationName(customizationItem.getName());
                                customization.setCustomizationId(customizationItem.getId());
                                customization.setCustomizationPrice(Double.parseDouble(customizationItem.getPrice()));
                                // Keyed by the group, so a new choice in the same group replaces
                                // the old one and keeps the group's place in the map order.
                                mSelectedRadioCustomizations.put(customisationDetail, customization);
                            }
                        }
                    });

                }
            }
        }
    }

    /**
     * Builds the multi-selection groups; each checkbox adds or removes its option in
     * mSelectedCheckboxCustomizations by id.
     */
    private void addCheckboxCustomizations(CategoryResponse.Item item, View bottomSheetView) {
        final LinearLayout customizationView = bottomSheetView.findViewById(R.id.ll_customization);
        if (item.getCustomisationDetail() != null && item.getCustomisationDetail().size() > 0) {

            scrollViewDynamic.setVisibility(View.VISIBLE);

            for (CategoryResponse.CustomisationDetail customisationDetail : item.getCustomisationDetail()) {
                if (!customisationDetail.getMulitipleSelected()) continue;

                View mainCheckboxView = LayoutInflater.from(getContext()).inflate(R.layout.layout_customization_multi_selection, null);
                AppCompatTextView tvCustomizationName = mainCheckboxView.findViewById(R.id.tv_customization_name);
                final LinearLayout checkboxGroupCustomization = mainCheckboxView.findViewById(R.id.checkbox_options);

                tvCustomizationName.setText(customisationDetail.getName());

                if (customisationDetail.getDetail() != null && customisationDetail.getDetail().size() > 0)
                    customizationView.addView(mainCheckboxView);

                for (final CategoryResponse.Detail customizationItem : customisationDetail.getDetail()) {
                    RelativeLayout customizationCheckbox = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.list_item_customization_checkbox, checkboxGroupCustomization, false);
                    final AppCompatCheckBox cbItemName = customizationCheckbox.findViewById(R.id.tv_item_name);
                    AppCompatTextView tvItemPrice = customizationCheckbox.findViewById(R.id.tv_item_price);
                    cbItemName.setText(customizationItem.getName());
                    String price = getContext().getResources().getString(R.string.currency_format, customizationItem.getPrice());
                    tvItemPrice.setText(price);
                    checkboxGroupCustomization.addView(customizationCheckbox);

                    cbItemName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                boolean alreadyAdded = false;
                                for (Customization mSelectedCheckboxCustomization : mSelectedCheckboxCustomizations) {
                                    // The id check stops a repeated checked event from adding the
                                    // same option twice.
                                    if (mSelectedCheckboxCustomization.getCustomizationId().equals(customizationItem.getId())) {
                                        alreadyAdded = true;
                                        break;
                                    }
                                }

                                if (!alreadyAdded) {
                                    Customization customization = new Customization();
                                    customization.setCustomizationId(customizationItem.getId());
                                    customization.setCustomizationName(customizationItem.getName());
                                    customization.setCustomizationPrice(Double.parseDouble(customizationItem.getPrice()));

                                    mSelectedCheckboxCustomizations.add(customization);
                                }
                            } else {
                                // Only the first entry with this id is removed; if none is found,
                                // the list is left unchanged.
                                int removedItemPos = -1;
                                for (int i = 0; i < mSelectedCheckboxCustomizations.size(); i++) {
                                    if (mSelectedCheckboxCustomizations.get(i).getCustomizationId().equals(customizationItem.getId())) {
                                        removedItemPos = i;
                                        break;
                                    }
                                }

                                if (removedItemPos != -1) mSelectedCheckboxCustomizations.remove(removedItemPos);
                            }
                        }
                    });

                }
            }
        }
    }

    /**
     * Implemented by the host to react once a cart event has been posted; it is called once per
     * confirm or removal.
     */
    public interface CartUpdateListener {
        void onCartUpdated();
    }

    /**
     * Must be called before confirm to take effect, and nothing here clears it.
     */
    public void setAppendMode() {
        this.isAppendMode = true;
    }
}
