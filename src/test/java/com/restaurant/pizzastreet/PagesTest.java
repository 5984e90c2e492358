/*
 * Opens pages from the home screen's navigation drawer for "Central Kitchen" and checks what they
 * show and how they respond. The pages covered are offers, reviews (after signing in, posting one
 * review and failing another), the gallery with its "slideshow" preview, about and contact, and an
 * extra page whose drawer item id is the hashCode of its title. stopServer() is called partway
 * through the reviews test so that the failure toast can be checked.
 */
package com.restaurant.pizzastreet;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.restaurant.pizzastreet.activity.HomeActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PagesTest extends AppTestCase {

    @Test
    public void offersList() {
        View page = drawerItem(openBranch("Central Kitchen"), R.id.nav_offers).getView();
        // Texts are read only once "FREESODA" has appeared, so the whole list is in place.
        waitFor(() -> findText(page, "FREESODA") != null);
        List<String> shown = texts(page);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Flat 50 off", "50 off on orders of 400 or more", "FLAT50",
                "Valid till 2030-12-31", "SAVE10", "FREESODA")));
        assertTrue(!shown.contains("WELCOME20"));
        RecyclerView list = page.findViewById(R.id.rv_offers);
        list.getAdapter().notifyDataSetChanged();
        list.getChildAt(0).performClick(); // tapped while the list refreshes: no offer to copy yet
        assertNull(toast());
    }

    @Test
    public void reviewsListAndAddReview() {
        HomeActivity home = openBranch("Central Kitchen");
        // Signs in before opening reviews. The posted review later shows the signed-in name "Demo
        // User".
        signIn(home, "demo@example.com", "secret1");
        RecyclerView list = drawerItem(home, R.id.nav_reviews).getView().findViewById(R.id.rv_reviews);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Sam Tester", texts(list.getChildAt(0)).get(0));
        // The reviewer name view of the first row must start at the row's left edge.
        assertEquals(0, list.getChildAt(0).findViewById(R.id.tv_review_name).getLeft());
        assertTrue(texts(list).contains("Crisp base and fresh toppings."));
        // Opens the review form from the activity's options menu item, not from the drawer.
        shadowOf(home).clickMenuItem(R.id.action_add_review);
        View form = dialog();
        ((RatingBar) form.findViewById(R.id.rb_rating)).setRating(4);
        ((EditText) form.findViewById(R.id.edt_review)).setText("Great crust");
        form.findViewById(R.id.btn_submit).performClick();
        // The new review raises the count to 3 and is expected at index 0, the top of the list.
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("Thank you for your review", toast());
        assertTrue(texts(list.getChildAt(0)).containsAll(Arrays.asList("Demo User", "Great crust")));
        // With the server stopped, the second submit must end in the failure toast. waitFor is
        // used because that toast is not there at once.
        stopServer();
        shadowOf(home).clickMenuItem(R.id.action_add_review);
        View again = dialog();
        ((RatingBar) again.findViewById(R.id.rb_rating)).setRating(2);
        ((EditText) again.findViewById(R.id.edt_review)).setText("Cold slice");
        again.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "Review not posted, please try again".equals(toast()));
    }

    @Test
    public void galleryAndPreview() {
        HomeActivity home = openBranch("Central Kitchen");
        RecyclerView grid = drawerItem(home, R.id.nav_gallery).getView().findViewById(R.id.rv_gallery);
        waitFor(() -> grid.getChildCount() == 3);
        // Taps the second thumbnail (index 1). The preview pager must hold all 3 images and start
        // on that same index.
        grid.getChildAt(1).performClick();
        settle();
        View preview = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("slideshow")).getView();
        ViewPager pager = preview.findViewById(R.id.pager_preview);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void aboutAndContactUs() {
        HomeActivity home = openBranch("Central Kitchen");
        View about = drawerItem(home, R.id.nav_about_us).getView();
        assertNotNull(findText(about, "Stone-baked pizzas made to order in the heart of Sample City."));
        View contact = drawerItem(home, R.id.nav_contact_us).getView();
        List<String> shown = texts(contact);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("1 Market Street, Sample City, Example State",
                "12:00 AM to 11:59 PM", "5550100100", "5550100101")));
        // The contacts container holds exactly 2 child views.
        assertEquals(2, ((android.view.ViewGroup) contact.findViewById(R.id.ll_contacts)).getChildCount());
        // The map view's first text is a "Map" line followed by a marker line at 40.7128, -74.006.
        assertEquals("Map\nMarker 40.7128, -74.006", texts(contact.findViewById(R.id.map)).get(0));
    }

    @Test
    public void extraPageTextGalleryAndContactForm() {
        HomeActivity home = openBranch("Central Kitchen");
        // Extra pages get a drawer item whose id is their title's hashCode. "Terms" must have
        // none, while "Our Kitchen" is opened by that id.
        assertNull(drawerMenu(home).findItem("Terms".hashCode()));
        Fragment page = drawerItem(home, "Our Kitchen".hashCode());
        View view = page.getView();
        assertNotNull(findText(view, "See where your pizza is made, or drop us a line."));
        RecyclerView gallery = view.findViewById(R.id.rv_gallery);
        waitFor(() -> gallery.getAdapter() != null && gallery.getChildCount() == 2);
        EditText name = view.findViewById(R.id.edt_name), email = view.findViewById(R.id.edt_email);
        EditText message = view.findViewById(R.id.edt_message);
        name.setText("Nova Reed");
        email.setText("nova@example.com");
        // A message of spaces only counts as empty. The send is refused with a toast and the typed
        // name is kept.
        message.setText("   ");
        view.findViewById(R.id.btn_send).performClick();
        waitFor(() -> "Please fill in the comment".equals(toast()));
        assertEquals("Nova Reed", name.getText().toString());
        message.setText("Can I visit the kitchen?");
        view.findViewById(R.id.btn_send).performClick();
        waitFor(() -> "Thank you Nova Reed, we will contact you soon".equals(toast()));
        // After a successful send, all three fields are cleared. The concatenation equals "" only
        // when each field is empty.
        assertEquals("", name.getText().toString() + email.getText() + message.getText());
    }
}
