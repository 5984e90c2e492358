/*
 * Shows one extra content page passed in as the "extra_pages" parcelable argument: its HTML
 * description, an optional two-column image gallery fetched by gallery id, and an optional contact
 * form that mails the branch. onViewCreated reads the argument, sets up the toolbar and views,
 * then uses the page's "1" flags to decide whether to fetch the gallery and whether to show the
 * contact section. Both network calls read the branch id from UserPreference, keep a progress
 * dialog up until their callback runs, and add their subscription to the inherited disposable
 * container. Sending starts from the send button, which validates the four fields before the mail
 * request is made.
 */
package com.restaurant.pizzastreet.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.restaurant.pizzastreet.R;
import com.restaurant.pizzastreet.activity.HomeActivity;
import com.restaurant.pizzastreet.adapter.GalleryImageExtraPageAdapter;
import com.restaurant.pizzastreet.api.ApiHelper;
import com.restaurant.pizzastreet.api.RxJava2ApiCallHelper;
import com.restaurant.pizzastreet.api.RxJava2ApiCallback;
import com.restaurant.pizzastreet.api.response.GalleryResponse;
import com.restaurant.pizzastreet.api.response.GetExtraPageResponse;
import com.restaurant.pizzastreet.api.response.SendEmailExtraPageResponse;
import com.restaurant.pizzastreet.api.service.GalleryService;
import com.restaurant.pizzastreet.api.service.RestaurantService;
import com.restaurant.pizzastreet.base.BaseFragment;
import com.restaurant.pizzastreet.utils.AppUtils;
import com.restaurant.pizzastreet.utils.ToolbarUtils;
import com.restaurant.pizzastreet.utils.UserPreference;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class ExtraPageFragment extends BaseFragment {

    /**
     * Page record read from the arguments in onViewCreated and may be null; each later use checks
     * it, except getImageList, which is reached only after the gallery check has already passed a
     * non-null page.
     */
    private GetExtraPageResponse.ExtraPage mExtraPage;

    @BindView(R.id.tv_extra_text)
    AppCompatTextView tvExtraText;

    @BindView(R.id.rv_gallery)
    RecyclerView rvGallery;

    @BindView(R.id.edt_name)
    AppCompatEditText edtName;

    @BindView(R.id.edt_email)
    AppCompatEditText edtEmail;

    @BindView(R.id.edt_phone)
    AppCompatEditText edtPhone;

    @BindView(R.id.edt_message)
    AppCompatEditText edtMessage;

    @BindView(R.id.btn_send)
    AppCompatButton btnSend;

    @BindView(R.id.scroll_root_extra_page)
    NestedScrollView nestedScrollView;

    @BindView(R.id.view_contact)
    View viewContact;

    public static ExtraPageFragment newInstance() {
        return new ExtraPageFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments() must be non-null here, so the fragment has to be given a bundle before it
        // is shown; a bundle without the "extra_pages" key only leaves mExtraPage null and the
        // page falls back to the no-description text.
        mExtraPage = getArguments().getParcelable("extra_pages");

        // initToolbar also assigns mContext from getContext(), and initView and getImageList read
        // mContext, so it runs before both.
        initToolbar();
        initView();

        if (mExtraPage != null && mExtraPage.getPDesc() != null) {
            // If HTML parsing throws, the raw description string is shown unparsed instead of
            // leaving the text empty.
            try {
                tvExtraText.setText(Html.fromHtml(mExtraPage.getPDesc()));
            } catch (Exception e) {
                tvExtraText.setText(mExtraPage.getPDesc());
            }
        } else {
            tvExtraText.setText(R.string.no_description_available);
        }

        // Flags are strings compared case-insensitively with "1"; null or any other value leaves
        // the gallery unfetched and the contact section gone.
        if (mExtraPage != null && mExtraPage.getIsGallery() != null && mExtraPage.getIsGallery().equalsIgnoreCase("1")) {
            getImageList();
        }
        if (mExtraPage != null && mExtraPage.getIsContact() != null && mExtraPage.getIsContact().equalsIgnoreCase("1")) {
            viewContact.setVisibility(View.VISIBLE);
        } else {
            viewContact.setVisibility(View.GONE);
        }
    }

    private void getImageList() {
        String userPrefBranchId = UserPreference.getInstance(mContext).getBranchId();

        Observable<GalleryResponse> observable = ApiHelper.getInstance(mContext).provideService(GalleryService.class)
                .getExtraPageGallery("YOUR_API_KEY", userPrefBranchId, mExtraPage.getGalleryId());

        showDialog();
        Disposable disposableCall = RxJava2ApiCallHelper.call(observable, new RxJava2ApiCallback<GalleryResponse>() {
            @Override
            public void onSuccess(GalleryResponse galleryResponse) {

                hideDialog();

                // A null response, null data or an empty list hides the gallery, so no blank grid
                // space is left on the page.
                if (galleryResponse == null || galleryResponse.getData() == null || galleryResponse.getData().size() <= 0) {
                    rvGallery.setVisibility(View.GONE);
                    return;
                }

                // The adapter gets the item list together with the response's image URL value.
                GalleryImageExtraPageAdapter galleryImageAdapter = new GalleryImageExtraPageAdapter(mContext, galleryResponse.getData(), galleryResponse.getImageUrl());
                rvGallery.setAdapter(galleryImageAdapter);

            }

            @Override
            public void onFailed(Throwable throwable) {
                hideDialog();
                // A failed gallery call hides the gallery without showing any message.
                rvGallery.setVisibility(View.GONE);
            }
        });

        // Adding the call to the shared container ties its lifetime to whatever disposes that
        // container.
        disposable.add(disposableCall);
    }

    private void initView() {

        // Scrolling is turned off in both directions, so the two-column grid does not scroll by
        // itself inside the page.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };

        rvGallery.setLayoutManager(gridLayoutManager);

        // Keep the parent scroll view from stealing touches while the message field is touched
        edtMessage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Every touch asks the parent not to intercept, and only ACTION_UP (after masking
                // off the pointer index bits) lets it intercept again; returning false lets the
                // EditText still handle the touch itself.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });

        edtName.setFilters(new InputFilter[]{AppUtils.getNameFilters()});
    }

    @OnClick({R.id.btn_send})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.btn_send:

                // Phone is optional: empty passes, anything else must satisfy isMobileNumber. The
                // message only has to be non-empty, so a single space passes; for example name
                // "Ann", a valid email, empty phone and message " " would send.
                if (AppUtils.isValidName(getName(), false) && AppUtils.isValidEmail(getEmail()) &&
                        (TextUtils.isEmpty(getPhone()) || AppUtils.isMobileNumber(getPhone())) && !TextUtils.isEmpty(getMessage())) {

                    AppUtils.hideSoftKeyboard(getActivity());
                    callSendEmailApi();

                } else {
                    // Every failing check sets its own error, so several fields can show errors at
                    // once after one tap.
                    if (!AppUtils.isValidName(getName(), false))
                        edtName.setError("Enter valid name");
                    if (!AppUtils.isValidEmail(getEmail()))
                        edtEmail.setError("Enter valid email");
                    if (!(TextUtils.isEmpty(getPhone())) && !AppUtils.isMobileNumber(getPhone()))
                        edtPhone.setError("Enter valid phone number");
                    if (TextUtils.isEmpty(getMessage()))
                        edtMessage.setError("Please enter a message");
                }

                break;
        }
    }

    private void callSendEmailApi() {

        String userPrefBranchId = UserPreference.getInstance(mContext).getBranchId();

        // An empty phone is sent as null, not as an empty string.
        Observable<SendEmailExtraPageResponse> observable = ApiHelper.getInstance(mContext).provideService(RestaurantService.class)
                .sendMailExtraPage(getName(), TextUtils.isEmpty(getPhone()) ? null : getPhone(), getEmail(), getMessage(), userPrefBranchId, "YOUR_API_KEY");

        showDialog();
        Disposable disposableCall = RxJava2ApiCallHelper.call(observable, new RxJava2ApiCallback<SendEmailExtraPageResponse>() {
            @Override
            public void onSuccess(SendEmailExtraPageResponse sendEmailExtraPageResponse) {
                hideDialog();

                // The server message is shown for any non-null response, whether or not the send
                // succeeded.
                if (sendEmailExtraPageResponse != null)
                    showToast(sendEmailExtraPageResponse.getMessage());

                // Only a true status clears all four fields, drops their focus and scrolls the
                // page back to the top; on false the typed input stays for another try.
                if (sendEmailExtraPageResponse != null && sendEmailExtraPageResponse.getStatus()) {
                    edtName.setText("");
                    edtEmail.setText("");
                    edtMessage.setText("");
                    edtPhone.setText("");

                    edtName.clearFocus();
                    edtEmail.clearFocus();
                    edtMessage.clearFocus();
                    edtPhone.clearFocus();
                    nestedScrollView.scrollTo(0, 0);
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                hideDialog();
            }
        });

        disposable.add(disposableCall);
    }

    private String getMessage() {
        return edtMessage.getText().toString();
    }

    private String getPhone() {
        return edtPhone.getText().toString();
    }

    private String getEmail() {
        return edtEmail.getText().toString();
    }

    private String getName() {
        return edtName.getText().toString();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_extra_page;
    }

    private void initToolbar() {
        if (getActivity() != null && getActivity() instanceof HomeActivity) {
            HomeActivity mainActivity = (HomeActivity) getActivity();
            if (mExtraPage != null && mExtraPage.getPName() != null) {
                // The page name's hash code is passed as the drawer item id, as these pages have
                // no fixed menu id; this is skipped when the name is null or the activity is not a
                // HomeActivity.
                mainActivity.setDrawerItem(mExtraPage.getPName().hashCode());
                ToolbarUtils.setToolbar(mainActivity, mainActivity.getToolbar(), mainActivity.getDrawerLayout(), mExtraPage.getPName());
            }
        }
        mContext = getContext();
    }
}
