/*
 * Shows a sign-in form, checks the email and password on the device, then sends a login request
 * for the user's stored branch. The form is pre-filled with credentials saved by an earlier login
 * that had "remember" ticked. SignInActivity_ViewBinding fills the view fields and sends clicks to
 * the three handlers. When the response carries a user id, the user data and logged-in flag go
 * into UserPreference and the activity finishes with RESULT_OK for its caller. The sign-up and
 * forgot-password links open their own screens.
 */
package com.restaurant.pizzastreet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.restaurant.pizzastreet.R;
import com.restaurant.pizzastreet.api.ApiHelper;
import com.restaurant.pizzastreet.api.RxJava2ApiCallHelper;
import com.restaurant.pizzastreet.api.RxJava2ApiCallback;
import com.restaurant.pizzastreet.api.request.LoginRequest;
import com.restaurant.pizzastreet.api.response.LoginResponse;
import com.restaurant.pizzastreet.api.service.LoginSignUpService;
import com.restaurant.pizzastreet.base.BaseAppCompatActivity;
import com.restaurant.pizzastreet.constant.Constant;
import com.restaurant.pizzastreet.utils.AppUtils;
import com.restaurant.pizzastreet.utils.LogUtils;
import com.restaurant.pizzastreet.utils.NetworkUtils;
import com.restaurant.pizzastreet.utils.PreferenceHelper;
import com.restaurant.pizzastreet.utils.UserPreference;

import io.reactivex.Observable;

public class SignInActivity extends BaseAppCompatActivity {

    private static final String TAG = LogUtils.makeLogTag(SignUpActivity.class.getSimpleName());

    /**
     * Assigned by SignInActivity_ViewBinding from R.id.edt_email and set back to null by its
     * unbind, like the two fields below.
     */
    @BindView(R.id.edt_email)
    EditText etEmail;
    @BindView(R.id.edt_password)
    EditText etPassword;
    @BindView(R.id.cb_remember)
    AppCompatCheckBox cbRemember;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The bound views are read straight after super.onCreate, so binding must be done by then
        // or these calls throw NullPointerException. Both keys default to an empty string, so the
        // fields stay blank until a remembered login has written them.
        etEmail.setText(PreferenceHelper.getInstance(this).getStringValue("email", ""));
        etPassword.setText(PreferenceHelper.getInstance(this).getStringValue("pass", ""));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_sign_in;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home arrow acts, but returning true marks every other menu item as
        // consumed as well.
        if (item.getItemId() == android.R.id.home) {
            AppUtils.hideSoftKeyboard(this);
            onBackPressed();
        }
        return true;

    }

    @OnClick(R.id.tv_signup)
    public void onSignUpClick(View view) {
        Intent signUpIntent = new Intent(this, SignUpActivity.class);
        // Started for a result under REQUEST_CODE_SIGN_UP; SignUpActivity sets RESULT_OK only when
        // the server accepts the account.
        startActivityForResult(signUpIntent, Constant.REQUEST_CODES.REQUEST_CODE_SIGN_UP);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @OnClick(R.id.tv_forgot_password)
    public void onForgotPasswordClick() {
        startActivity(new Intent(this, ForgotPasswordActivity.class));
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @OnClick(R.id.btn_login)
    public void onLoginClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Both checks must pass before any network work. Otherwise each failing field gets
                // its own inline error, so a bad email and a short password are flagged together.
                if (AppUtils.isValidEmail(getEmail()) && AppUtils.isValidPassword(getPassword())) {
                    AppUtils.hideSoftKeyboard(this);
                    callLogInApi();

                } else {
                    if (AppUtils.isValidEmail(getEmail()) == false) {
                        etEmail.setError("Enter valid email");
                    }
                    if (AppUtils.isValidPassword(getPassword()) == false) {
                        etPassword.setError("Password must be minimum 6 characters long");
                    }
                }
                break;
        }
    }

    private void callLogInApi() {
        // With no connection only an alert is shown, and no request is built.
        if (NetworkUtils.isNetworkAvailable(this) == false) {
            NetworkUtils.showNetworkAlert(this);
        } else {
            // The branch id stored in UserPreference is sent with the credentials, so the login is
            // tied to the branch chosen earlier.
            String userPrefBranchId = UserPreference.getInstance(this).getBranchId();
            LoginRequest request = new LoginRequest().withBranchId(userPrefBranchId).withEmail(getEmail()).withPassword(getPassword());
            Observable<LoginResponse> observable =
                    ApiHelper.getInstance(this).provideService(LoginSignUpService.class).doSignIn(request);
            // The progress dialog opened here is closed first thing in both onSuccess and
            // onFailed, so either outcome of the call dismisses it.
            showDialog();
            disposable = RxJava2ApiCallHelper.call(observable, new RxJava2ApiCallback<LoginResponse>() {
                @Override
                public void onSuccess(LoginResponse loginResponse) {
                    hideDialog();
                    showToast(loginResponse.getMessage());
                    // A false status only shows the server message, and the user stays on the
                    // form.
                    if (loginResponse.getStatus()) {
                        if (loginResponse.getData() != null) {
                            LoginResponse.Data data = loginResponse.getData();
                            // A login counts only when the payload has a user id. A missing data
                            // block or id shows a diagnostic toast and keeps the activity open.
                            if (data.getId() != null) {
                                UserPreference.getInstance(SignInActivity.this).setUserData(loginResponse.getData());
                                UserPreference.getInstance(SignInActivity.this).setUserLogin(true);
                                showToast(loginResponse.getMessage());
                                setResult(RESULT_OK);
                                // Credentials are written only when the box is ticked. Leaving it
                                // unticked does not clear earlier saved values, which onCreate
                                // still loads next time.
                                if (cbRemember.isChecked()) {
                                    PreferenceHelper.getInstance(SignInActivity.this).setValue("email", getEmail());
                                    PreferenceHelper.getInstance(SignInActivity.this).setValue("pass", getPassword());
                                }
                                finish();
                            } else {
                                showToast("user id null");
                            }
                        } else {
                            showToast("user data null");
                        }
                    }
                }

                @Override
                public void onFailed(Throwable throwable) {
                    // Failures are only logged, so the user sees the dialog close with no message.
                    hideDialog();
                    Log.d(TAG, "onFailed: " + throwable.getMessage());
                }
            });
        }
    }

    /**
     * Returns the raw text without trimming, so any spaces typed around the email reach both
     * validation and the request.
     */
    private String getEmail() {
        return etEmail.getText().toString();
    }

    private String getPassword() {
        return etPassword.getText().toString();
    }
}
