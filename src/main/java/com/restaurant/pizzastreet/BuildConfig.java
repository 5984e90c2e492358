/**
 * Automatically generated file. DO NOT MODIFY
 */
package com.restaurant.pizzastreet;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.restaurant.pizzastreet";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  // Field from build type: debug
  public static final String BASE_URL = "http://127.0.0.1:8765/";
  // Field from build type: debug
  public static final String GOOGLE_API_URL = "http://127.0.0.1:8765/";
}
