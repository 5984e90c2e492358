/*
 * Lets a logged-in user change their password: the button handler validates the three fields,
 * hides the keyboard and sends the current and new password with the stored user id. The server's
 * message is shown as a toast either way, and the screen closes, with a slide transition, only
 * when the response status is true.
 */
package com.restaurant.pizzastreet.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.restaurant.pizzastreet.R;
import com.restaurant.pizzastreet.api.ApiHelper;
import com.restaurant.pizzastreet.api.RxJava2ApiCallHelper;
import com.restaurant.pizzastreet.api.RxJava2ApiCallback;
import com.restaurant.pizzastreet.api.request.ChangePasswordRequest;
import com.restaurant.pizzastreet.api.response.ChangePasswordResponse;
import com.restaurant.pizzastreet.api.service.LoginSignUpService;
import com.restaurant.pizzastreet.base.BaseAppCompatActivity;
import com.restaurant.pizzastreet.utils.AppUtils;
import com.restaurant.pizzastreet.utils.LogUtils;
import com.restaurant.pizzastreet.utils.NetworkUtils;
import com.restaurant.pizzastreet.utils.ToolbarUtils;
import com.restaurant.pizzastreet.utils.UserPreference;

import io.reactivex.Observable;

public class ChangePasswordActivity extends BaseAppCompatActivity {
    /**
     * Log tag built from the class name, used for the failure log.
     */
    private static final String TAG = LogUtils.makeLogTag(ChangePasswordActivity.class.getSimpleName());


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.etCurrentPassword)
    AppCompatEditText etCurrentPassword;
    @BindView(R.id.etNewPassword)
    AppCompatEditText etNewPassword;
    @BindView(R.id.etConfirmPassword)
    AppCompatEditText etConfirmPassword;
    @BindView(R.id.btn_change_password)
    AppCompatButton btnChangePassword;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar();
    }


    private void initToolbar() {
        ToolbarUtils.setInnerToolbar(this, toolbar, getString(R.string.str_change_password));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            AppUtils.hideSoftKeyboard(this);
            onBackPressed();
        }
        return true;
    }


    private String getCurrentPassword() {
        return etCurrentPassword.getText()
                .toString();
    }


    private String getNewPassword() {
        return etNewPassword.getText()
                .toString();
    }

    private String getConfirmedNewPassword() {
        return etConfirmPassword.getText()
                .toString();
    }


    /**
     * Validation runs first and stops at the first bad field, so an invalid form never reaches the
     * network check.
     */
    @OnClick(R.id.btn_change_password)
    public void onChangePasswordClick(View view) {

        if (validatePassword()) {
            AppUtils.hideSoftKeyboard(this);
            doUpdatePassword();
        }
    }


    private void doUpdatePassword() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            NetworkUtils.showNetworkAlert(this);
        } else {
            ChangePasswordRequest changePasswordRequest = new ChangePasswordRequest();
            changePasswordRequest.setCurrentPassword(getCurrentPassword());
            changePasswordRequest.setNewPassword(getNewPassword());
            // The user id comes from the stored login data; the confirmation field is checked only
            // locally and is not sent.
            changePasswordRequest.setUserId(UserPreference.getInstance(this)
                    .getUserData()
                    .getId());
            Observable<ChangePasswordResponse> observable =
                    ApiHelper.getInstance(this)
                            .provideService(LoginSignUpService.class)
                            .doChangePassword(changePasswordRequest);

            showDialog();

            disposable = RxJava2ApiCallHelper.call(observable, new RxJava2ApiCallback<ChangePasswordResponse>() {
                @Override
                public void onSuccess(ChangePasswordResponse changePasswordResponse) {
                    hideDialog();
                    showToast(changePasswordResponse.getMessage());
                    // A false status keeps the screen open with the typed values, so the user can
                    // correct them after reading the server's message.
                    if (changePasswordResponse.getStatus()) {
                        onBackPressed();
                    }
                }

                @Override
                public void onFailed(Throwable throwable) {
                    hideDialog();
                    // A failed call gets a fixed message instead of the server's, and the screen
                    // stays open.
                    showToast("Password not changed, please try again");
                    Log.d(TAG, "onFailed: " + throwable.getMessage());
                }
            });
        }
    }


    /**
     * Checks run in order and only the first failure sets an error and takes focus; later fields
     * are not checked. Example: current "abc123", new "abc12" stops at the length rule (5 < 6)
     * even if the confirmation also differs. The sameness and match checks compare exact text, so
     * case matters and spaces count.
     */
    private boolean validatePassword() {
        boolean isValid = false;
        if (TextUtils.isEmpty(getCurrentPassword())) {
            etCurrentPassword.setError("Password field must not be empty");
            etCurrentPassword.requestFocus();
        } else if (TextUtils.isEmpty(getNewPassword())) {
            etNewPassword.setError("Password field must not be empty");
            etNewPassword.requestFocus();
        } else if (getNewPassword().length() < 6) {
            etNewPassword.setError("Password should be minimum 6 characters long");
            etNewPassword.requestFocus();
        } else if (getCurrentPassword().equals(getNewPassword())) {
            etNewPassword.setError("Current Password and New Password cannot be the same");
            etNewPassword.requestFocus();
        } else if (!getNewPassword().equals(getConfirmedNewPassword())) {
            etConfirmPassword.setError("Passwords do not match");
            etConfirmPassword.requestFocus();
        } else {
            isValid = true;
        }
        return isValid;
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_change_password;
    }

    /**
     * Also reached after a successful change, so both ways out play the same left-in, right-out
     * animation, set after super.onBackPressed has finished the activity so it replaces the
     * default transition.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }
}
