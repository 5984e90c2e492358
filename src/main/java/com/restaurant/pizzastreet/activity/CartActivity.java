/*
 * Shows the stored cart, keeps its subtotal on screen and opens checkout with that amount and the
 * typed special instructions, unless the restaurant is marked closed. Cart data is read from
 * CartPreference at creation and re-read through onCartRefresh whenever the adapter reports a
 * change or a delivery fetch ends. A delivery check runs in two network steps: the distance from
 * the branch to an address comes first, and only an in-range result fetches the branch's delivery
 * ranges and enables checkout again. userAddressDistance, the sorted range list and the checkout
 * button's enabled state are shared by these steps and are reset together when the selected
 * address is updated elsewhere through EventBus.
 */
package com.restaurant.pizzastreet.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.restaurant.pizzastreet.R;
import com.restaurant.pizzastreet.adapter.CartItemAdapter;
import com.restaurant.pizzastreet.api.ApiHelper;
import com.restaurant.pizzastreet.api.RxJava2ApiCallHelper;
import com.restaurant.pizzastreet.api.RxJava2ApiCallback;
import com.restaurant.pizzastreet.api.request.CommonRequest;
import com.restaurant.pizzastreet.api.response.BranchResponse;
import com.restaurant.pizzastreet.api.response.DeliveryChargesResponse;
import com.restaurant.pizzastreet.api.response.FetchAddressResponse;
import com.restaurant.pizzastreet.api.response.GoogleDistanceApiResponse;
import com.restaurant.pizzastreet.api.service.GoogleApiService;
import com.restaurant.pizzastreet.api.service.RestaurantService;
import com.restaurant.pizzastreet.base.BaseAppCompatActivity;
import com.restaurant.pizzastreet.cart.CartPreference;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Cart screen. It lists the saved cart items, shows the subtotal and opens checkout. It also holds
 * distance and delivery-range state, used when an address is picked through request code
 * SELECT_ADDRESS.
 */
public class CartActivity extends BaseAppCompatActivity implements CartItemAdapter.OnCartUpdateListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_cart)
    RecyclerView rvCart;
    @BindView(R.id.rv_empty_cart)
    RelativeLayout rlEmptyCart;
    @BindView(R.id.tv_total)
    AppCompatTextView tvTotal;
    @BindView(R.id.btn_proceed_to_checkout)
    AppCompatButton btnProceedToCheckout;
    @BindView(R.id.edt_special_instruction)
    AppCompatEditText edtSpecialInstructions;

    private CartPreference mCartPreference;
    private ArrayList<CartItem> mCartItems;
    /**
     * Subtotal last shown on screen, passed to checkout as the final price.
     */
    private double mTotalPrice;

    private FetchAddressResponse.Address mSelectedAddress;

    /**
     * Distance to the selected address in kilometres; -1 means no distance is known, which
     * setDeliveryCharge treats as no charge and the range check treats as out of range.
     */
    double userAddressDistance = -1;
    /**
     * Filled by calculateDeliveryCharge and kept in ascending order of ending distance, which
     * setDeliveryCharge relies on to pick the nearest band first.
     */
    private ArrayList<DeliveryChargesResponse.DeliveryRange> mDeliveryRangeArrayList =
        new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCartPreference = CartPreference.getInstance(this);
        initToolbar();
        // The list is read once here; later changes reach the screen through the adapter and
        // onCartRefresh, which reads prices from CartPreference rather than from this list.
        mCartItems = mCartPreference.getCartItemList();
        initView();
        setAdapter();
        // Runs after initView and setAdapter, so an empty cart, with a subtotal of 0, ends with
        // the empty view shown and the checkout button hidden.
        setPriceFromCart();

        btnProceedToCheckout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A closed restaurant only gets an explanation dialog with the error text kept in
                // UserPreference; its button callback does nothing more, so no checkout starts.
                if(!UserPreference.getInstance(CartActivity.this).isRestaurantOpen()){
                    AppUtils.showDialog(CartActivity.this,"Sorry", UserPreference.getInstance(CartActivity.this).getDateError(), "OK", (dialog, buttonType) -> {

                    });
                }else {
                    Intent intent = new Intent(CartActivity.this, CheckoutActivity.class);
                    // mTotalPrice holds the subtotal from the last setPriceFromCart call, so edits
                    // made through the adapter are included.
                    intent.putExtra(Constant.Extra.FINAL_PRICE, mTotalPrice);
                    intent.putExtra(Constant.Extra.SPECIAL_INSTRUCTIONS, getSpecialInstructions());
                    // Request code REQUEST_CHECKOUT is not handled in onActivityResult, so any
                    // result from checkout is ignored.
                    startActivityForResult(intent, Constant.REQUEST_CODES.REQUEST_CHECKOUT);
                }
            }
        });
    }

    private String getSpecialInstructions() {
        return edtSpecialInstructions.getText()
            .toString();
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
        // Only an OK result from the address pickers is handled; a cancelled pick leaves the
        // previous address in place.
        if ((requestCode == Constant.REQUEST_CODES.SELECT_ADDRESS)
            && (resultCode == RESULT_OK)) {
            mSelectedAddress = data.getParcelableExtra(Constant.Extra.ADDRESS);
            setDeliveryAddress();
        }
    }

    private void setDeliveryAddress() {
        if (mSelectedAddress != null) {
        }
    }

    private void setAdapter() {
        // An empty or missing list leaves the RecyclerView without an adapter; setPriceFromCart
        // shows the empty view instead.
        if (mCartItems != null && mCartItems.size() > 0) {
            rvCart.setLayoutManager(new LinearLayoutManager(this) {
            });
            CartItemAdapter cartItemAdapter = new CartItemAdapter(this, mCartItems, this);
            rvCart.setAdapter(cartItemAdapter);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is reported as handled by returning true, but only Up closes the screen,
        // hiding the keyboard first.
        if (item.getItemId() == android.R.id.home) {
            AppUtils.hideSoftKeyboard(this);
            onBackPressed();
        }
        return true;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_cart;
    }

    private void initView() {
        // Hides the empty-cart view only when items exist; for an empty cart the layout's own
        // visibility stays until showEmptyCart makes it visible.
        if (mCartItems != null && mCartItems.size() > 0) {
            rlEmptyCart.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Guarded because onStart runs on each return to the screen and EventBus rejects a second
        // registration of the same subscriber. Unregistering happens only in onDestroy, so events
        // still arrive while the screen sits behind checkout.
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

    private void initToolbar() {
        ToolbarUtils.setInnerToolbar(this, toolbar, getString(R.string.my_cart));
    }

    @Override
    public void onCartRefresh() {
        setPriceFromCart();
    }

    /**
     * Reads the subtotal from CartPreference rather than summing mCartItems, so it reflects every
     * change the adapter has saved. A subtotal of 0, for example after the last item is removed,
     * switches to the empty-cart view; the label and mTotalPrice are updated in both cases.
     */
    private void setPriceFromCart() {
        CartPreference cartPreference = CartPreference.getInstance(this);
        BranchResponse.BranchData branchData = UserPreference.getInstance(this)
                                                             .getBranchData();
        double subtotal = cartPreference.getCartPrice();
        Double.parseDouble(branchData.getTax());
        setDeliveryCharge();
        if (subtotal == 0) {
            showEmptyCart();
        }

        tvTotal.setText(getString(R.string.currency_format_double, subtotal));

        mTotalPrice = subtotal;
    }

    private void showEmptyCart() {
        rlEmptyCart.setVisibility(View.VISIBLE);
        btnProceedToCheckout.setVisibility(View.GONE);
    }

    private void callGoogleDistanceApi(String destLatLong) {
        // Checkout stays disabled from here until calculateDeliveryCharge succeeds; with no
        // network, or when either request fails, the button is left disabled.
        btnProceedToCheckout.setEnabled(false);
        if (!NetworkUtils.isNetworkAvailable(this)) {
            NetworkUtils.showNetworkAlert(this);
        } else {
            // Cleared before the request so a response without a usable distance falls into the
            // out-of-range branch below rather than reusing an old value.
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
                        // Only the first row's first element is read, and its distance value must
                        // be present; otherwise userAddressDistance stays at -1.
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
                            // The API returns metres; dividing by 1000d keeps the fraction, e.g.
                            // 4250 becomes 4.25 km, where integer division would give 4.
                            userAddressDistance = valueInMetre / 1000d;
                            Log.d("distance",
                                "onResponse: userAddressDistance " + userAddressDistance);
                        }

                        String maxDeliveryRange = UserPreference.getInstance(CartActivity.this)
                                                                .getBranchData()
                                                                .getDeliveryUpto();

                        // The limit is stored as text and parsed here. The check is inclusive:
                        // with a limit of "5", a distance of exactly 5.0 km is accepted and
                        // triggers the charge fetch, while -1 always fails the first test.
                        if ((userAddressDistance >= 0) && (userAddressDistance <= Double.parseDouble(
                            maxDeliveryRange))) {
                            calculateDeliveryCharge();
                            Toast.makeText(mBaseActivity, "We can deliver to selected address", Toast.LENGTH_SHORT)
                                .show();
                        } else {
                            AppUtils.showDialog(CartActivity.this,
                                "Out of range", "This restaurant can deliver upto " + maxDeliveryRange + " km",
                                "Change Address", new OnDialogClickListener() {
                                    @Override
                                    public void onDialogClick(DialogInterface dialog,
                                                              int buttonType) {
                                        // The positive button reopens the address picker. Any other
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
                        Log.d("CartActivity", "onFailed: " + throwable.getMessage());
                    }
                });
        }
    }

    /**
     * Fetches the delivery bands for the stored branch id. It is reached from the in-range branch
     * of the distance callback, so userAddressDistance is already set when the bands arrive.
     */
    private void calculateDeliveryCharge() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            NetworkUtils.showNetworkAlert(this);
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
                        if (null != deliveryChargesResponse) {
                            // The list is replaced rather than appended to, so a repeated check
                            // never keeps bands from an earlier response.
                            mDeliveryRangeArrayList.clear();
                            mDeliveryRangeArrayList.addAll(deliveryChargesResponse.getData());

                            // Sorted ascending by ending distance, parsed from text at each
                            // comparison, so setDeliveryCharge's first match is the smallest band
                            // covering the distance; e.g. bands ending at "10", "3", "6" become 3,
                            // 6, 10.
                            Collections.sort(mDeliveryRangeArrayList, new Comparator<DeliveryChargesResponse.DeliveryRange>() {
                                @Override
                                public int compare(DeliveryChargesResponse.DeliveryRange o1, DeliveryChargesResponse.DeliveryRange o2) {
                                    Double range1 = Double.parseDouble(o1.getEndingDistance());
                                    Double range2 = Double.parseDouble(o2.getEndingDistance());
                                    return range1.compareTo(range2);
                                }
                            });

                            // Totals are recomputed once the bands are in place, and checkout is
                            // enabled again here.
                            onCartRefresh();
                            btnProceedToCheckout.setEnabled(true);
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        hideDialog();
                        Log.d("CartActivity", "onFailed: " + throwable.getMessage());
                    }
                });
        }
    }

    /**
     * Walks the sorted bands and stops at the first whose ending distance is at least
     * userAddressDistance. That band's charge applies only when the cart price is below its
     * minimum order amount; otherwise delivery is free. Example: bands (3 km, min 200, charge 30)
     * and (6 km, min 300, charge 50), distance 4.2 km, cart 250: the 3 km band is skipped, the 6
     * km band matches, 250 < 300, so the charge is 50. A distance past every band, no bands, or a
     * distance of -1 gives 0.
     */
    private double setDeliveryCharge() {
        double finalDeliveryCharge = 0.0d;

        if (mDeliveryRangeArrayList != null && mDeliveryRangeArrayList.size() > 0 && userAddressDistance != -1){
            double cartItemsPrice = CartPreference.getInstance(this).getCartPrice();
            Iterator<DeliveryChargesResponse.DeliveryRange> iterator = mDeliveryRangeArrayList.iterator();
            while (iterator.hasNext()) {
                DeliveryChargesResponse.DeliveryRange deliveryRange = iterator.next();
                double endingDistance = Double.parseDouble(deliveryRange.getEndingDistance());
                double minOrderAmount = Double.parseDouble(deliveryRange.getMinOrderAmount());
                double deliveryCharges = Double.parseDouble(deliveryRange.getDeliveryCharges());

                if(userAddressDistance <= endingDistance) {
                    if (cartItemsPrice < minOrderAmount) {
                        finalDeliveryCharge = deliveryCharges;
                    }
                    break;
                }
            }
        }
        return finalDeliveryCharge;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressUpdateEvent(AddressUpdatedEvent addressUpdatedEvent) {
        // Only a change to the currently selected address matters, matched by id ignoring case.
        // The distance, bands and checkout state all depended on that address, so they are reset
        // together and the total is recomputed.
        if (mSelectedAddress != null && mSelectedAddress.getId()
            .equalsIgnoreCase(addressUpdatedEvent.getAddressId())) {
            mSelectedAddress = null;
            mDeliveryRangeArrayList.clear();
            btnProceedToCheckout.setEnabled(false);
            userAddressDistance = -1;
            onCartRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderPlacedEvent(OrderPlacedEvent orderPlacedEvent) {
        // Because this screen stays registered while hidden, it closes itself here even when
        // checkout is in front of it.
        finish();
    }
}
