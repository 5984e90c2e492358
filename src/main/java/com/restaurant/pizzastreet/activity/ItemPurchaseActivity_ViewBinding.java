package com.restaurant.pizzastreet.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import com.restaurant.pizzastreet.R;
import com.restaurant.pizzastreet.base.BaseAppCompatActivity_ViewBinding;

/**
 * Binds the toolbar, category tabs and pager of ItemPurchaseActivity. A missing id or wrong view
 * type fails here, naming the field.
 */
public class ItemPurchaseActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private ItemPurchaseActivity target;

  @UiThread
  public ItemPurchaseActivity_ViewBinding(ItemPurchaseActivity target) {
    // Looks views up in the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ItemPurchaseActivity_ViewBinding(ItemPurchaseActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabCategories = Utils.findRequiredViewAsType(source, R.id.tab_categories, "field 'tabCategories'", TabLayout.class);
    target.pagerCategories = Utils.findRequiredViewAsType(source, R.id.pager_categories, "field 'pagerCategories'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ItemPurchaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind throws.
    this.target = null;

    target.toolbar = null;
    target.tabCategories = null;
    target.pagerCategories = null;

    // Base views are cleared after this screen's own fields.
    super.unbind();
  }
}
