/*
 * Runs account flows end to end through the app's screens: sign-in with remember-me, sign-up,
 * password reset, refused sign-ins, a profile name change and a password change. Each test picks a
 * branch by name, drives views by id, and waits on a condition such as the screen finishing. It
 * then checks the last toast and the user stored in UserPreference. Several tests sign out from
 * the drawer and sign in again, so the values they check must come back from the server rather
 * than from the screen that was just edited.
 */
package com.restaurant.pizzastreet;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.restaurant.pizzastreet.activity.ChangePasswordActivity;
import com.restaurant.pizzastreet.activity.ForgotPasswordActivity;
import com.restaurant.pizzastreet.activity.HomeActivity;
import com.restaurant.pizzastreet.activity.PersonalInfoActivity;
import com.restaurant.pizzastreet.activity.SignInActivity;
import com.restaurant.pizzastreet.activity.SignUpActivity;
import com.restaurant.pizzastreet.utils.UserPreference;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AccountTest extends AppTestCase {

    @Test
    public void signInRemembersCredentials() {
        HomeActivity home = openBranch("Central Kitchen");
        SignInActivity signIn = openSignIn(home);
        ((CheckBox) signIn.findViewById(R.id.cb_remember)).setChecked(true);
        submitSignIn(signIn, "demo@example.com", "secret1");
        // The sign-in screen finishing marks success; the toast and the stored user are checked
        // only after that.
        waitFor(signIn::isFinishing);
        assertEquals("Login successful", toast());
        assertEquals("Demo User", UserPreference.getInstance(app).getUserData().getName());
        drawerItem(home, R.id.nav_sign_out);
        // This is a newly opened sign-in screen, not the one that finished, so the prefilled text
        // must come from storage.
        View again = decor(openSignIn(home));
        assertEquals("demo@example.com", text(again, R.id.edt_email));
        assertEquals("secret1", text(again, R.id.edt_password));
    }

    @Test
    public void signUpThenSignIn() {
        SignInActivity signIn = openSignIn(openBranch("Central Kitchen"));
        signIn.findViewById(R.id.tv_signup).performClick();
        SignUpActivity signUp = nextActivity(signIn, SignUpActivity.class);
        type(signUp, R.id.etName, "Nova Reed");
        type(signUp, R.id.etEmail, "nova@example.com");
        type(signUp, R.id.etMobile, "5550100009");
        type(signUp, R.id.etPassword, "novapass");
        ((CheckBox) signUp.findViewById(R.id.cb_terms)).setChecked(true);
        signUp.findViewById(R.id.btn_signup).performClick();
        waitFor(signUp::isFinishing);
        assertEquals("Registration successful, please sign in", toast());
        // Sign-up finished back onto the same sign-in screen, so the new credentials are entered
        // there.
        submitSignIn(signIn, "nova@example.com", "novapass");
        waitFor(signIn::isFinishing);
        // Checks the id the server gave the new account, along with the name typed at sign-up.
        assertEquals("4", UserPreference.getInstance(app).getUserData().getId());
        assertEquals("Nova Reed", UserPreference.getInstance(app).getUserData().getName());
    }

    @Test
    public void forgotPasswordForKnownEmail() {
        SignInActivity signIn = openSignIn(openBranch("Central Kitchen"));
        signIn.findViewById(R.id.tv_forgot_password).performClick();
        ForgotPasswordActivity forgot = nextActivity(signIn, ForgotPasswordActivity.class);
        type(forgot, R.id.edt_email, "demo@example.com");
        forgot.findViewById(R.id.btn_reset_password).performClick();
        waitFor(forgot::isFinishing);
        assertEquals("Password reset instructions have been sent to your email", toast());
    }

    @Test
    public void signInRefusesWrongPasswordAndInvalidEmail() {
        SignInActivity signIn = openSignIn(openBranch("Central Kitchen"));
        // "demo@" fails the email check on the device itself, so the field shows an error and no
        // toast appears.
        submitSignIn(signIn, "demo@", "secret1");
        assertEquals("Enter valid email", ((EditText) signIn.findViewById(R.id.edt_email)).getError());
        assertNull(toast());
        submitSignIn(signIn, "demo@example.com", "wrongpw");
        // A wrong password is only known once the server replies, so the test waits for that toast
        // instead of checking right away.
        waitFor(() -> "Invalid email or password".equals(toast()));
        assertFalse(signIn.isFinishing());
        // The failed attempt must leave the screen open and no user stored.
        assertFalse(UserPreference.getInstance(app).isUserLogin());
    }

    @Test
    public void changeNameIsStoredOnServer() {
        HomeActivity home = openBranch("Central Kitchen");
        signIn(home, "demo@example.com", "secret1");
        PersonalInfoActivity info = fromProfile(home, R.id.tv_personal_info, PersonalInfoActivity.class);
        // The profile screen opens filled with the stored name.
        assertEquals("Demo User", text(decor(info), R.id.etName));
        type(info, R.id.etName, "Demo Person");
        info.findViewById(R.id.btn_save).performClick();
        waitFor(info::isFinishing);
        assertEquals("Profile updated", toast());
        assertEquals("Demo Person", UserPreference.getInstance(app).getUserData().getName());
        drawerItem(home, R.id.nav_sign_out);
        // Signing in again loads the user afresh, so the new name seen afterwards shows it was
        // saved on the server and not only locally.
        signIn(home, "demo@example.com", "secret1");
        assertEquals("Demo Person", text(decor(fromProfile(home, R.id.tv_personal_info, PersonalInfoActivity.class)), R.id.etName));
    }

    @Test
    public void changePassword() {
        HomeActivity home = openBranch("Central Kitchen");
        signIn(home, "demo@example.com", "secret1");
        ChangePasswordActivity change = fromProfile(home, R.id.tv_change_password, ChangePasswordActivity.class);
        // First a wrong current password: the screen must stay open and show the server's error.
        type(change, R.id.etCurrentPassword, "guess12");
        type(change, R.id.etNewPassword, "fresh77");
        type(change, R.id.etConfirmPassword, "fresh77");
        change.findViewById(R.id.btn_change_password).performClick();
        waitFor(() -> "Current password is incorrect".equals(toast()));
        assertFalse(change.isFinishing());
        // Only the current password is retyped; the new and confirm fields still hold "fresh77".
        type(change, R.id.etCurrentPassword, "secret1");
        change.findViewById(R.id.btn_change_password).performClick();
        waitFor(change::isFinishing);
        assertEquals("Password changed", toast());
        drawerItem(home, R.id.nav_sign_out);
        signIn(home, "demo@example.com", "fresh77");
        // Signing in with the new password reaches the same account, id "1".
        assertEquals("1", UserPreference.getInstance(app).getUserData().getId());
    }
}
