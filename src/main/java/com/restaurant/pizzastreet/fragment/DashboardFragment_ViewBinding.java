/*
 * Connects DashboardFragment's nine view fields to views inside a root view and releases them
 * again. The constructor resolves each id against the given source view and writes the result
 * straight into the fragment's fields, which the fragment then uses in its loading and error-page
 * code. unbind clears the fragment reference first and then nulls every field, so a second call
 * throws instead of clearing twice.
 */
package com.restaurant.pizzastreet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.restaurant.pizzastreet.R;

import me.relex.circleindicator.CircleIndicator;

public class DashboardFragment_ViewBinding implements Unbinder {

    private DashboardFragment target;

    @UiThread
    public DashboardFragment_ViewBinding(DashboardFragment target, View source) {
        this.target = target;

        // Lookups run in this order, and the first missing or mistyped id aborts construction with
        // an exception, leaving the later fields unset.
        target.frameOffers = Utils.findRequiredViewAsType(source, R.id.frame_offers, "field 'frameOffers'", FrameLayout.class);
        target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circle_indicator, "field 'circleIndicator'", CircleIndicator.class);
        target.bannerSliderOffer = Utils.findRequiredViewAsType(source, R.id.pager_offers, "field 'bannerSliderOffer'", ViewPager.class);
        target.rvCategories = Utils.findRequiredViewAsType(source, R.id.rv_categories, "field 'rvCategories'", RecyclerView.class);
        // Fields declared as plain View use findRequiredView, which checks that the view is
        // present but needs no cast.
        target.viewNoInternet = Utils.findRequiredView(source, R.id.view_no_internet, "field 'viewNoInternet'");
        target.tvTryAgain = Utils.findRequiredViewAsType(source, R.id.tv_try_again, "field 'tvTryAgain'", AppCompatTextView.class);
        target.rootDashboard = Utils.findRequiredView(source, R.id.root_dashboard, "field 'rootDashboard'");
        target.viewNoData = Utils.findRequiredView(source, R.id.view_no_data, "field 'viewNoData'");
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DashboardFragment target = this.target;
        // Throwing here makes a double unbind visible instead of letting it pass silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frameOffers = null;
        target.circleIndicator = null;
        target.bannerSliderOffer = null;
        target.rvCategories = null;
        target.viewNoInternet = null;
        target.tvTryAgain = null;
        target.rootDashboard = null;
        target.viewNoData = null;
        target.tvNoData = null;
    }
}
