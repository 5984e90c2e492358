/*
 * Reads and writes typed values in one private SharedPreferences file whose name comes from
 * Constant.USER_PREFERENCES.USER_PREFERENCE. getInstance builds a new wrapper on every call, but
 * each one opens the same file, so a value written through one is seen by the others. Every write
 * and clear uses apply, which updates memory at once and saves to disk in the background.
 */
package com.restaurant.pizzastreet.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.restaurant.pizzastreet.constant.Constant;

/**
 * Wrapper over the "user_preference" SharedPreferences file.
 */
public class PreferenceHelper {
    private SharedPreferences mPreferences;

    private PreferenceHelper(Context context) {
        mPreferences = context.getSharedPreferences(Constant.USER_PREFERENCES.USER_PREFERENCE, Context.MODE_PRIVATE);
    }

    public static PreferenceHelper getInstance(Context context) {
        return new PreferenceHelper(context);
    }

    public String getStringValue(String key, String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }

    public boolean getBoolanValue(String key, boolean defaultValue) {
        return mPreferences.getBoolean(key, defaultValue);
    }

    public int getIntValue(String key, int defaultValue) {
        return mPreferences.getInt(key, defaultValue);
    }

    public void setValue(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public void setValue(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public void setValue(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    /**
     * Removes every stored value.
     */
    public void clear() {
        mPreferences.edit().clear().apply();
    }
}
