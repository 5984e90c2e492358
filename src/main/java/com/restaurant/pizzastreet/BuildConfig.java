/**
 * The app's settings, as Gradle's buildConfigField would give them.
 */
package com.restaurant.pizzastreet;

public final class BuildConfig {
  public static final String BUILD_TYPE = "debug";
  // Field from build type: debug
  public static final String BASE_URL = "http://127.0.0.1:8765/";
  // Field from build type: debug
  public static final String GOOGLE_API_URL = "http://127.0.0.1:8765/";
}
