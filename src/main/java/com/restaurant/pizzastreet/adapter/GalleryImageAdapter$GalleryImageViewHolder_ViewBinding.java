/*
 * Binds the single image view of a gallery row into a GalleryImageViewHolder and clears it on
 * unbind. The lookup throws if the layout has no iv_gallery view of that class, and a second
 * unbind throws because target is already null.
 */
package com.restaurant.pizzastreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.restaurant.pizzastreet.R;

public class GalleryImageAdapter$GalleryImageViewHolder_ViewBinding implements Unbinder {
  private GalleryImageAdapter.GalleryImageViewHolder target;

  @UiThread
  public GalleryImageAdapter$GalleryImageViewHolder_ViewBinding(
      GalleryImageAdapter.GalleryImageViewHolder target, View source) {
    this.target = target;

    target.ivGalleryImage = Utils.findRequiredViewAsType(source, R.id.iv_gallery, "field 'ivGalleryImage'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryImageAdapter.GalleryImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGalleryImage = null;
  }
}
