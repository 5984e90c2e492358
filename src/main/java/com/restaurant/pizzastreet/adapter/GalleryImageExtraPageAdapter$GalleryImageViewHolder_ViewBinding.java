/*
 * Connects a gallery row holder to its layout: the constructor finds the image view by id and
 * stores it in the holder's field, and unbind clears that field so the holder no longer refers to
 * the view.
 */
package com.restaurant.pizzastreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.restaurant.pizzastreet.R;

public class GalleryImageExtraPageAdapter$GalleryImageViewHolder_ViewBinding implements Unbinder {
  private GalleryImageExtraPageAdapter.GalleryImageViewHolder target;

  @UiThread
  public GalleryImageExtraPageAdapter$GalleryImageViewHolder_ViewBinding(GalleryImageExtraPageAdapter.GalleryImageViewHolder target,
      View source) {
    this.target = target;

    target.ivGalleryImage = Utils.findRequiredViewAsType(source, R.id.iv_gallery, "field 'ivGalleryImage'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryImageExtraPageAdapter.GalleryImageViewHolder target = this.target;
    // A second unbind call throws here, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGalleryImage = null;
  }
}
