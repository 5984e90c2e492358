package com.restaurant.pizzastreet.utils;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.restaurant.pizzastreet.R;

/**
 * Sets up the toolbar and a custom title view; each layout must contain R.id.tvTitle.
 */
public class ToolbarUtils {
    /**
     * Use this method with activity that has no drawer and navigation view
     * It is used to set toolbar with title and default style
     *
     * @param activity  activity object
     * @param toolbar   toolbar view object
     * @param title     screen title
     */
    public static void setToolbar(AppCompatActivity activity, Toolbar toolbar, String title) {
        activity.setSupportActionBar(toolbar);
        if (activity.getSupportActionBar() != null) {
            // Clears the built-in title so that only the custom tvTitle shows.
            activity.getSupportActionBar().setTitle("");
            TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
            tvTitle.setText(title);
        }
    }


    /**
     * Use this method with activity that has no drawer and navigation view
     * It is used to set toolbar when into activity from clicking on AppCompatActivity
     *
     * @param activity  activity object
     * @param toolbar   toolbar view object
     * @param title     screen title
     */
    public static void setInnerToolbar(AppCompatActivity activity, Toolbar toolbar, String title) {
        activity.setSupportActionBar(toolbar);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setTitle("");
            TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
            tvTitle.setText(title);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }


    /**
     * Use this method with activity that has drawer and navigation view
     * It is used to set this activity is outer screen and can show drawer and navigation view
     *
     * @param activity  activity object
     * @param toolbar   toolbar view object
     * @param drawer    drawer view object
     * @param title     screen title
     */
    public static void setToolbar(AppCompatActivity activity, Toolbar toolbar, DrawerLayout drawer, String title) {
        // Requires setSupportActionBar to have been called earlier; otherwise nothing changes.
        if (activity.getSupportActionBar() != null) {
            toolbar.setNavigationIcon(R.drawable.ic_hamburger);
            // The tag records whether this is an outer or inner screen, and the navigation click
            // reads it.
            toolbar.setTag("Outer");
            TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
            // Unlocks the drawer so it can be swiped open on outer screens.
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED);
        }
    }

    public static void setToolbarNoDrawer(AppCompatActivity activity, Toolbar toolbar, DrawerLayout drawer, String title) {
        if (activity.getSupportActionBar() != null) {
            toolbar.setNavigationIcon(R.drawable.ic_hamburger);
            toolbar.setTag("Outer");
            TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
            // Same as the outer setup, but the drawer stays locked closed.
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }


    /**
     * Use this method with activity that has drawer and navigation view
     * It is used to set this activity is inner screen and can show drawer and navigation view
     *
     * @param activity  activity object
     * @param toolbar   toolbar view object
     * @param drawer    drawer view object
     * @param title     screen title
     */
    public static void setInnerToolbar(AppCompatActivity activity, Toolbar toolbar, DrawerLayout drawer, String title) {
        if (activity.getSupportActionBar() != null) {
            toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
            // The tag decides, at each click, whether navigation means back or opening the drawer.
            toolbar.setTag("Inner");
            TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
            tvTitle.setText(title);
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is read at click time, so a later setToolbar that sets "Outer" makes
                    // this listener open the drawer.
                    if (toolbar.getTag().equals("Inner")) {
                        activity.onBackPressed();
                    } else {
                        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED);
                        drawer.openDrawer(GravityCompat.START);
                        toolbar.setNavigationIcon(R.drawable.ic_hamburger);
                    }
                }
            });
        }
    }
}
