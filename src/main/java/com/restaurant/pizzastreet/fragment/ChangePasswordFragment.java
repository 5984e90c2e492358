/*
 * Lets the signed-in user change their password. The click handler validates three text fields,
 * then sends the current password, new password and stored user id to the login service, with a
 * progress dialog shown until the reply. A reply with true status replaces this screen with the
 * dashboard. In every case the server message, or a fixed failure text on error, is shown as a
 * toast. The request's Disposable goes into the container inherited from the base fragment.
 */
package com.restaurant.pizzastreet.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.restaurant.pizzastreet.R;
import com.restaurant.pizzastreet.activity.HomeActivity;
import com.restaurant.pizzastreet.api.ApiHelper;
import com.restaurant.pizzastreet.api.RxJava2ApiCallHelper;
import com.restaurant.pizzastreet.api.RxJava2ApiCallback;
import com.restaurant.pizzastreet.api.request.ChangePasswordRequest;
import com.restaurant.pizzastreet.api.response.ChangePasswordResponse;
import com.restaurant.pizzastreet.api.service.LoginSignUpService;
import com.restaurant.pizzastreet.base.BaseFragment;
import com.restaurant.pizzastreet.utils.AppUtils;
import com.restaurant.pizzastreet.utils.LogUtils;
import com.restaurant.pizzastreet.utils.NetworkUtils;
import com.restaurant.pizzastreet.utils.ToolbarUtils;
import com.restaurant.pizzastreet.utils.UserPreference;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class ChangePasswordFragment extends BaseFragment {

    /**
     * Tag used only for the debug log in onFailed.
     */
    private static final String TAG = LogUtils.makeLogTag(ChangePasswordFragment.class.getSimpleName());

    @BindView(R.id.etCurrentPassword)
    AppCompatEditText etCurrentPassword;
    @BindView(R.id.etNewPassword)
    AppCompatEditText etNewPassword;
    @BindView(R.id.etConfirmPassword)
    AppCompatEditText etConfirmPassword;

    @BindView(R.id.btn_change_password)
    AppCompatButton btnChangePassword;

    public static ChangePasswordFragment newInstance() {
        return new ChangePasswordFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_change_password;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initToolbar also assigns mContext, which doUpdatePassword relies on, so it has to run
        // before any click.
        initToolbar();
    }

    private void initToolbar() {
        if (getActivity() != null && getActivity() instanceof HomeActivity) {
            HomeActivity mainActivity = (HomeActivity) getActivity();
            ToolbarUtils.setToolbar(mainActivity, mainActivity.getToolbar(), mainActivity.getDrawerLayout(), getString(R.string.str_change_password));
        }
        // Reassigned here from getContext(), whether or not the host is a HomeActivity.
        mContext = getContext();
    }

    private String getCurrentPassword() {
        return etCurrentPassword.getText().toString();
    }

    private String getNewPassword() {
        return etNewPassword.getText().toString();
    }

    private String getConfirmedNewPassword() {
        return etConfirmPassword.getText().toString();
    }

    @OnClick(R.id.btn_change_password)
    public void onChangePasswordClick(View view) {
        // Validation runs first. The keyboard is hidden and a request made only when every check
        // passes.
        if (validatePassword()) {
            AppUtils.hideSoftKeyboard(getActivity());
            doUpdatePassword();
        }
    }

    private void doUpdatePassword() {
        // When offline, an alert is shown and neither the dialog nor the request is started.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            NetworkUtils.showNetworkAlert(mContext);
        } else {
            ChangePasswordRequest changePasswordRequest = new ChangePasswordRequest();
            changePasswordRequest.setCurrentPassword(getCurrentPassword());
            changePasswordRequest.setNewPassword(getNewPassword());
            // getUserData() is dereferenced directly, so a user must be stored in preferences
            // before this screen submits.
            changePasswordRequest.setUserId(UserPreference.getInstance(mContext).getUserData().getId());
            Observable<ChangePasswordResponse> observable = ApiHelper.getInstance(mContext).provideService(LoginSignUpService.class).doChangePassword(changePasswordRequest);
            // The dialog is shown before the call starts, and both callbacks hide it, so it closes
            // on either outcome.
            showDialog();
            Disposable disposableCall = RxJava2ApiCallHelper.call(observable, new RxJava2ApiCallback<ChangePasswordResponse>() {
                @Override
                public void onSuccess(ChangePasswordResponse changePasswordResponse) {
                    hideDialog();
                    // The server message is shown whatever the status. Only a true status
                    // navigates away.
                    showToast(changePasswordResponse.getMessage());
                    if (changePasswordResponse.getStatus()) {
                        pushFragments(DashboardFragment.newInstance(), false, DashboardFragment.class.getSimpleName());
                    }
                }

                @Override
                public void onFailed(Throwable throwable) {
                    hideDialog();
                    showToast("Password not changed, please try again");
                    Log.d(TAG, "onFailed: " + throwable.getMessage());
                }
            });
            // The subscription is kept in the inherited disposable container together with the
            // fragment's other calls.
            disposable.add(disposableCall);
        }
    }

    /**
     * The checks run in order and stop at the first failure, which gets the error text and focus.
     * For example, current "abc123" with new "abc12" fails the 6-character length check on the new
     * field before equality or confirmation are compared.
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
}
