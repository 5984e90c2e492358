package com.restaurant.pizzastreet;

import android.widget.CheckBox;
import android.widget.EditText;

import com.restaurant.pizzastreet.activity.ChangePasswordActivity;
import com.restaurant.pizzastreet.activity.ForgotPasswordActivity;
import com.restaurant.pizzastreet.activity.HomeActivity;
import com.restaurant.pizzastreet.activity.PersonalInfoActivity;
import com.restaurant.pizzastreet.activity.ProfileActivity;
import com.restaurant.pizzastreet.activity.SignInActivity;
import com.restaurant.pizzastreet.activity.SignUpActivity;
import com.restaurant.pizzastreet.utils.UserPreference;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AccountTest extends CustomerCase {

    @Test
    public void signInRemembersCredentials() {
        HomeActivity home = home();
        drawer(home, R.id.nav_sign_in);
        SignInActivity signIn = nextActivity(home, SignInActivity.class);
        ((CheckBox) signIn.findViewById(R.id.cb_remember)).setChecked(true);
        submitSignIn(signIn, "demo@example.com", "secret1");
        waitFor(signIn::isFinishing);
        assertEquals("Login successful", toast());
        assertEquals("Demo User", UserPreference.getInstance(app).getUserData().getName());
        drawer(home, R.id.nav_sign_out);
        assertTrue(menu(home).findItem(R.id.nav_sign_in).isVisible());
        drawer(home, R.id.nav_sign_in);
        SignInActivity again = nextActivity(home, SignInActivity.class);
        assertEquals("demo@example.com", field(again, R.id.edt_email));
        assertEquals("secret1", field(again, R.id.edt_password));
    }

    @Test
    public void signUpThenSignIn() {
        HomeActivity home = home();
        drawer(home, R.id.nav_sign_in);
        SignInActivity signIn = nextActivity(home, SignInActivity.class);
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
        submitSignIn(signIn, "nova@example.com", "novapass");
        waitFor(signIn::isFinishing);
        assertEquals("4", UserPreference.getInstance(app).getUserData().getId());
        assertEquals("Nova Reed", UserPreference.getInstance(app).getUserData().getName());
    }

    @Test
    public void forgotPasswordForKnownEmail() {
        HomeActivity home = home();
        drawer(home, R.id.nav_sign_in);
        SignInActivity signIn = nextActivity(home, SignInActivity.class);
        signIn.findViewById(R.id.tv_forgot_password).performClick();
        ForgotPasswordActivity forgot = nextActivity(signIn, ForgotPasswordActivity.class);
        type(forgot, R.id.edt_email, "demo@example.com");
        forgot.findViewById(R.id.btn_reset_password).performClick();
        waitFor(forgot::isFinishing);
        assertEquals("Password reset instructions have been sent to your email", toast());
    }

    @Test
    public void signInRefusesWrongPasswordAndInvalidEmail() {
        HomeActivity home = home();
        drawer(home, R.id.nav_sign_in);
        SignInActivity signIn = nextActivity(home, SignInActivity.class);
        submitSignIn(signIn, "demo@", "secret1");
        assertEquals("Enter valid email", ((EditText) signIn.findViewById(R.id.edt_email)).getError());
        assertNull(toast());
        submitSignIn(signIn, "demo@example.com", "wrongpw");
        waitFor(() -> "Invalid email or password".equals(toast()));
        assertFalse(signIn.isFinishing());
        assertFalse(UserPreference.getInstance(app).isUserLogin());
    }

    @Test
    public void changeNameIsStoredOnServer() {
        HomeActivity home = home();
        signIn(home, "demo@example.com", "secret1");
        PersonalInfoActivity info = personalInfo(home);
        assertEquals("Demo User", field(info, R.id.etName));
        type(info, R.id.etName, "Demo Person");
        info.findViewById(R.id.btn_save).performClick();
        waitFor(info::isFinishing);
        assertEquals("Profile updated", toast());
        assertEquals("Demo Person", UserPreference.getInstance(app).getUserData().getName());
        drawer(home, R.id.nav_sign_out);
        signIn(home, "demo@example.com", "secret1");
        assertEquals("Demo Person", field(personalInfo(home), R.id.etName));
    }

    @Test
    public void changePassword() {
        HomeActivity home = home();
        signIn(home, "demo@example.com", "secret1");
        drawer(home, R.id.nav_profile);
        ProfileActivity profile = nextActivity(home, ProfileActivity.class);
        profile.findViewById(R.id.tv_change_password).performClick();
        ChangePasswordActivity change = nextActivity(profile, ChangePasswordActivity.class);
        type(change, R.id.etCurrentPassword, "guess12");
        type(change, R.id.etNewPassword, "fresh77");
        type(change, R.id.etConfirmPassword, "fresh77");
        change.findViewById(R.id.btn_change_password).performClick();
        waitFor(() -> "Current password is incorrect".equals(toast()));
        assertFalse(change.isFinishing());
        type(change, R.id.etCurrentPassword, "secret1");
        change.findViewById(R.id.btn_change_password).performClick();
        waitFor(change::isFinishing);
        assertEquals("Password changed", toast());
        drawer(home, R.id.nav_sign_out);
        signIn(home, "demo@example.com", "fresh77");
        assertEquals("1", UserPreference.getInstance(app).getUserData().getId());
    }

    private static PersonalInfoActivity personalInfo(HomeActivity home) {
        drawer(home, R.id.nav_profile);
        ProfileActivity profile = nextActivity(home, ProfileActivity.class);
        profile.findViewById(R.id.tv_personal_info).performClick();
        return nextActivity(profile, PersonalInfoActivity.class);
    }
}
