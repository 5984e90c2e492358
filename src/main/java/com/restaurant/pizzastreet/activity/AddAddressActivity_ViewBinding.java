/*
 * Binds the add-address screen's views to the activity's fields and releases them again. The
 * constructor lets the base binding run first, then finds each required view under the given root
 * and stores it, typed, in a field of the target. unbind clears those same fields and only then
 * lets the base binding release its own. A binding may be unbound once.
 */
package com.restaurant.pizzastreet.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.restaurant.pizzastreet.R;
import com.restaurant.pizzastreet.base.BaseAppCompatActivity_ViewBinding;

public class AddAddressActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private AddAddressActivity target;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // With no root given, lookups search the whole window through its decor view, so the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type; the
    // quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etAddressName = Utils.findRequiredViewAsType(source, R.id.et_address_name, "field 'etAddressName'", AppCompatEditText.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", AppCompatTextView.class);
    target.etLandmark = Utils.findRequiredViewAsType(source, R.id.et_landmark, "field 'etLandmark'", AppCompatEditText.class);
    target.etStreetAddress = Utils.findRequiredViewAsType(source, R.id.et_street_address, "field 'etStreetAddress'", AppCompatEditText.class);
    target.btnAddAddress = Utils.findRequiredViewAsType(source, R.id.btn_add_address, "field 'btnAddAddress'", AppCompatButton.class);
    target.rgAddressName = Utils.findRequiredViewAsType(source, R.id.rgAddressName, "field 'rgAddressName'", RadioGroup.class);
    target.tvChooseAddress = Utils.findRequiredViewAsType(source, R.id.tv_choose_address, "field 'tvChooseAddress'", AppCompatTextView.class);
    target.rbHome = Utils.findRequiredViewAsType(source, R.id.rbHome, "field 'rbHome'", RadioButton.class);
    target.rbWork = Utils.findRequiredViewAsType(source, R.id.rbWork, "field 'rbWork'", RadioButton.class);
    target.rbOther = Utils.findRequiredViewAsType(source, R.id.rbOther, "field 'rbOther'", RadioButton.class);
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    // The target reference doubles as the bound flag, so a second unbind throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etAddressName = null;
    target.tvLocation = null;
    target.etLandmark = null;
    target.etStreetAddress = null;
    target.btnAddAddress = null;
    target.rgAddressName = null;
    target.tvChooseAddress = null;
    target.rbHome = null;
    target.rbWork = null;
    target.rbOther = null;

    // The base binding is released last, the reverse of the constructor's order.
    super.unbind();
  }
}
