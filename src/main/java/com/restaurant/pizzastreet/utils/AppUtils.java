/*
 * Static helpers for screens: a two-button dialog that reports the pressed button to an
 * OnDialogClickListener, hiding the soft keyboard, checks on email, password, name and mobile
 * input, and an InputFilter that strips characters a name may not hold. isValidName and the filter
 * both use isNameChar, so the characters a name field accepts while typing are the same ones
 * validation accepts later.
 */
package com.restaurant.pizzastreet.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.restaurant.pizzastreet.listener.OnDialogClickListener;

public class AppUtils {

    private AppUtils() {
    }

    /**
     * Shows a dialog with the given positive button and a Cancel button; the listener receives
     * OnDialogClickListener.BUTTON_POSITIVE or BUTTON_NEGATIVE.
     */
    public static void showDialog(Context context, String title, String msg, String positiveText,
                                  final OnDialogClickListener listener) {
        // setCancelable(false) stops the back key or an outside tap from closing the dialog, so
        // the user has to close it with one of the two buttons.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onDialogClick(dialog, OnDialogClickListener.BUTTON_POSITIVE);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onDialogClick(dialog, OnDialogClickListener.BUTTON_NEGATIVE);
                    }
                })
                .show();
    }

    public static void hideSoftKeyboard(Activity activity) {
        // When no view has focus, the decor view's token is used instead; it belongs to the same
        // window, so the keyboard still hides.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * At least 6 characters.
     */
    public static boolean isValidPassword(String password) {
        // Only the length counts: "secret1" (7 characters) passes and "abc12" (5) fails. Spaces
        // and the kinds of characters are not checked.
        return password != null && password.length() >= 6;
    }

    /**
     * Letters and spaces only; an empty name is valid only when allowEmpty is true.
     */
    public static boolean isValidName(String name, boolean allowEmpty) {
        // A name that is only whitespace counts as empty, so "   " returns allowEmpty.
        if (name == null || name.trim().isEmpty()) {
            return allowEmpty;
        }
        // The untrimmed name is scanned, which works because spaces are allowed. "Nova Reed"
        // passes, and "Nova2" fails at '2'.
        for (int i = 0; i < name.length(); i++) {
            if (!isNameChar(name.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 10 to 13 digits, optionally preceded by '+'.
     */
    public static boolean isMobileNumber(String number) {
        // The number is trimmed before matching. "5550100009" (10 digits) and "+915550100009" (12
        // digits) pass; 9 digits fail, and so do spaces or dashes inside the number.
        return number != null && number.trim().matches("\\+?[0-9]{10,13}");
    }

    /**
     * Drops every typed or pasted character that isValidName would reject.
     */
    public static InputFilter getNameFilters() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only the inserted range of source is examined; dest, the text already in the
                // field, is left alone.
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    if (isNameChar(source.charAt(i))) {
                        kept.append(source.charAt(i));
                    }
                }
                // Returning null tells the framework to accept the input as it is; any other
                // return replaces the input. For example, pasting "Ann3e" inserts "Anne", while
                // "Ann" returns null.
                return kept.length() == end - start ? null : kept.toString();
            }
        };
    }

    private static boolean isNameChar(char c) {
        // Character.isLetter accepts letters of any script, not only A to Z.
        return Character.isLetter(c) || c == ' ';
    }
}
