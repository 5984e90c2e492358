/*
 * Persists session state through PreferenceHelper under fixed string keys. It stores login flags,
 * login type, coordinates, the push token, and Gson-serialized JSON for the logged-in user, the
 * selected branch and the extra pages. Each setter writes a value and the matching getter reads it
 * back, re-parsing JSON on every read, so a read sees the most recent setter call.
 * isRestaurantOpen and getDateError both depend on the stored branch's delivery hours and optional
 * break interval, so setBranchData must run before either one gives a meaningful answer.
 */
package com.restaurant.pizzastreet.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.restaurant.pizzastreet.R;
import com.restaurant.pizzastreet.api.response.BranchResponse;
import com.restaurant.pizzastreet.api.response.GetExtraPageResponse;
import com.restaurant.pizzastreet.api.response.LoginResponse;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * This class use to get sharedPreference instance
 *
 */


public class UserPreference {
    /**
     * Storage backend obtained in the constructor; every getter and setter in this class reads or
     * writes through it.
     */
    private PreferenceHelper helperPreference;
    /**
     * Kept so getDateError can resolve its string resources.
     */
    private Context mContext;

    private UserPreference(Context context) {
        mContext = context;
        helperPreference = PreferenceHelper.getInstance(context);
    }

    /**
     * Builds a new wrapper on each call instead of caching one. Separate instances see the same
     * values because they all go through the same preference store.
     */
    public static UserPreference getInstance(Context context) {
        return new UserPreference(context);
    }

    public boolean isUserLogin() {
        return helperPreference.getBoolanValue("is_user_login", false);
    }

    public void setUserLogin(boolean isUserLogin) {
        helperPreference.setValue("is_user_login", isUserLogin);
    }

    public String getLatitude() {
        // Coordinates are stored as strings, and "0" comes back until a setter has run.
        return helperPreference.getStringValue("latitude", "0");
    }

    /**
     * Saved through String.valueOf, so 12.5 is stored as "12.5", and callers must parse the string
     * back.
     */
    public void setLatitude(double latitude) {
        helperPreference.setValue("latitude", String.valueOf(latitude));
    }

    public String getLongitude() {
        return helperPreference.getStringValue("longitude", "0");
    }

    public void setLongitude(double longitude) {
        helperPreference.setValue("longitude", String.valueOf(longitude));
    }

    public String getDeviceToken() {
        return helperPreference.getStringValue("fcm_token", "");
    }

    public void setDeviceToken(String deviceToken) {
        helperPreference.setValue("fcm_token", deviceToken);
    }

    /**
     * Blanks the user_preference and user_data entries and resets the login flag. Branch data,
     * extra pages, the token and the skip-login flag are left as they are.
     */
    public void clear() {
        helperPreference.setValue("user_preference", "");
        helperPreference.setValue("user_data", "");
        setUserLogin(false);
    }

    /**
     * Same as clear, except that the user_preference entry is kept.
     */
    public void clearUserDetails() {
        helperPreference.setValue("user_data", "");
        setUserLogin(false);
    }

    /**
     * Returns null when no user JSON is stored or clear has blanked it, so callers must check for
     * null before use.
     */
    public LoginResponse.Data getUserData() {
        String userDataJson = helperPreference.getStringValue("user_data", "");
        LoginResponse.Data userData = null;

        if (!TextUtils.isEmpty(userDataJson)) {
            userData = new Gson().fromJson(userDataJson, LoginResponse.Data.class);
        }

        return userData;
    }


    public void setUserData(LoginResponse.Data userData) {
        Gson gson = new Gson();
        // The TypeToken supplies the runtime Type of LoginResponse.Data for Gson serialization.
        Type type = new TypeToken<LoginResponse.Data>() {
        }.getType();
        String gsonModelToString = gson.toJson(userData, type);
        helperPreference.setValue("user_data", gsonModelToString);
    }


    public void setBranchData(BranchResponse.BranchData branchData) {
        Gson gson = new Gson();
        String branchDataString = gson.toJson(branchData);
        helperPreference.setValue("branch_data", branchDataString);
    }

    public void setExtraPages(GetExtraPageResponse extraPages) {
        Gson gson = new Gson();
        String extraPageString = gson.toJson(extraPages);
        helperPreference.setValue("extra_pages", extraPageString);
    }


    /**
     * Decides opening from the stored branch's delivery start and end times, plus a break interval
     * when both interval fields are non-empty. Each time string is prefixed with today's date and
     * parsed with dd/MM/yyyy hh:mm a, so it must look like "10:00 AM". A close time earlier than
     * the open time means the hours cross midnight. Any parse or other exception is printed, and
     * the method then falls through to true.
     */
    public boolean isRestaurantOpen() {
        if (!TextUtils.isEmpty(getBranchData().getIntervalStart()) &&
                !TextUtils.isEmpty(getBranchData().getIntervalEnd())
        ) {
            try {
                String openTime = getBranchData().getDeleveryStartTime();
                String closeTime = getBranchData().getDeleveryEndTime();
                String intervalStart = getBranchData().getIntervalStart();
                String intervalEnd = getBranchData().getIntervalEnd();

                SimpleDateFormat currentDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                Date currentDate = new Date();
                String currentDateStr = currentDateFormat.format(currentDate);

                String openDateTimeStr = currentDateStr + " " + openTime;
                String closeDateTimeStr = currentDateStr + " " + closeTime;
                String intervalStartStr = currentDateStr + " " + intervalStart;
                String intervalEndStr = currentDateStr + " " + intervalEnd;

                SimpleDateFormat inputDateTimeFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.ENGLISH);
                Date openDateTime = inputDateTimeFormat.parse(openDateTimeStr);
                Date closeDateTime = inputDateTimeFormat.parse(closeDateTimeStr);
                Date intervalStartDateTime = inputDateTimeFormat.parse(intervalStartStr);
                Date intervalEndDateTime = inputDateTimeFormat.parse(intervalEndStr);

                // Overnight example: open 06:00 PM and close 02:00 AM. Today's 02:00 AM is before
                // 06:00 PM, so this branch runs, and the shop counts as closed between 02:00 AM
                // and 06:00 PM.
                if (closeDateTime.before(openDateTime)) {
                    // Open overnight (past midnight)
                    if (intervalStartDateTime.before(intervalEndDateTime)) {
                        // Both orderings of the interval relative to the open time test the same
                        // two closed windows; only the order of the checks differs.
                        if (openDateTime.before(intervalStartDateTime)) {
                            // case: open time -> interval start -> midnight (12:00 AM) -> close time -> open time
                            if (currentDate.after(closeDateTime) && currentDate.before(openDateTime)) {
                                return false;
                            }
                            if (currentDate.after(intervalStartDateTime) && currentDate.before(intervalEndDateTime)) {
                                return false;
                            }
                        } else {
                            // case: interval start -> interval end -> midnight (12:00 AM) -> close time -> open time
                            if (currentDate.after(intervalStartDateTime) && currentDate.before(intervalEndDateTime)) {
                                return false;
                            }
                            if (currentDate.after(closeDateTime) && currentDate.before(openDateTime)) {
                                return false;
                            }
                        }
                    } else {
                        // case: interval end -> interval start -> midnight (12:00 AM) -> close time -> open time
                        if (currentDate.before(intervalEndDateTime) || currentDate.after(intervalStartDateTime)) {
                            return false;
                        }

                        if (currentDate.after(closeDateTime) && currentDate.before(openDateTime)) {
                            return false;
                        }
                    }
                } else {
                    // Opens and closes on the same day
                    if (currentDate.before(openDateTime) || currentDate.after(closeDateTime)) {
                        return false;
                    }

                    // case: interval start -> interval end
                    if (currentDate.after(intervalStartDateTime) && currentDate.before(intervalEndDateTime)) {
                        return false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Upper-casing lets lower-case am/pm markers parse against the English pattern;
                // the interval branch above does not do this.
                String openTime = getBranchData().getDeleveryStartTime().toUpperCase();
                String closeTime = getBranchData().getDeleveryEndTime().toUpperCase();

                SimpleDateFormat currentDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                Date currentDate = new Date();
                String currentDateStr = currentDateFormat.format(currentDate);

                String openDateTimeStr = currentDateStr + " " + openTime;
                String closeDateTimeStr = currentDateStr + " " + closeTime;

                SimpleDateFormat inputDateTimeFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.ENGLISH);
                Date openDateTime = inputDateTimeFormat.parse(openDateTimeStr);
                Date closeDateTime = inputDateTimeFormat.parse(closeDateTimeStr);

                if (closeDateTime.before(openDateTime)) {
                    // Open overnight (past midnight)
                    if (currentDate.after(closeDateTime) && currentDate.before(openDateTime)) {
                        return false;
                    }
                } else {
                    // Opens and closes on the same day
                    return !currentDate.before(openDateTime) && !currentDate.after(closeDateTime);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reached when no closing check matched, which includes the overnight case outside its
        // closed window and any caught exception.
        return true;
    }

    /**
     * Re-parses the stored JSON on every call. The "{}" default yields an object with no fields
     * filled from JSON, so callers such as isRestaurantOpen get empty times rather than a null
     * object when nothing was stored.
     */
    public BranchResponse.BranchData getBranchData() {
        Gson gson = new Gson();
        String branchDataString = helperPreference.getStringValue("branch_data", "{}");
        BranchResponse.BranchData branchData = gson.fromJson(branchDataString, BranchResponse.BranchData.class);
        return branchData;
    }

    public GetExtraPageResponse getExtraPages() {
        Gson gson = new Gson();
        String extraPageString = helperPreference.getStringValue("extra_pages", "{}");
        GetExtraPageResponse extraPage = gson.fromJson(extraPageString, GetExtraPageResponse.class);
        return extraPage;
    }

    /**
     * Returns "" rather than null when no branch is stored or the stored branch has no id.
     */
    public String getBranchId() {
        String branchId = "";
        Gson gson = new Gson();
        String branchDataString = helperPreference.getStringValue("branch_data", "{}");
        BranchResponse.BranchData branchData = gson.fromJson(branchDataString, BranchResponse.BranchData.class);
        if (branchData != null && branchData.getId() != null) {
            branchId = branchData.getId();
        }

        return branchId;
    }

    public boolean getIsUserSkipLogin() {
        return helperPreference.getBoolanValue("is_user_skip_login", false);
    }

    public void setIsUserSkipLogin(boolean isUserSkipLogin) {
        helperPreference.setValue("is_user_skip_login", isUserSkipLogin);
    }

    public void setIsSocialLogin(boolean isSocialLogin) {
        // This entry uses an upper-case key, unlike the others, so any reader must use the same
        // spelling.
        helperPreference.setValue("IS_SOCIAL_LOGIN", isSocialLogin);
    }

    public boolean isSocialLogin() {
        return helperPreference.getBoolanValue("IS_SOCIAL_LOGIN", false);
    }

    /**
     * Returns 0 when no login type has been saved.
     */
    public int getLoginType() {
        return helperPreference.getIntValue("login_type", 0);
    }

    public void setLoginType(int loginType) {
        helperPreference.setValue("login_type", loginType);
    }

    /**
     * Builds the shop-closed message. With a break interval, the multiple-slot string gets start,
     * interval start, interval end and end time in that order. Otherwise the single-slot string
     * gets only start and end. Each argument re-reads the branch data through a fresh instance.
     */
    public String getDateError() {
        if (!TextUtils.isEmpty(getBranchData().getIntervalStart()) &&
                !TextUtils.isEmpty(getBranchData().getIntervalEnd())
        ) {
            return mContext.getString(R.string.str_shop_closed_multiple,
                    getInstance(mContext).getBranchData().getDeleveryStartTime(),
                    getInstance(mContext).getBranchData().getIntervalStart(),
                    getInstance(mContext).getBranchData().getIntervalEnd(),
                    getInstance(mContext).getBranchData().getDeleveryEndTime());
        }

        return mContext.getString(R.string.str_shop_closed_single,
                getInstance(mContext).getBranchData().getDeleveryStartTime(),
                (getInstance(mContext).getBranchData().getDeleveryEndTime()));
    }
}
