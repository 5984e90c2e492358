/*
 * Connects ExtraPageFragment's annotated fields to views in its inflated layout and sends
 * send-button clicks to its onClick. The constructor finds each view by id, checks its type and
 * writes it straight into the fragment's package-visible fields, so each id must exist in the
 * layout or binding fails. unbind undoes this by clearing the fields and the click listener, and
 * may run only once.
 */
package com.restaurant.pizzastreet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.restaurant.pizzastreet.R;

public class ExtraPageFragment_ViewBinding implements Unbinder {
  private ExtraPageFragment target;

  private View btnSendView;

  @UiThread
  public ExtraPageFragment_ViewBinding(final ExtraPageFragment target, View source) {
    this.target = target;

    View view;
    target.tvExtraText = Utils.findRequiredViewAsType(source, R.id.tv_extra_text, "field 'tvExtraText'", AppCompatTextView.class);
    target.rvGallery = Utils.findRequiredViewAsType(source, R.id.rv_gallery, "field 'rvGallery'", RecyclerView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", AppCompatEditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", AppCompatEditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", AppCompatEditText.class);
    target.edtMessage = Utils.findRequiredViewAsType(source, R.id.edt_message, "field 'edtMessage'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClick'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", AppCompatButton.class);
    // The button view is kept in this object so unbind can remove its listener after
    // target.btnSend has been set to null.
    btnSendView = view;
    // The debouncing listener ignores repeat clicks that come in too quickly, then forwards the
    // click to the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_root_extra_page, "field 'nestedScrollView'", NestedScrollView.class);
    target.viewContact = Utils.findRequiredView(source, R.id.view_contact, "field 'viewContact'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtraPageFragment target = this.target;
    // target is set to null on the first call, so a second unbind throws rather than clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExtraText = null;
    target.rvGallery = null;
    target.edtName = null;
    target.edtEmail = null;
    target.edtPhone = null;
    target.edtMessage = null;
    target.btnSend = null;
    target.nestedScrollView = null;
    target.viewContact = null;

    // Removing the listener drops the button's link to this object and through it to the fragment.
    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
