/*
 * Stand-in for the restaurant's server and Google's web services (Distance Matrix, Place Details).
 * Keeps its data in memory, seeded from stubs/server/seed.json; serves stubs/server/images/.
 */
package com.restaurant.pizzastreet.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Serves every path through one HTTP context on the loopback address. Each non-image request runs
 * route while holding this object's lock, and reset takes the same lock. So the in-memory database
 * db is read and changed by one request at a time, and reset replaces it only between requests.
 */
public class StubServer {

    private static final Gson GSON = new Gson();
    /**
     * Taken from the system property stubserver.dir, defaulting to stubs/server; seed.json and the
     * images folder are read from under it.
     */
    private final File dir;
    /**
     * Kept as text so that reset can rebuild db from it any number of times without reading the
     * file again.
     */
    private final String seedText;
    private final HttpServer server;
    /**
     * Built from the port actually bound, so when port 0 is passed it names the port the system
     * picked; image lists send it as image_url.
     */
    private final String imageUrl;
    /**
     * Holds the whole data set as one JSON object whose keys (branches, users, orders, addresses
     * and so on) hold arrays or per-branch objects of arrays; route changes it in place.
     */
    private JsonObject db;

    /**
     * Turns an IOException from reading seed.json or binding the port into an
     * UncheckedIOException.
     */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private StubServer(int port) throws IOException {
        dir = new File(System.getProperty("stubserver.dir", "stubs/server"));
        seedText = new String(Files.readAllBytes(new File(dir, "seed.json").toPath()), StandardCharsets.UTF_8);
        // Runs before the server starts, so db is set before any request can arrive.
        reset();
        // A backlog of 0 asks HttpServer for the system default queue length.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        imageUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/images/";
        server.createContext("/", this::handle);
        server.start();
    }

    public synchronized void reset() {
        // Parsing the seed again gives a fresh object tree, so everything earlier requests added
        // or changed is dropped; contact_emails is then set to a new empty array whatever the seed
        // holds.
        db = GSON.fromJson(seedText, JsonObject.class);
        db.add("contact_emails", new JsonArray());
    }

    public void stop() {
        // A delay of 0 stops the server without waiting for open exchanges to finish.
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            byte[] in = readAll(ex.getRequestBody());
            if (path.startsWith("/images/")) {
                String name = path.substring("/images/".length());
                File f = new File(dir, "images/" + name);
                // A name containing a slash or ".." is rejected, so only files directly inside
                // images are served; the exception is answered with 404 by the catch below.
                if (name.contains("/") || name.contains("..") || !f.isFile()) throw new IllegalArgumentException("No such image");
                out = Files.readAllBytes(f.toPath());
                // Every image is labelled image/png, whatever the file holds.
                type = "image/png";
            } else {
                String text = new String(in, StandardCharsets.UTF_8).trim();
                // An empty body becomes an empty object, so every s lookup on it gives "". A body
                // that is not a JSON object makes fromJson throw, which gives 500.
                JsonObject body = text.isEmpty() ? new JsonObject() : GSON.fromJson(text, JsonObject.class);
                JsonObject res;
                synchronized (this) {
                    res = route(path, query(ex.getRequestURI().getRawQuery()), body);
                }
                // Null comes back only from route's default case, meaning the path matched no
                // handler.
                if (res == null) {
                    code = 404;
                    res = fail("Unknown path " + path);
                }
                out = res.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            // Failures on image paths give 404 and all others 500. The body is a fail object with
            // the exception message, or the text "null" when the exception has no message.
            code = path.startsWith("/images/") ? 404 : 500;
            out = fail(String.valueOf(e.getMessage())).toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        // The length is known in advance, so the response is sent with a fixed Content-Length
        // rather than chunked.
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * Picks a handler by exact path. Most handlers read the JSON body b, but some read the decoded
     * query q instead. Replies are built with ok or fail (boolean status), invalidUser (status
     * "-1") or, for the two Google paths, a string status such as OK.
     */
    private JsonObject route(String path, Map<String, String> q, JsonObject b) {
        switch (path) {
            case "/getBranch.php":
                return list(db.getAsJsonArray("branches"));
            case "/getcategorydata.php":
                return images(perBranch("categories", s(b, "branch_id")));
            case "/getSlider.php":
                return images(perBranch("sliders", s(b, "branch_id")));
            case "/getImage.php":
                return images(perBranch("galleries", s(b, "branch_id")));
            case "/getPageImage.php":
                // page_galleries is keyed by the gallery_id query parameter. An unknown or absent
                // id gives an empty list.
                return images(orEmpty(db.getAsJsonObject("page_galleries").get(q.getOrDefault("gallery_id", ""))));
            case "/getExtraPages.php":
                // Unlike the other per-branch lists, this one takes branch_id from the query
                // string, not the body.
                return list(perBranch("extra_pages", q.getOrDefault("branch_id", "")));
            case "/getDistanceDetail.php":
                return list(perBranch("delivery_bands", s(b, "branch_id")));
            case "/getCoupan.php": {
                JsonArray offers = new JsonArray();
                for (JsonElement e : perBranch("offers", s(b, "branch_id"))) {
                    JsonObject o = new JsonObject();
                    // Only these four fields are copied, so min_order_amount, amount and
                    // coupon_type are not sent. A key missing from an offer is added as JSON null.
                    for (String k : new String[]{"offer_name", "description", "offer_code", "coupan_validity"}) o.add(k, e.getAsJsonObject().get(k));
                    offers.add(o);
                }
                return list(offers);
            }
            case "/getReview.php": {
                JsonArray reviews = new JsonArray();
                for (JsonElement e : db.getAsJsonArray("reviews")) {
                    if (!s(e.getAsJsonObject(), "branch_id").equals(s(b, "branch_id"))) continue;
                    // The stored review is copied before branch_id is removed, so db keeps the
                    // field.
                    JsonObject r = e.getAsJsonObject().deepCopy();
                    r.remove("branch_id");
                    reviews.add(r);
                }
                return list(reviews);
            }
            case "/add_review.php": {
                // The reviewer's name is copied from the user record now, so a later profile
                // update does not change existing reviews.
                JsonObject u = user(s(b, "user_id"));
                if (u == null) return invalidUser();
                JsonArray reviews = db.getAsJsonArray("reviews");
                JsonObject r = new JsonObject();
                r.addProperty("id", nextId(reviews, "id"));
                r.addProperty("branch_id", s(b, "branch_id"));
                r.addProperty("user_id", s(u, "id"));
                r.addProperty("name", s(u, "name"));
                r.addProperty("rating", s(b, "rating"));
                r.addProperty("review", s(b, "review"));
                r.addProperty("created_at", now());
                reviews.add(r);
                return ok("Thank you for your review");
            }
            case "/submit_contact_email.php": {
                // The phone is sent only when given; the other fields always.
                for (String k : new String[]{"customer_name", "email", "comment", "branch", "rest_id"}) {
                    // Only these five query fields are required. The message is built from the
                    // key, so a blank customer_name gives "Please fill in the customer name".
                    if (q.getOrDefault(k, "").trim().isEmpty()) return fail("Please fill in the " + k.replace('_', ' '));
                }
                boolean knownBranch = false;
                // Checks every branch with OR; q.get("branch") is non-null here because the loop
                // above required it.
                for (JsonElement e : db.getAsJsonArray("branches")) knownBranch |= s(e.getAsJsonObject(), "id").equals(q.get("branch"));
                if (!knownBranch) return fail("Unknown branch");
                JsonObject m = new JsonObject();
                // Every query parameter is stored as given, including phone and any extra keys.
                for (Map.Entry<String, String> e : q.entrySet()) m.addProperty(e.getKey(), e.getValue());
                db.getAsJsonArray("contact_emails").add(m);
                return ok("Thank you " + q.get("customer_name") + ", we will contact you soon");
            }
            case "/signup.php": {
                String email = s(b, "email").trim().toLowerCase(Locale.US);
                if (userByEmail(email) != null) return fail("Email already registered");
                JsonArray users = db.getAsJsonArray("users");
                JsonObject u = new JsonObject();
                u.addProperty("id", nextId(users, "id"));
                u.addProperty("name", s(b, "name"));
                u.addProperty("email", email);
                // The body's phone_number is stored under mobile_number.
                u.addProperty("mobile_number", s(b, "phone_number"));
                u.addProperty("password", s(b, "password"));
                users.add(u);
                return ok("Registration successful, please sign in");
            }
            case "/login.php": {
                // Unknown email and wrong password give the same message; the password must match
                // exactly, including case.
                JsonObject u = userByEmail(s(b, "email"));
                if (u == null || !s(u, "password").equals(s(b, "password"))) return fail("Invalid email or password");
                // The reply gets a copy with password removed, while the stored user keeps it.
                JsonObject data = u.deepCopy();
                data.remove("password");
                JsonObject r = ok("Login successful");
                r.add("data", data);
                return r;
            }
            case "/forgot_password.php":
                // Only reports whether the email is registered; nothing in db changes.
                return userByEmail(s(b, "email")) != null
                        ? ok("Password reset instructions have been sent to your email") : fail("Email not registered");
            case "/update_profile.php": {
                JsonObject u = user(s(b, "user_id"));
                if (u == null) return invalidUser();
                // Only the name changes. A body without name sets it to "".
                u.addProperty("name", s(b, "name"));
                return ok("Profile updated");
            }
            case "/update_password.php": {
                JsonObject u = user(s(b, "user_id"));
                if (u == null) return invalidUser();
                if (!s(u, "password").equals(s(b, "current_password"))) return fail("Current password is incorrect");
                u.addProperty("password", s(b, "new_password"));
                return ok("Password changed");
            }
            case "/fetch_address.php": {
                // The user id comes from the query key id.
                String userId = q.getOrDefault("id", "");
                if (user(userId) == null) return invalidUser();
                JsonArray list = new JsonArray();
                for (JsonElement e : db.getAsJsonArray("addresses")) {
                    JsonObject a = e.getAsJsonObject();
                    if (!s(a, "user_id").equals(userId)) continue;
                    JsonObject c = a.deepCopy();
                    // Joins three stored fields with commas: address "12 Main St", landmark "" and
                    // location "Downtown" give "12 Main St, , Downtown".
                    c.addProperty("user_address", s(a, "address") + ", " + s(a, "landmark") + ", " + s(a, "location"));
                    list.add(c);
                }
                return list(list);
            }
            case "/add_address.php":
                return manageAddress(b);
            case "/apply_coupon.php":
                return applyCoupon(b);
            case "/add_order.php": {
                // user_id is optional, so guest orders are accepted; a non-empty id must belong to
                // a known user.
                if (!s(b, "user_id").isEmpty() && user(s(b, "user_id")) == null) return invalidUser();
                JsonArray orders = db.getAsJsonArray("orders");
                // The whole body is stored. cart is replaced by its cart_items as items (an empty
                // array when absent or not an array), and total is copied to order_total. A cart
                // that is not an object throws and gives 500.
                JsonObject o = b.deepCopy();
                o.remove("cart");
                o.add("items", orEmpty(b.has("cart") ? b.getAsJsonObject("cart").get("cart_items") : null));
                o.addProperty("order_id", nextId(orders, "order_id"));
                o.addProperty("order_total", s(b, "total"));
                o.addProperty("order_at", now());
                orders.add(o);
                JsonObject data = new JsonObject();
                data.addProperty("order_id", s(o, "order_id"));
                JsonObject r = ok("Order placed successfully");
                r.add("data", data);
                return r;
            }
            case "/order_history.php": {
                String userId = s(b, "user_id");
                if (user(userId) == null) return invalidUser();
                JsonArray orders = db.getAsJsonArray("orders");
                JsonArray list = new JsonArray();
                // Walks backwards because orders are appended, so the newest order comes first.
                for (int i = orders.size() - 1; i >= 0; i--) {
                    if (s(orders.get(i).getAsJsonObject(), "user_id").equals(userId)) list.add(orders.get(i).deepCopy());
                }
                return list(list);
            }
            case "/maps/api/distancematrix/json":
                return distance(q);
            case "/maps/api/place/details/json": {
                for (JsonElement e : db.getAsJsonArray("places")) {
                    // Mimics the Google Places Details reply. An unknown or missing placeid gives
                    // status NOT_FOUND with no result.
                    if (s(e.getAsJsonObject(), "place_id").equals(q.getOrDefault("placeid", ""))) {
                        JsonObject r = new JsonObject();
                        r.add("html_attributions", new JsonArray());
                        r.add("result", e.deepCopy());
                        r.addProperty("status", "OK");
                        return r;
                    }
                }
                JsonObject r = new JsonObject();
                r.addProperty("status", "NOT_FOUND");
                return r;
            }
            default:
                return null;
        }
    }

    /**
     * Mode add creates a record with the next id. Any other mode first finds the address by id and
     * owner, then either deletes it ("delete") or updates it (any other value).
     */
    private JsonObject manageAddress(JsonObject b) {
        String userId = s(b, "user_id");
        if (user(userId) == null) return invalidUser();
        JsonArray addresses = db.getAsJsonArray("addresses");
        String mode = s(b, "mode");
        JsonObject a = null;
        if ("add".equals(mode)) {
            a = new JsonObject();
            a.addProperty("id", nextId(addresses, "id"));
            a.addProperty("user_id", userId);
            addresses.add(a);
        } else {
            for (JsonElement e : addresses) {
                JsonObject c = e.getAsJsonObject();
                // Both id and user_id must match, so another user's address is reported as not
                // found. If several match, the last one wins.
                if (s(c, "id").equals(s(b, "id")) && s(c, "user_id").equals(userId)) a = c;
            }
            if (a == null) return fail("Address not found");
            if ("delete".equals(mode)) {
                // JsonArray.remove deletes the first element equal to a, which is the record found
                // above or one with identical content.
                addresses.remove(a);
                return ok("Address deleted");
            }
        }
        // Both add and update overwrite all five fields from the body; a field absent from the
        // body becomes "".
        for (String k : new String[]{"address_name", "address", "landmark", "location", "latlong"}) a.addProperty(k, s(b, k));
        return ok("add".equals(mode) ? "Address added" : "Address updated");
    }

    private JsonObject applyCoupon(JsonObject b) {
        JsonObject offer = null;
        for (JsonElement e : perBranch("offers", s(b, "branch_id"))) {
            // Codes are compared ignoring case after trimming the given coupon, and only within
            // the branch's offers; the last match wins.
            if (s(e.getAsJsonObject(), "offer_code").equalsIgnoreCase(s(b, "coupon").trim())) offer = e.getAsJsonObject();
        }
        if (offer == null) return fail("Invalid coupon code");
        double subtotal = 0;
        JsonElement items = b.has("cart") ? b.getAsJsonObject("cart").get("cart_items") : null;
        // Sums item_price once per cart item without multiplying by any quantity field. A missing
        // item_price throws, giving 500.
        for (JsonElement e : orEmpty(items)) subtotal += e.getAsJsonObject().get("item_price").getAsDouble();
        double min = Double.parseDouble(s(offer, "min_order_amount"));
        // With a minimum of 20 and a subtotal of 12.5 the message is "Add 7.50 more to use this
        // coupon".
        if (subtotal < min) return fail(String.format(Locale.US, "Add %.2f more to use this coupon", min - subtotal));
        JsonObject data = new JsonObject();
        String type = s(offer, "coupon_type");
        data.addProperty("coupon_type", type);
        double discount = 0;
        // A free-item coupon sends a copy of the offer's free_item with quantity 1 and price 0,
        // and leaves the discount at 0.
        if ("free_item".equals(type)) {
            JsonObject free = offer.getAsJsonObject("free_item").deepCopy();
            free.addProperty("quantity", 1);
            free.addProperty("item_price", 0);
            data.add("free_item", free);
        } else {
            double amount = Double.parseDouble(s(offer, "amount"));
            // A percent offer takes that share of the subtotal, otherwise the flat amount; either
            // is capped at the subtotal. Subtotal 40: 10 percent gives 4, a flat 50 gives 40.
            discount = Math.min(subtotal, "percent".equals(s(offer, "amount_type")) ? subtotal * amount / 100 : amount);
        }
        // Locale.US keeps the decimal point a dot, so 4 is sent as "4.00".
        data.addProperty("discount_amount", String.format(Locale.US, "%.2f", discount));
        JsonObject r = ok("Coupon applied");
        r.add("data", data);
        return r;
    }

    /**
     * Gives the great-circle (haversine) distance between the first origin and destination, each
     * "lat,lng", using a 6371000 m radius and rounding to whole metres. From 0,0 to 0,1 this gives
     * 111195. The reply mimics the Distance Matrix shape with one row and one element. A missing
     * or non-numeric coordinate throws, giving 500.
     */
    private JsonObject distance(Map<String, String> q) {
        String[] o = q.getOrDefault("origins", "").split(",");
        String[] d = q.getOrDefault("destinations", "").split(",");
        double lat1 = Math.toRadians(Double.parseDouble(o[0].trim())), lat2 = Math.toRadians(Double.parseDouble(d[0].trim()));
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(Double.parseDouble(d[1].trim()) - Double.parseDouble(o[1].trim()));
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        int metres = (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
        JsonObject dist = new JsonObject();
        dist.addProperty("value", metres);
        JsonObject element = new JsonObject();
        element.addProperty("status", "OK");
        element.add("distance", dist);
        JsonArray elements = new JsonArray();
        elements.add(element);
        JsonObject row = new JsonObject();
        row.add("elements", elements);
        JsonArray rows = new JsonArray();
        rows.add(row);
        JsonObject r = new JsonObject();
        r.addProperty("status", "OK");
        r.add("rows", rows);
        return r;
    }

    // ---- helpers ----

    private JsonArray perBranch(String key, String branchId) {
        // db[key] is an object keyed by branch id; an unknown branch id gives an empty list.
        return orEmpty(db.getAsJsonObject(key).get(branchId));
    }

    private static JsonArray orEmpty(JsonElement e) {
        // A null or non-array element gives a new empty array that is not stored in db.
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private JsonObject images(JsonArray data) {
        JsonObject r = list(data);
        r.addProperty("image_url", imageUrl);
        return r;
    }

    private static JsonObject list(JsonArray data) {
        // An empty list is still a success (status true), only with the message "No data found".
        JsonObject r = ok(data.size() == 0 ? "No data found" : "Success");
        r.add("data", data);
        return r;
    }

    private static JsonObject ok(String message) {
        JsonObject r = new JsonObject();
        r.addProperty("status", true);
        r.addProperty("message", message);
        return r;
    }

    private static JsonObject fail(String message) {
        JsonObject r = new JsonObject();
        r.addProperty("status", false);
        r.addProperty("message", message);
        return r;
    }

    private static JsonObject invalidUser() {
        JsonObject r = new JsonObject();
        // The status is the string "-1", not a boolean as in ok and fail.
        r.addProperty("status", "-1");
        r.addProperty("message", "User not found, please sign in again");
        return r;
    }

    private JsonObject user(String id) {
        for (JsonElement e : db.getAsJsonArray("users")) {
            // Ids are compared as exact strings, so "07" does not match "7".
            if (s(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject userByEmail(String email) {
        for (JsonElement e : db.getAsJsonArray("users")) {
            // Only the given email is trimmed; the stored one is used as is, and case is ignored.
            if (s(e.getAsJsonObject(), "email").equalsIgnoreCase(email.trim())) return e.getAsJsonObject();
        }
        return null;
    }

    private static String nextId(JsonArray arr, String key) {
        int max = 0;
        // Returns one more than the largest numeric id: ids "3" and "7" give "8", and an empty
        // array gives "1". A non-numeric id throws NumberFormatException, giving 500.
        for (JsonElement e : arr) max = Math.max(max, Integer.parseInt(s(e.getAsJsonObject(), key)));
        return String.valueOf(max + 1);
    }

    /** The value of key as a string, "" when absent or null. */
    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        // A JSON number comes back as its text, so 5 becomes "5".
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String now() {
        // Uses the JVM's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /**
     * Splits the raw query on "&" and URL-decodes each key and value, so "+" becomes a space. A
     * parameter with no "=" maps to "", and a repeated key keeps its last value.
     */
    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String p : raw.split("&")) {
            String[] kv = p.split("=", 2);
            q.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return q;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Reads until read returns -1 at the end of the stream.
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }
}
