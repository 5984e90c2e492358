/*
 * Collects name, email, mobile number and password, plus a terms checkbox, and checks all of them
 * on the device. It then sends a sign-up request marked with the platform and the stored branch
 * id. Clicks on the submit button reach onClick through SignUpActivity_ViewBinding. When the
 * server reports success, the activity returns RESULT_OK to SignInActivity and closes. A back
 * press and a successful sign-up both close with the left-in/right-out slide, the reverse of the
 * transition SignInActivity uses to open this screen.
 */
package com.restaurant.pizzastreet.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.restaurant.pizzastreet.R;
import com.restaurant.pizzastreet.api.ApiHelper;
import com.restaurant.pizzastreet.api.RxJava2ApiCallHelper;
import com.restaurant.pizzastreet.api.RxJava2ApiCallback;
import com.restaurant.pizzastreet.api.request.SignUpRequest;
import com.restaurant.pizzastreet.api.response.SignUpResponse;
import com.restaurant.pizzastreet.api.service.LoginSignUpService;
import com.restaurant.pizzastreet.base.BaseAppCompatActivity;
import com.restaurant.pizzastreet.utils.AppUtils;
import com.restaurant.pizzastreet.utils.LogUtils;
import com.restaurant.pizzastreet.utils.NetworkUtils;
import com.restaurant.pizzastreet.utils.UserPreference;

import io.reactivex.Observable;

public class SignUpActivity extends BaseAppCompatActivity {
    private static final String TAG = LogUtils.makeLogTag(SignUpActivity.class.getSimpleName());

    @BindView(R.id.cb_terms)
    AppCompatCheckBox cbTerms;
    @BindView(R.id.etEmail)
    AppCompatEditText etEmail;
    @BindView(R.id.etMobile)
    AppCompatEditText etMobile;
    @BindView(R.id.etName)
    AppCompatEditText etName;
    @BindView(R.id.etPassword)
    AppCompatEditText etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        // setFilters replaces any filters from the layout with the single name filter from
        // AppUtils, which limits what can be typed into the name field.
        etName.setFilters(new InputFilter[]{AppUtils.getNameFilters()});
    }

    @OnClick(R.id.btn_signup)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_signup:
                // The terms box and all four field checks must pass before the request is sent.
                if (cbTerms.isChecked() && AppUtils.isValidName(getName(), false) &&
                        AppUtils.isValidEmail(getEmail()) && AppUtils.isValidPassword(getPassword()) && AppUtils.isMobileNumber(getMobileNo())) {
                    AppUtils.hideSoftKeyboard(this);
                    callSignUpApi();

                } else {
                    // Each failing check sets its own inline error, so several fields can be
                    // flagged at once. An unticked terms box has no inline error and shows a toast
                    // instead.
                    if (AppUtils.isValidName(getName(), false) == false) {
                        etName.setError("Enter valid name");
                    }
                    if (AppUtils.isValidEmail(getEmail()) == false) {
                        etEmail.setError("Enter valid email");
                    }
                    if (AppUtils.isMobileNumber(getMobileNo()) == false) {
                        etMobile.setError("Enter valid mobile number");
                    }
                    if (AppUtils.isValidPassword(getPassword()) == false) {
                        etPassword.setError("Password must be minimum 6 characters long");
                    }
                    if (cbTerms.isChecked() == false) {
                        showToast("Please accept terms and conditions");
                    }
                }
                break;
        }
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
    public void onBackPressed() {
        // The transition is set after super.onBackPressed closes the activity, so the screen
        // slides out to the right.
        super.onBackPressed();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    private void callSignUpApi() {
        if (NetworkUtils.isNetworkAvailable(this) == false) {
            NetworkUtils.showNetworkAlert(this);
        } else {
            String userPrefBranchId = UserPreference.getInstance(this).getBranchId();
            // The fields are read from the views directly, giving the same untrimmed text as the
            // getters. signupFrom is always "android", and the branch id comes from UserPreference
            // as in sign-in.
            SignUpRequest request = new SignUpRequest().withEmail(etEmail.getText().toString())
                    .withName(etName.getText().toString()).withPhoneNumber(etMobile.getText().toString())
                    .withPassword(etPassword.getText().toString())
                    .withSignupFrom("android")
                    .withBranchId(userPrefBranchId);
            Observable<SignUpResponse> observable =
                    ApiHelper.getInstance(this).provideService(LoginSignUpService.class).doSignUp(request);
            // The dialog is dismissed in both callbacks, so success and failure each close it.
            showDialog();
            disposable = RxJava2ApiCallHelper.call(observable, new RxJava2ApiCallback<SignUpResponse>() {
                @Override
                public void onSuccess(SignUpResponse signUpResponse) {
                    hideDialog();
                    showToast(signUpResponse.getMessage());
                    // On a false status only the server message is shown, and the form stays open
                    // for corrections.
                    if (signUpResponse.getStatus()) {
                        setResult(RESULT_OK);
                        finish();
                        // Calling overridePendingTransition right after finish sets the exit
                        // animation for this close, matching onBackPressed.
                        overridePendingTransition(R.anim.left_in, R.anim.right_out);
                    }
                }

                @Override
                public void onFailed(Throwable throwable) {
                    hideDialog();
                    // Failures are only logged, and no toast tells the user what went wrong.
                    Log.d(TAG, "onFailed: " + throwable.getMessage());
                }
            });
        }
    }

    /**
     * The getters return raw, untrimmed text, and this text is what the validation checks.
     */
    private String getEmail() {
        return etEmail.getText().toString();
    }

    private String getName() {
        return etName.getText().toString();
    }

    private String getPassword() {
        return etPassword.getText().toString();
    }

    private String getMobileNo() {
        return etMobile.getText().toString();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.layout_signup;
    }
}
