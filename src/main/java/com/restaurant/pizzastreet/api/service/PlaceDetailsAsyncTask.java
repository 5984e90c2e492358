/*
 * Looks up a Google place id through the Place Details web service and turns the reply into a
 * PlaceDetails address. doInBackground builds the request URL and fetches the body as one string
 * through getDetailsURL. onPostExecute then parses that string with Gson on the UI thread and
 * sorts each address component by its type into street, city, postal code, state or country. It
 * adds the coordinates and passes the result to the AddressListener. The context, place id and
 * listener are fixed in the constructor, and the arguments given to execute are ignored.
 */
package com.restaurant.pizzastreet.api.service;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.restaurant.pizzastreet.BuildConfig;
import com.restaurant.pizzastreet.R;
import com.restaurant.pizzastreet.api.response.PlaceDetails;
import com.restaurant.pizzastreet.api.response.placedetails.AddressComponent;
import com.restaurant.pizzastreet.api.response.placedetails.Location;
import com.restaurant.pizzastreet.api.response.placedetails.PlaceDetailsResponse;
import com.restaurant.pizzastreet.api.response.placedetails.Result;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Locale;

public class PlaceDetailsAsyncTask extends AsyncTask<String, Void, String[]> {

    private final String mTag = PlaceDetailsAsyncTask.class.getSimpleName();
    private Context mContext = null;
    private String mPlaceId = "";

    private AddressListener mAddressListener = null;

    /**
     * The context is kept only to read the API key string resource. The listener is called at most
     * once, from onPostExecute.
     */
    public PlaceDetailsAsyncTask(Context context, String placeId,
                                 AddressListener addressListener) {
        super();
        this.mContext = context;
        this.mPlaceId = placeId;
        mAddressListener = addressListener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Always returns a one-element array: the reply body, or "error" when building the URL throws.
     * The params passed to execute are never read.
     */
    @Override
    protected String[] doInBackground(String... params) {
        String[] response;
        try {
            String place_details_url = String.format(Locale.US, BuildConfig.GOOGLE_API_URL +
                            "maps/api/place/details/json?placeid=%1$s&key=%2$s",
                    mPlaceId, mContext.getString(R.string.place_api_key));
            response = new String[]{getDetailsURL(place_details_url)};
        } catch (Exception e) {
            response = new String[]{"error"};
        }
        return response;
    }

    /**
     * Runs on the UI thread, so the listener is invoked there as well. Nothing reaches the
     * listener unless Gson yields a response with a non-null result. An empty reply from a failed
     * fetch parses to null and is dropped.
     */
    @Override
    protected void onPostExecute(String... result) {
        String street = "";
        String additionalStreet = "";
        PlaceDetails place = new PlaceDetails();
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        PlaceDetailsResponse placeDetailsResponse = gson.fromJson(result[0],
                PlaceDetailsResponse.class);
        if (placeDetailsResponse != null && placeDetailsResponse.getmResult() != null) {
            Result resultPlace = placeDetailsResponse.getmResult();
            List<AddressComponent> addressComponentList = resultPlace.getmAddressComponents();
            if (addressComponentList != null) {
                // The if-else chain files each component under its first matching type, in this
                // order. So a part tagged both sublocality and locality counts only as
                // sublocality.
                for (int i = 0; i < addressComponentList.size(); i++) {
                    AddressComponent addressComponent = addressComponentList.get(i);

                    // A street_number or premise starts the street and replaces any earlier value.
                    // The route branch then appends to it.
                    if (addressComponent.getmTypes().contains("street_number") ||
                            addressComponent.getmTypes().contains("premise")) {
                        street = addressComponent.getmLongName();
                    } else if (addressComponent.getmTypes().contains("route")) {
                        // Appends the route after the number, e.g. "12" then "Main St" gives "12,
                        // Main St". When no number came first, the route stands alone.
                        street = (street.isEmpty() ? "" : street.concat(", ")).concat(addressComponent.getmLongName());
                    } else if (addressComponent.getmTypes().contains("sublocality")) {
                        if (additionalStreet.trim().isEmpty()) {
                            additionalStreet = addressComponent.getmLongName();
                        }
                        else {
                            additionalStreet = additionalStreet.concat(",").concat(addressComponent.getmLongName());
                        }
                    } else if (addressComponent.getmTypes().contains("locality")) {
                        place.setmCityName(addressComponent.getmLongName());
                    } else if (addressComponent.getmTypes().contains("postal_code")) {
                        place.setmZipCode(addressComponent.getmLongName());
                    } else if (addressComponent.getmTypes().contains("administrative_area_level_1")) {
                        // State and country each keep both forms: the short name becomes the code
                        // and the long name becomes the name.
                        place.setmStateCode(addressComponent.getmShortName());
                        place.setmStateName(addressComponent.getmLongName());
                    } else if (addressComponent.getmTypes().contains("country")) {
                        place.setmCountryName(addressComponent.getmLongName());
                        place.setmCountryCode(addressComponent.getmShortName());
                    }
                }
            }

            // Callers get "" rather than null when no postal_code component was present. City,
            // state and country get no such default.
            if(place.getmZipCode() == null) {
                place.setmZipCode("");
            }

            // The same street string also serves as the first address line.
            place.setmStreet(street);
            place.setmAddressLine1(street);

            // The coordinates come from geometry.location and are stored as strings through
            // String.valueOf.
            Location location = resultPlace.getmGeometry().getmLocation();
            place.setmLatitude(String.valueOf(location.getmLat()));
            place.setmLongitude(String.valueOf(location.getmLng()));

            mAddressListener.submitAddress(place);
        }
    }

    /**
     * Makes a blocking HTTP request with 15-second connect and read timeouts. Lines are appended
     * with no separator, so the body comes back without its line breaks. A non-200 status or any
     * exception returns "", which onPostExecute then drops.
     */
    public String getDetailsURL(String url) {
        String urlString = "";
        try {
            URL urlObj = new URL(url);
            HttpURLConnection conn;

            conn = (HttpURLConnection) urlObj.openConnection();

            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);

            conn.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded");

            conn.setDoOutput(true);

            if (conn.getResponseCode() == 200) { //Read the response
                BufferedReader br = new BufferedReader(new InputStreamReader(
                        (conn.getInputStream())));
                String output;
                while ((output = br.readLine()) != null) {
                    urlString += output;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return urlString;
    }
}
