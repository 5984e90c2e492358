/*
 * Asks the server to send a password reset for the email typed on this screen. A tap on the reset
 * button validates the email and hides the keyboard. When a network is available, it posts a
 * request through LoginSignUpService while a progress dialog is shown. The response message is
 * toasted, and a true status closes the screen. Leaving the screen from the toolbar or with the
 * back key plays a left-in, right-out animation.
 */
package com.restaurant.pizzastreet.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.restaurant.pizzastreet.R;
import com.restaurant.pizzastreet.api.ApiHelper;
import com.restaurant.pizzastreet.api.RxJava2ApiCallHelper;
import com.restaurant.pizzastreet.api.RxJava2ApiCallback;
import com.restaurant.pizzastreet.api.request.ForgotPasswordRequest;
import com.restaurant.pizzastreet.api.response.ForgotPasswordResponse;
import com.restaurant.pizzastreet.api.service.LoginSignUpService;
import com.restaurant.pizzastreet.base.BaseAppCompatActivity;
import com.restaurant.pizzastreet.utils.AppUtils;
import com.restaurant.pizzastreet.utils.LogUtils;
import com.restaurant.pizzastreet.utils.NetworkUtils;

import io.reactivex.Observable;

public class ForgotPasswordActivity extends BaseAppCompatActivity {


    /**
     * getEmail reads this field, so it must be bound before the reset handler runs.
     */
    @BindView(R.id.edt_email)
    AppCompatEditText etEmail;

    private static final String TAG = LogUtils.makeLogTag(ForgotPasswordActivity.class.getSimpleName());


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_forgot_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.btn_reset_password)
    public void onResetPasswordClick(View view) {

        // Invalid input only sets an inline error on the field, and no request is made.
        if (AppUtils.isValidEmail(getEmail())) {
            AppUtils.hideSoftKeyboard(this);
            callForgotPasswordApi();
        } else {
            etEmail.setError("Enter valid email");
        }
    }

    private void callForgotPasswordApi() {
        // Without a network the user sees an alert, and neither a request nor a dialog is started.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            NetworkUtils.showNetworkAlert(this);
        } else {
            ForgotPasswordRequest forgotPasswordRequest = new ForgotPasswordRequest();
            forgotPasswordRequest.setEmail(getEmail());
            Observable<ForgotPasswordResponse> observable = ApiHelper.getInstance(this).provideService(LoginSignUpService.class).doResetPassword(forgotPasswordRequest);
            // The dialog is shown before subscribing and hidden in both callbacks, so it is
            // cleared on success and on failure alike.
            showDialog();
            disposable = RxJava2ApiCallHelper.call(observable, new RxJava2ApiCallback<ForgotPasswordResponse>() {
                @Override
                public void onSuccess(ForgotPasswordResponse data) {
                    hideDialog();
                    showToast(data.getMessage());
                    // The server's message is toasted in either case, but only a true status
                    // closes the screen, so a rejected email leaves the user here to try again.
                    if (data.getStatus()) {
                        onBackPressed();
                    }
                }

                @Override
                public void onFailed(Throwable throwable) {
                    hideDialog();
                    // The user sees a generic message, and the cause goes only to the debug log.
                    showToast("Reset request not sent, please try again");
                    Log.d(TAG, "onFailed: " + throwable.getMessage());
                }
            });


        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            AppUtils.hideSoftKeyboard(this);
            onBackPressed();
        }
        // Returns true for every item, so no menu selection is passed on to the superclass.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set right after super.onBackPressed, so the closing screen slides out with these
        // animations.
        overridePendingTransition(R.anim.left_in,R.anim.right_out);
    }

    private String getEmail() {
        // Returns the text untrimmed, so surrounding spaces reach both the validation and the
        // request.
        return etEmail.getText().toString();
    }
}
