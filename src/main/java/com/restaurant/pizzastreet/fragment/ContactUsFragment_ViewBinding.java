/*
 * Connects ContactUsFragment's five view fields to the views with matching ids inside a given root
 * view, and later disconnects them. The constructor assigns each field from the root view, and
 * unbind drops the fragment reference and then nulls every field, so each binding can be unbound
 * only once.
 */
package com.restaurant.pizzastreet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.restaurant.pizzastreet.R;

public class ContactUsFragment_ViewBinding implements Unbinder {

    private ContactUsFragment target;

    @UiThread
    public ContactUsFragment_ViewBinding(ContactUsFragment target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the id is absent from the source view or the view
        // found is not of the requested class, and the message names the field.
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", AppCompatTextView.class);
        target.tvWorkingHours = Utils.findRequiredViewAsType(source, R.id.tv_working_hours, "field 'tvWorkingHours'", AppCompatTextView.class);
        target.llContacts = Utils.findRequiredViewAsType(source, R.id.ll_contacts, "field 'llContacts'", LinearLayout.class);
        target.ivContact = Utils.findRequiredViewAsType(source, R.id.iv_contact, "field 'ivContact'", AppCompatImageView.class);
        target.ivWebsite = Utils.findRequiredViewAsType(source, R.id.iv_website, "field 'ivWebsite'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactUsFragment target = this.target;
        // A second unbind throws here because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAddress = null;
        target.tvWorkingHours = null;
        target.llContacts = null;
        target.ivContact = null;
        target.ivWebsite = null;
    }
}
