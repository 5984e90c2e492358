/*
 * Shared constant values: preference keys, intent extra keys, API status codes, activity request
 * codes and device type strings.
 */
package com.restaurant.pizzastreet.constant;

public class Constant {
    /**
     * Format string for String.format with two positional arguments: the place id first, then the
     * API key.
     */
    public static final String PLACEID_API = "https://maps.googleapis.com/maps/api/place/details/json?placeid=%1$s&key=%2$s";
    public static final String BRANCH_DATA = "branch_data";
    public static final String BRANCH_ID = "branch_id";
    public static final String MULTIPLE_BRANCHES = "multiple_branches";
    public static final String EXTRA_PAGES = "extra_pages";


    /**
     * Preference key that CartPreference reads and writes the cart JSON under.
     */
    public interface CART_PREFERENCES {
        String CART_DATA = "cart_data";
    }

    public interface LOGIN_PREF {
        String EMAIL = "email";
        String PASS = "pass";
    }

    public interface USER_PREFERENCES {
        String USER_PREFERENCE = "user_preference";
        String IS_USER_LOGIN = "is_user_login";
        String IS_USER_SKIP_LOGIN = "is_user_skip_login";
        String LOGIN_TPYE = "login_type";
        String IS_SOCIAL_LOGIN = "IS_SOCIAL_LOGIN";
        String USER_DATA = "user_data";
        String CONSTANT_FCM_TOKEN = "fcm_token";
        String LATITUDE = "latitude";
        String LONGITUDE = "longitude";


    }

    public interface Extra {
        /**
         * Extra keys are prefixed with this class's package name, so DATA is
         * "com.restaurant.pizzastreet.constant.DATA".
         */
        String PACKAGE_NAME = Constant.class.getPackage().getName();
        String DATA = PACKAGE_NAME + ".DATA";
        String CART_DATA = PACKAGE_NAME + ".CARTDATA";
        String TITLE = PACKAGE_NAME + ".TITLE";
        String URL = PACKAGE_NAME + ".URL";
        String POS_FROM_LIST = PACKAGE_NAME + ".POS";
        String ADDRESS = PACKAGE_NAME + ".ADDR";
        String ADDRESS_SELECTION_MODE = PACKAGE_NAME + ".ADDR_SELECTION_MODE";
        String FINAL_PRICE = PACKAGE_NAME + ".FINAL_PRICE";
        String ORDER_DETAILS = PACKAGE_NAME + ".ORDER_DETAILS";
        String SPECIAL_INSTRUCTIONS = PACKAGE_NAME + ".SPECIAL_INSTRUCTIONS";
    }


    /**
     * API status values are strings, so they must be compared as text, not as numbers.
     */
    public interface API_STATUS {
        String SUCCESS = "1";
        String FAILURE = "0";
    }

    /**
     * Each code is distinct, so a result handler can tell which request a returned result belongs
     * to.
     */
    public interface REQUEST_CODES {
        int REQUEST_LOCATION = 764;
        int PLACE_PICKER_REQUEST = 222;
        int REQUEST_CODE_SIGN_IN = 621;
        int REQUEST_CODE_SIGN_UP = 622;
        int REQUEST_CODE_ADD_ADDRESS = 721;
        int SELECT_ADDRESS = 722;
        int REQUEST_CHECKOUT = 786;
        int REQUEST_LOCATION_TASK = 754;
    }

    public interface DEVICE_TYPE {
        String IOS = "ios";
        String ANDROID = "android";
    }

}
