/*
 * Connects the views of GuestUserAddressActivity's layout to its fields through Butter Knife and
 * releases them again. The constructor fills six fields after the base binding has bound its own.
 * unbind clears them and then the base's, so each binding can be unbound once.
 */
package com.restaurant.pizzastreet.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import com.restaurant.pizzastreet.R;
import com.restaurant.pizzastreet.base.BaseAppCompatActivity_ViewBinding;

public class GuestUserAddressActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private GuestUserAddressActivity target;

  @UiThread
  public GuestUserAddressActivity_ViewBinding(GuestUserAddressActivity target) {
    // Searches the whole window through its decor view, so views anywhere in the activity layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuestUserAddressActivity_ViewBinding(GuestUserAddressActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the error
    // names the quoted field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", AppCompatTextView.class);
    target.etLandmark = Utils.findRequiredViewAsType(source, R.id.et_landmark, "field 'etLandmark'", AppCompatEditText.class);
    target.etStreetAddress = Utils.findRequiredViewAsType(source, R.id.et_street_address, "field 'etStreetAddress'", AppCompatEditText.class);
    target.btnAddAddress = Utils.findRequiredViewAsType(source, R.id.btn_add_address, "field 'btnAddAddress'", AppCompatButton.class);
    target.tvChooseAddress = Utils.findRequiredViewAsType(source, R.id.tv_choose_address, "field 'tvChooseAddress'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    GuestUserAddressActivity target = this.target;
    // A second unbind reaches here and throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvLocation = null;
    target.etLandmark = null;
    target.etStreetAddress = null;
    target.btnAddAddress = null;
    target.tvChooseAddress = null;

    // Base fields are cleared last, mirroring the constructor, which bound them first.
    super.unbind();
  }
}
