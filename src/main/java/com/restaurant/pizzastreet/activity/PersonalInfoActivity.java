/*
 * Shows the signed-in user's stored name, email and mobile number, and lets only the name be
 * changed and saved. onCreate fills the fields from UserPreference and wires the save button. A
 * valid name leads to callUpdateProfileApi, which sends the name with the user id through
 * LoginSignUpService. If the reply has a true status, the userData object held in the field gets
 * the new name and is written back to UserPreference. A ProfileUpdateEvent is then posted, and the
 * screen closes with a slide animation.
 */
package com.restaurant.pizzastreet.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.restaurant.pizzastreet.R;
import com.restaurant.pizzastreet.api.ApiHelper;
import com.restaurant.pizzastreet.api.RxJava2ApiCallHelper;
import com.restaurant.pizzastreet.api.RxJava2ApiCallback;
import com.restaurant.pizzastreet.api.request.UpdateProfileRequest;
import com.restaurant.pizzastreet.api.response.LoginResponse;
import com.restaurant.pizzastreet.api.response.UpdateProfileResponse;
import com.restaurant.pizzastreet.api.service.LoginSignUpService;
import com.restaurant.pizzastreet.base.BaseAppCompatActivity;
import com.restaurant.pizzastreet.events.ProfileUpdateEvent;
import com.restaurant.pizzastreet.utils.AppUtils;
import com.restaurant.pizzastreet.utils.NetworkUtils;
import com.restaurant.pizzastreet.utils.ToolbarUtils;
import com.restaurant.pizzastreet.utils.UserPreference;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

public class PersonalInfoActivity extends BaseAppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.etMobileNumber)
    AppCompatEditText etMobileNumber;
    @BindView(R.id.etEmail)
    AppCompatEditText etEmail;
    @BindView(R.id.etName)
    AppCompatEditText etName;
    @BindView(R.id.btn_save)
    AppCompatButton btnSave;
    /**
     * Loaded once in onCreate. A successful save changes its name and stores this same object
     * back, so its other fields keep the values loaded here.
     */
    private LoginResponse.Data userData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are read only after this call.
        super.onCreate(savedInstanceState);
        initToolbar();
        userData = UserPreference.getInstance(this).getUserData();
        // setFilters replaces any filters already on the field with the single name filter from
        // AppUtils.
        etName.setFilters(new InputFilter[]{AppUtils.getNameFilters()});
        etName.setText(userData.getName());
        etEmail.setText(userData.getEmail());
        etMobileNumber.setText(userData.getMobileNumber());


        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a name that passes the check hides the keyboard and sends the request. Any
                // other name puts an error on the field and sends nothing.
                if (AppUtils.isValidName(getName(), false)){
                    AppUtils.hideSoftKeyboard(PersonalInfoActivity.this);
                    callUpdateProfileApi();
                }else if (!AppUtils.isValidName(getName(), false)){
                    etName.setError("Enter valid name");
                }
            }
        });

    }

    private void callUpdateProfileApi() {
        // Without a network only an alert is shown; no dialog opens and no request is built.
        if (!NetworkUtils.isNetworkAvailable(PersonalInfoActivity.this))
            NetworkUtils.showNetworkAlert(PersonalInfoActivity.this);
        else {
            UpdateProfileRequest request = new UpdateProfileRequest();
            // Only the name and the user id go into the request; the email and mobile number are
            // shown but not sent.
            request.setName(getName());
            request.setUserId(userData.getId());

            Observable<UpdateProfileResponse> responseObservable = ApiHelper.getInstance(PersonalInfoActivity.this)
                    .provideService(LoginSignUpService.class)
                    .doUpdateProfile(request);
            // The dialog opened here is closed in both callbacks.
            showDialog();
            disposable = RxJava2ApiCallHelper.call(responseObservable, new RxJava2ApiCallback<UpdateProfileResponse>() {
                @Override
                public void onSuccess(UpdateProfileResponse updateProfileResponse) {
                    hideDialog();
                    // The server message is shown whatever the status.
                    showToast(updateProfileResponse.getMessage());
                    if (updateProfileResponse.getStatus()) {
                        // The new name is read again from the field when the reply arrives, not
                        // taken from the request.
                        userData.setName(getName());
                        UserPreference.getInstance(PersonalInfoActivity.this).setUserData(userData);
                        // Posted after the preference is saved, so subscribers that read
                        // UserPreference can see the new name.
                        EventBus.getDefault().post(new ProfileUpdateEvent());
                       onBackPressed();
                    }
                }

                @Override
                public void onFailed(Throwable throwable) {
                    hideDialog();
                    // A failure is only logged; the user gets no message.
                    Log.d("PersonalInfoActivity", "onFailed: " + throwable.getMessage());
                }
            });
        }
    }

    private void initToolbar() {
        ToolbarUtils.setInnerToolbar(this, toolbar, getString(R.string.my_profile));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            AppUtils.hideSoftKeyboard(this);
            onBackPressed();
        }
        // Returns true for every item, not just home.
        return true;
    }

    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide-back pair, the reverse of the right_in/left_out that ProfileActivity
        // uses when it opens this screen.
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    private String getEmail() {
        return etEmail.getText().toString();
    }

    private String getName() {
        return etName.getText().toString();
    }

    private String getMobileNo() {
        return etMobileNumber.getText().toString();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_personal_info;
    }
}
