/*
 * Runs checkout for the stored cart. The subtotal and special instructions come from the launching
 * intent, the contact fields from the stored user, and the address from SavedAddressActivity or
 * GuestUserAddressActivity. Choosing an address starts a chain: first a distance lookup, then, if
 * the address is within the branch's limit, a load of the delivery bands. Each step ends in
 * setPrices, which recomputes tax, delivery charge and total from mSubtotal, mDiscount,
 * userAddressDistance, mDeliveryRangeArrayList and mIsDeliverable. A promo code sets mDiscount or
 * mFreeItem and reprices. placeOrder sends the computed amounts as two-decimal strings.
 */
package com.restaurant.pizzastreet.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.restaurant.pizzastreet.R;
import com.restaurant.pizzastreet.api.ApiHelper;
import com.restaurant.pizzastreet.api.RxJava2ApiCallHelper;
import com.restaurant.pizzastreet.api.RxJava2ApiCallback;
import com.restaurant.pizzastreet.api.request.ApplyCouponRequest;
import com.restaurant.pizzastreet.api.request.CommonRequest;
import com.restaurant.pizzastreet.api.request.PlaceOrderCodRequest;
import com.restaurant.pizzastreet.api.response.ApplyCouponResponse;
import com.restaurant.pizzastreet.api.response.DeliveryChargesResponse;
import com.restaurant.pizzastreet.api.response.FetchAddressResponse;
import com.restaurant.pizzastreet.api.response.GoogleDistanceApiResponse;
import com.restaurant.pizzastreet.api.response.LoginResponse;
import com.restaurant.pizzastreet.api.response.OffersResponse;
import com.restaurant.pizzastreet.api.response.PlaceOrderCodResponse;
import com.restaurant.pizzastreet.api.service.GoogleApiService;
import com.restaurant.pizzastreet.api.service.RestaurantService;
import com.restaurant.pizzastreet.base.BaseAppCompatActivity;
import com.restaurant.pizzastreet.cart.CartPreference;
import com.restaurant.pizzastreet.cart.model.Cart;
import com.restaurant.pizzastreet.cart.model.CartItem;
import com.restaurant.pizzastreet.constant.Constant;
import com.restaurant.pizzastreet.events.AddressUpdatedEvent;
import com.restaurant.pizzastreet.events.OrderPlacedEvent;
import com.restaurant.pizzastreet.listener.OnDialogClickListener;
import com.restaurant.pizzastreet.utils.AppUtils;
import com.restaurant.pizzastreet.utils.NetworkUtils;
import com.restaurant.pizzastreet.utils.ToolbarUtils;
import com.restaurant.pizzastreet.utils.UserPreference;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Checkout screen: contact details, the delivery address with its distance check and delivery
 * charge, tax, a promo code and a cash-on-delivery order. Posts OrderPlacedEvent on success.
 */
public class CheckoutActivity extends BaseAppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_total)
    AppCompatTextView tvTotal;
    @BindView(R.id.edt_name)
    AppCompatEditText edtName;
    @BindView(R.id.edt_phone)
    AppCompatEditText edtPhone;
    @BindView(R.id.tv_subtotal)
    AppCompatTextView tvSubtotal;
    @BindView(R.id.tv_tax)
    AppCompatTextView tvTax;
    @BindView(R.id.tv_delivery_charge)
    AppCompatTextView tvDeliveryCharge;
    @BindView(R.id.tv_address)
    AppCompatTextView tvAddress;
    @BindView(R.id.tv_change_address)
    AppCompatTextView tvChangeAddress;
    @BindView(R.id.tv_address_error)
    AppCompatTextView tvErrorAddress;
    @BindView(R.id.rl_delivery_charges)
    RelativeLayout rlDeliveryCharges;
    @BindView(R.id.layout_order_confirm)
    View orderConfirmLayout;
    @BindView(R.id.btn_back_to_home)
    AppCompatButton btnBackToHome;
    @BindView(R.id.btn_place_order)
    AppCompatButton btnPlaceOrder;
    @BindView(R.id.edt_promo)
    AppCompatEditText edtPromoCode;
    @BindView(R.id.btn_promo_code_go)
    AppCompatTextView btnApplyPromo;
    @BindView(R.id.edt_email)
    AppCompatEditText edtEmail;
    @BindView(R.id.rl_discount)
    RelativeLayout rlDiscount;
    @BindView(R.id.tv_discount)
    AppCompatTextView tvDiscount;
    @BindView(R.id.rl_free_item)
    RelativeLayout rlFreeItem;
    @BindView(R.id.tv_free_item)
    AppCompatTextView tvFreeItem;
    @BindView(R.id.tv_explore_offers)
    AppCompatTextView tvExploreOffers;
    @BindView(R.id.tv_min_order_amount_error)
    AppCompatTextView tvMinOrderAmountError;
    @BindView(R.id.spinner_payment_method)
    AppCompatSpinner spinnerPaymentMethods;

    /**
     * Null until an address screen returns one, or after an AddressUpdatedEvent clears it.
     * validateFields blocks ordering while it is null.
     */
    private FetchAddressResponse.Address mSelectedAddress;

    /**
     * -1 means the distance is not yet known, as in CartActivity.
     */
    double userAddressDistance = -1;
    /**
     * Filled only by calculateDeliveryCharge and sorted there by ending distance. Cleared whenever
     * the address changes.
     */
    private ArrayList<DeliveryChargesResponse.DeliveryRange> mDeliveryRangeArrayList =
        new ArrayList<>();
    /**
     * True once the address is in range and the delivery bands are loaded.
     */
    private boolean mIsDeliverable;

    /**
     * Taken from the intent and never changed by coupons. The other amounts below are recomputed
     * together in setPrices.
     */
    private double mSubtotal;
    private double mDiscount;
    private double mTax;
    private double mDeliveryCharge;
    private double mTotal;
    private CartItem mFreeItem;
    /**
     * Set only after the server accepts a code. A code typed but not applied is never sent with
     * the order.
     */
    private String mAppliedCoupon;
    private String mSpecialInstructions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarUtils.setInnerToolbar(this, toolbar, getString(R.string.checkout_title));
        // Defaults to 0 when the extra is missing.
        mSubtotal = getIntent().getDoubleExtra(Constant.Extra.FINAL_PRICE, 0);
        mSpecialInstructions = getIntent().getStringExtra(Constant.Extra.SPECIAL_INSTRUCTIONS);
        setUserDetails();
        initPaymentMethods();
        // The confirmation stays hidden until an order succeeds.
        orderConfirmLayout.setVisibility(View.GONE);
        // First pricing with no address: delivery charge 0, the delivery row hidden, and the total
        // equal to subtotal plus tax.
        setPrices();

        tvChangeAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUserAddress();
            }
        });
        btnApplyPromo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyPromoCode();
            }
        });
        tvExploreOffers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOffers();
            }
        });
        btnPlaceOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateFields()) {
                    AppUtils.hideSoftKeyboard(CheckoutActivity.this);
                    placeOrder();
                }
            }
        });
        btnBackToHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Fills the contact fields from the signed-in user, if any.
     */
    private void setUserDetails() {
        LoginResponse.Data userData = UserPreference.getInstance(this).getUserData();
        if (userData != null) {
            edtName.setText(userData.getName());
            edtPhone.setText(userData.getMobileNumber());
            edtEmail.setText(userData.getEmail());
        }
    }

    /**
     * Cash on delivery is the only payment the server offers.
     */
    private void initPaymentMethods() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
            new String[]{getString(R.string.checkout_cash_on_delivery)});
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPaymentMethods.setAdapter(adapter);
    }

    /**
     * Logged-in users pick from saved addresses in selection mode. Guests enter an address. Both
     * return through request code SELECT_ADDRESS.
     */
    private void getUserAddress() {
        if (UserPreference.getInstance(this)
            .isUserLogin()) {
            Intent intent = new Intent(this, SavedAddressActivity.class);
            intent.putExtra(Constant.Extra.ADDRESS_SELECTION_MODE, true);
            startActivityForResult(intent, Constant.REQUEST_CODES.SELECT_ADDRESS);
        } else {
            Intent intent = new Intent(this, GuestUserAddressActivity.class);
            startActivityForResult(intent, Constant.REQUEST_CODES.SELECT_ADDRESS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling, or returning no data, keeps the previous address and its delivery state.
        if ((requestCode == Constant.REQUEST_CODES.SELECT_ADDRESS)
            && (resultCode == RESULT_OK) && data != null) {
            mSelectedAddress = data.getParcelableExtra(Constant.Extra.ADDRESS);
            setDeliveryAddress();
        }
    }

    private void setDeliveryAddress() {
        if (mSelectedAddress != null) {
            tvAddress.setText(getAddressText(mSelectedAddress));
            tvChangeAddress.setText(R.string.checkout_change_address);
            tvErrorAddress.setVisibility(View.GONE);
            // Resetting before the lookup stops the old address's charge from showing against the
            // new one while requests run.
            resetDeliveryState();
            callGoogleDistanceApi(mSelectedAddress.getLatlong());
        }
    }

    /**
     * Saved addresses carry the server-composed user_address; a guest address only has its parts.
     */
    private String getAddressText(FetchAddressResponse.Address address) {
        // Example for a guest: parts "12 Main St", "" and "Near park" give "12 Main St, Near
        // park". Empty parts are skipped, so no doubled commas appear.
        if (!TextUtils.isEmpty(address.getUserAddress())) {
            return address.getUserAddress();
        }
        StringBuilder builder = new StringBuilder();
        for (String part : new String[]{address.getAddress(), address.getLandmark(), address.getLocation()}) {
            if (!TextUtils.isEmpty(part)) {
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append(part);
            }
        }
        return builder.toString();
    }

    private void resetDeliveryState() {
        mIsDeliverable = false;
        userAddressDistance = -1;
        mDeliveryRangeArrayList.clear();
        setPrices();
    }

    /**
     * Both ends are passed as the stored latlong strings. The origin is the branch's latlong from
     * preferences.
     */
    private void callGoogleDistanceApi(String destLatLong) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            NetworkUtils.showNetworkAlert(this);
        } else {
            // Ordering waits until the distance and the delivery bands are known.
            btnPlaceOrder.setEnabled(false);
            // Reset so that a failed or empty lookup leaves the distance unknown, which the range
            // test below treats as out of range.
            userAddressDistance = -1;
            String resturantLatLong =
                UserPreference.getInstance(this).getBranchData().getLatlong();
            Observable<GoogleDistanceApiResponse> observable =
                ApiHelper.getInstance(this)
                    .provideService(GoogleApiService.class)
                    .getDistance(resturantLatLong, destLatLong);
            showDialog();
            disposable =
                RxJava2ApiCallHelper.call(observable, new RxJava2ApiCallback<GoogleDistanceApiResponse>() {
                    @Override
                    public void onSuccess(GoogleDistanceApiResponse googleDistanceApiResponse) {
                        hideDialog();
                        // Only the first row's first element is read. When its distance or value
                        // is absent, userAddressDistance stays -1.
                        if (googleDistanceApiResponse.getRows() != null &&
                            googleDistanceApiResponse.getRows()
                                .size() > 0
                            && googleDistanceApiResponse.getRows()
                            .get(0)
                            .getElements()
                            .get(0)
                            .getDistance() != null &&
                            googleDistanceApiResponse.getRows()
                                .get(0)
                                .getElements()
                                .get(0)
                                .getDistance()
                                .getValue() != null) {
                            long valueInMetre = googleDistanceApiResponse.getRows()
                                .get(0)
                                .getElements()
                                .get(0)
                                .getDistance()
                                .getValue();
                            // Metres to km, to compare with the branch range.
                            userAddressDistance = valueInMetre / 1000d;
                            Log.d("distance",
                                "onResponse: userAddressDistance " + userAddressDistance);
                        }

                        // The branch limit is a numeric string in km and is parsed just below.
                        String maxDeliveryRange = UserPreference.getInstance(CheckoutActivity.this)
                                                                .getBranchData()
                                                                .getDeliveryUpto();

                        // With a limit of "5", 4.5 km passes and 5.2 km fails. An unknown distance
                        // of -1 always fails.
                        if ((userAddressDistance >= 0) && (userAddressDistance <= Double.parseDouble(
                            maxDeliveryRange))) {
                            calculateDeliveryCharge();
                            Toast.makeText(mBaseActivity, "We can deliver to selected address", Toast.LENGTH_SHORT)
                                .show();
                        } else {
                            // The button is re-enabled, but mIsDeliverable stays false, so
                            // validateFields still refuses the order until a reachable address is
                            // chosen.
                            btnPlaceOrder.setEnabled(true);
                            tvErrorAddress.setText(getString(R.string.checkout_out_of_range, maxDeliveryRange));
                            tvErrorAddress.setVisibility(View.VISIBLE);
                            AppUtils.showDialog(CheckoutActivity.this,
                                "Out of range", "This restaurant can deliver upto " + maxDeliveryRange + " km",
                                "Change Address", new OnDialogClickListener() {
                                    @Override
                                    public void onDialogClick(DialogInterface dialog,
                                                              int buttonType) {
                                        // The positive button reopens address selection. Any other
                                        // button just closes the dialog.
                                        if (buttonType == OnDialogClickListener.BUTTON_POSITIVE) {
                                            getUserAddress();
                                        } else {
                                            dialog.dismiss();
                                        }
                                    }
                                });
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        hideDialog();
                        // A failed distance lookup leaves mIsDeliverable false, so ordering stays
                        // blocked for this address.
                        btnPlaceOrder.setEnabled(true);
                        Log.d("CheckoutActivity", "onFailed: " + throwable.getMessage());
                    }
                });
        }
    }

    private void calculateDeliveryCharge() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            NetworkUtils.showNetworkAlert(this);
            // Without a network the bands are never loaded, so the address stays undeliverable.
            btnPlaceOrder.setEnabled(true);
        } else {
            CommonRequest commonRequest =
                new CommonRequest();
            commonRequest.setBranchId(UserPreference.getInstance(this).getBranchId());
            Observable<DeliveryChargesResponse> observable =
                ApiHelper.getInstance(this)
                    .provideService(RestaurantService.class)
                    .getDeliveryCharges(commonRequest);
            showDialog();
            disposable =
                RxJava2ApiCallHelper.call(observable, new RxJava2ApiCallback<DeliveryChargesResponse>() {
                    @Override
                    public void onSuccess(DeliveryChargesResponse deliveryChargesResponse) {
                        hideDialog();
                        btnPlaceOrder.setEnabled(true);
                        // A null response leaves the bands empty and mIsDeliverable false.
                        if (null != deliveryChargesResponse) {
                            mDeliveryRangeArrayList.clear();
                            mDeliveryRangeArrayList.addAll(deliveryChargesResponse.getData());

                            // Ascending ending distance, so the first covering band is the nearest.
                            Collections.sort(mDeliveryRangeArrayList, new Comparator<DeliveryChargesResponse.DeliveryRange>() {
                                @Override
                                public int compare(DeliveryChargesResponse.DeliveryRange o1, DeliveryChargesResponse.DeliveryRange o2) {
                                    // Compared as numbers, so a band ending at "10" sorts after
                                    // one ending at "9", not before it as string order would put
                                    // it.
                                    Double range1 = Double.parseDouble(o1.getEndingDistance());
                                    Double range2 = Double.parseDouble(o2.getEndingDistance());
                                    return range1.compareTo(range2);
                                }
                            });

                            // The only place mIsDeliverable becomes true: in range and bands
                            // loaded.
                            mIsDeliverable = true;
                            setPrices();
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        hideDialog();
                        btnPlaceOrder.setEnabled(true);
                        Log.d("CheckoutActivity", "onFailed: " + throwable.getMessage());
                    }
                });
        }
    }

    /**
     * Same banding as CartActivity: the first band covering the distance charges its delivery
     * charge only when the subtotal is below the band's minimum order amount.
     */
    private double setDeliveryCharge() {
        double finalDeliveryCharge = 0.0d;
        // Hidden first, so the minimum-order hint shows only when this pass picks a charged band.
        tvMinOrderAmountError.setVisibility(View.GONE);

        // No bands, or an unknown distance of -1, gives a charge of 0.
        if (mDeliveryRangeArrayList != null && mDeliveryRangeArrayList.size() > 0 && userAddressDistance != -1) {
            Iterator<DeliveryChargesResponse.DeliveryRange> iterator = mDeliveryRangeArrayList.iterator();
            while (iterator.hasNext()) {
                DeliveryChargesResponse.DeliveryRange deliveryRange = iterator.next();
                double endingDistance = Double.parseDouble(deliveryRange.getEndingDistance());
                double minOrderAmount = Double.parseDouble(deliveryRange.getMinOrderAmount());
                double deliveryCharges = Double.parseDouble(deliveryRange.getDeliveryCharges());

                // Example with bands ending at 3, 6 and 10 km, where the 6 km band has minimum 200
                // and charge 30. At 4.5 km the 6 km band matches: subtotal 150 costs 30 and shows
                // the hint, while subtotal 250 costs 0. A distance past every band also gives 0.
                if (userAddressDistance <= endingDistance) {
                    if (mSubtotal < minOrderAmount) {
                        finalDeliveryCharge = deliveryCharges;
                        tvMinOrderAmountError.setText(getString(R.string.checkout_min_order_amount,
                            getString(R.string.currency_format_double, minOrderAmount)));
                        tvMinOrderAmountError.setVisibility(View.VISIBLE);
                    }
                    // Stops at the first covering band. The ascending sort makes that the nearest
                    // one.
                    break;
                }
            }
        }
        return finalDeliveryCharge;
    }

    /**
     * Total = subtotal - discount + tax (branch percent of the subtotal) + delivery charge.
     */
    private void setPrices() {
        // The branch tax is a percent string. For example, subtotal 250 with tax "5" gives 12.5.
        double taxPercent = Double.parseDouble(UserPreference.getInstance(this).getBranchData().getTax());
        mTax = round(mSubtotal * taxPercent / 100);
        mDeliveryCharge = setDeliveryCharge();
        // For example, 250 - 20 + 12.5 + 30 = 272.5. A free item adds nothing to the total.
        mTotal = round(mSubtotal - mDiscount + mTax + mDeliveryCharge);

        tvSubtotal.setText(getString(R.string.currency_format_double, mSubtotal));
        tvTax.setText(getString(R.string.currency_format_double, mTax));
        tvDeliveryCharge.setText(getString(R.string.currency_format_double, mDeliveryCharge));
        // The delivery row shows only once the address is deliverable, even when the charge is 0.
        rlDeliveryCharges.setVisibility(mIsDeliverable ? View.VISIBLE : View.GONE);
        tvTotal.setText(getString(R.string.currency_format_double, mTotal));

        if (mDiscount > 0) {
            rlDiscount.setVisibility(View.VISIBLE);
            tvDiscount.setText("- " + getString(R.string.currency_format_double, mDiscount));
        } else {
            rlDiscount.setVisibility(View.GONE);
        }
        if (mFreeItem != null) {
            rlFreeItem.setVisibility(View.VISIBLE);
            tvFreeItem.setText(getString(R.string.checkout_free_item_format, mFreeItem.getItemName(), mFreeItem.getQuantity()));
        } else {
            rlFreeItem.setVisibility(View.GONE);
        }
    }

    private double round(double value) {
        // Rounds to cents with Math.round, for example 12.3456 to 1234.56, then 1235, then 12.35.
        return Math.round(value * 100) / 100d;
    }

    private String formatAmount(double value) {
        // Locale.US keeps a dot as the decimal separator whatever the device locale, so 272.5
        // becomes "272.50".
        return String.format(Locale.US, "%.2f", value);
    }

    private Cart getCart() {
        // Built fresh from the stored items on each call, so the coupon check and the order each
        // send the cart as stored at that moment.
        Cart cart = new Cart();
        cart.setCartItems(CartPreference.getInstance(this).getCartItemList());
        return cart;
    }

    private void applyPromoCode() {
        // Final so the callback can record exactly the code that was sent.
        final String coupon = edtPromoCode.getText().toString().trim();
        if (TextUtils.isEmpty(coupon)) {
            edtPromoCode.setError(getString(R.string.checkout_error_promo));
            edtPromoCode.requestFocus();
        } else if (!NetworkUtils.isNetworkAvailable(this)) {
            NetworkUtils.showNetworkAlert(this);
        } else {
            AppUtils.hideSoftKeyboard(this);
            ApplyCouponRequest applyCouponRequest = new ApplyCouponRequest();
            applyCouponRequest.setCoupon(coupon);
            applyCouponRequest.setBranchId(UserPreference.getInstance(this).getBranchId());
            applyCouponRequest.setCartData(getCart());
            Observable<ApplyCouponResponse> observable = ApiHelper.getInstance(this)
                .provideService(RestaurantService.class).applyCoupon(applyCouponRequest);
            showDialog();
            disposable = RxJava2ApiCallHelper.call(observable, new RxJava2ApiCallback<ApplyCouponResponse>() {
                @Override
                public void onSuccess(ApplyCouponResponse applyCouponResponse) {
                    hideDialog();
                    showToast(applyCouponResponse.getMessage());
                    // A new code replaces the previous one; a rejected code clears it.
                    mDiscount = 0;
                    mFreeItem = null;
                    mAppliedCoupon = null;
                    // A null status counts as rejected, the same as false.
                    if (applyCouponResponse.getStatus() != null && applyCouponResponse.getStatus()
                        && applyCouponResponse.getData() != null) {
                        mAppliedCoupon = coupon;
                        // A coupon type of "free_item", in any case, gives a free item. Every
                        // other type is read as a discount.
                        if ("free_item".equalsIgnoreCase(applyCouponResponse.getData().getCouponType())) {
                            mFreeItem = applyCouponResponse.getData().getFreeItem();
                        } else {
                            mDiscount = applyCouponResponse.getData().getDiscount();
                        }
                    }
                    // Reprices even when a code is rejected, so an earlier discount or free item
                    // disappears from the totals.
                    setPrices();
                }

                @Override
                public void onFailed(Throwable throwable) {
                    hideDialog();
                    Log.d("CheckoutActivity", "onFailed: " + throwable.getMessage());
                }
            });
        }
    }

    /**
     * Shows the branch's offer codes; tapping one puts it in the promo field.
     */
    private void getOffers() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            NetworkUtils.showNetworkAlert(this);
        } else {
            CommonRequest commonRequest = new CommonRequest();
            commonRequest.setBranchId(UserPreference.getInstance(this).getBranchId());
            Observable<OffersResponse> observable = ApiHelper.getInstance(this)
                .provideService(RestaurantService.class).getOffers(commonRequest);
            showDialog();
            disposable = RxJava2ApiCallHelper.call(observable, new RxJava2ApiCallback<OffersResponse>() {
                @Override
                public void onSuccess(OffersResponse offersResponse) {
                    hideDialog();
                    // A null response or an empty list shows a toast instead of a dialog.
                    if (offersResponse != null && offersResponse.getOfferList() != null && offersResponse.getOfferList().size() > 0) {
                        showOffersDialog(offersResponse.getOfferList());
                    } else {
                        showToast(getString(R.string.no_offers_available));
                    }
                }

                @Override
                public void onFailed(Throwable throwable) {
                    hideDialog();
                    Log.d("CheckoutActivity", "onFailed: " + throwable.getMessage());
                }
            });
        }
    }

    private void showOffersDialog(List<OffersResponse.Offer> offers) {
        // Codes and labels share indexes, so the tapped position picks its code. Each label reads
        // "CODE - name".
        final String[] codes = new String[offers.size()];
        String[] labels = new String[offers.size()];
        for (int i = 0; i < offers.size(); i++) {
            codes[i] = offers.get(i).getOfferCode();
            labels[i] = codes[i] + " - " + offers.get(i).getOfferName();
        }
        new AlertDialog.Builder(this)
            .setTitle(R.string.checkout_offers)
            .setItems(labels, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Tapping only fills the field. The code takes effect only after the apply
                    // button is tapped.
                    edtPromoCode.setText(codes[which]);
                    edtPromoCode.setError(null);
                }
            })
            .show();
    }

    private boolean validateFields() {
        // The three contact checks all run, so every invalid field shows its error at once. The
        // address checks run only when the contacts are valid.
        boolean isValid = true;
        if (!AppUtils.isValidName(getName(), false)) {
            edtName.setError(getString(R.string.checkout_error_name));
            isValid = false;
        }
        if (!AppUtils.isMobileNumber(getPhone())) {
            edtPhone.setError(getString(R.string.checkout_error_phone));
            isValid = false;
        }
        if (!AppUtils.isValidEmail(getEmail())) {
            edtEmail.setError(getString(R.string.checkout_error_email));
            isValid = false;
        }
        if (isValid) {
            if (mSelectedAddress == null) {
                tvErrorAddress.setText(R.string.checkout_error_address);
                tvErrorAddress.setVisibility(View.VISIBLE);
                showToast(getString(R.string.checkout_error_address));
                isValid = false;
            } else if (!mIsDeliverable) {
                showToast(getString(R.string.checkout_error_not_deliverable));
                isValid = false;
            }
        }
        return isValid;
    }

    private void placeOrder() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            NetworkUtils.showNetworkAlert(this);
        } else {
            PlaceOrderCodRequest request = new PlaceOrderCodRequest();
            request.setBranchId(UserPreference.getInstance(this).getBranchId());
            LoginResponse.Data userData = UserPreference.getInstance(this).getUserData();
            // Guests send no user id.
            if (UserPreference.getInstance(this).isUserLogin() && userData != null) {
                request.setUserId(userData.getId());
            }
            request.setName(getName());
            request.setPhone(getPhone());
            request.setEmail(getEmail());
            request.setAddress(mSelectedAddress);
            request.setCart(getCart());
            request.setCoupon(mAppliedCoupon);
            request.setSpecialInstructions(mSpecialInstructions);
            // Fixed to "cod" to match the spinner's single option. The spinner selection itself is
            // not read.
            request.setPaymentMethod("cod");
            // Sends the same rounded amounts the screen shows.
            request.setSubtotal(formatAmount(mSubtotal));
            request.setDiscount(formatAmount(mDiscount));
            request.setTax(formatAmount(mTax));
            request.setDeliveryCharge(formatAmount(mDeliveryCharge));
            request.setTotal(formatAmount(mTotal));
            request.setFreeItem(mFreeItem);

            Observable<PlaceOrderCodResponse> observable = ApiHelper.getInstance(this)
                .provideService(RestaurantService.class).placeOrderCod(request);
            showDialog();
            disposable = RxJava2ApiCallHelper.call(observable, new RxJava2ApiCallback<PlaceOrderCodResponse>() {
                @Override
                public void onSuccess(PlaceOrderCodResponse placeOrderCodResponse) {
                    hideDialog();
                    showToast(placeOrderCodResponse.getMessage());
                    if (placeOrderCodResponse.getStatus() != null && placeOrderCodResponse.getStatus()) {
                        // The message view is looked up here, not bound. It keeps its layout text
                        // when the response has no data.
                        TextView tvMessage = findViewById(R.id.tv_order_confirm_message);
                        if (placeOrderCodResponse.getData() != null) {
                            tvMessage.setText(getString(R.string.checkout_order_id, placeOrderCodResponse.getData().getOrderId()));
                        }
                        orderConfirmLayout.setVisibility(View.VISIBLE);
                        // Hiding the button keeps a second order from being placed. Back to home
                        // finishes this screen.
                        btnPlaceOrder.setVisibility(View.GONE);
                        // HomeActivity clears the cart and CartActivity closes.
                        EventBus.getDefault().post(new OrderPlacedEvent());
                    }
                }

                @Override
                public void onFailed(Throwable throwable) {
                    hideDialog();
                    Log.d("CheckoutActivity", "onFailed: " + throwable.getMessage());
                }
            });
        }
    }

    private String getName() {
        return edtName.getText().toString().trim();
    }

    private String getPhone() {
        return edtPhone.getText().toString().trim();
    }

    private String getEmail() {
        return edtEmail.getText().toString().trim();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            AppUtils.hideSoftKeyboard(this);
            onBackPressed();
        }
        return true;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_checkout;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the screen returns to the foreground, so the check avoids
        // registering twice. Unregistering only in onDestroy keeps events arriving while another
        // screen, such as the address list, is on top.
        if (!EventBus.getDefault()
            .isRegistered(this)) {
            EventBus.getDefault()
                .register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault()
            .isRegistered(this)) {
            EventBus.getDefault()
                .unregister(this);
        }
    }

    /**
     * As in CartActivity: an edit or delete of the selected saved address clears it, so it has to
     * be picked (and checked) again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressUpdateEvent(AddressUpdatedEvent addressUpdatedEvent) {
        // Ids are compared ignoring case. Updates to any other address leave the selection alone.
        if (mSelectedAddress != null && mSelectedAddress.getId()
            .equalsIgnoreCase(addressUpdatedEvent.getAddressId())) {
            mSelectedAddress = null;
            tvAddress.setText(R.string.checkout_no_address);
            tvChangeAddress.setText(R.string.checkout_select_address);
            tvErrorAddress.setVisibility(View.GONE);
            resetDeliveryState();
        }
    }
}
