/*
 * Shows gallery images in a RecyclerView, each loaded with Glide from a base path joined to its
 * relative image path. Tapping an image opens a SlideImagePreviewDialog whose arguments hold the
 * base path, the full path list and the tapped position. The context must be a
 * BaseAppCompatActivity, because the tap handler casts it to reach the support fragment manager.
 */
package com.restaurant.pizzastreet.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.restaurant.pizzastreet.R;
import com.restaurant.pizzastreet.base.BaseAppCompatActivity;
import com.restaurant.pizzastreet.fragment.SlideImagePreviewDialog;

import java.util.ArrayList;
import java.util.List;

public class GalleryImageAdapter extends RecyclerView.Adapter<GalleryImageAdapter.GalleryImageViewHolder> {
    private Context mContext;
    private ArrayList<String> mImagePathList;
    private String mBaseImagePath;

    public GalleryImageAdapter(Context context, List<String> imagePathList, String baseImagePath) {
        mContext = context;
        // A copy is kept as an ArrayList so it can go into the dialog's Bundle as a Serializable,
        // and later changes to the caller's list do not affect this adapter.
        mImagePathList = new ArrayList<>(imagePathList);
        mBaseImagePath = baseImagePath;
    }

    @Override
    public GalleryImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.list_item_gallery, parent, false);
        return new GalleryImageViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(GalleryImageViewHolder holder, int position) {
        // A placeholder drawable shows while each image loads, then the loaded image cross-fades
        // in. The address is the base path followed directly by the list entry, with no separator
        // added.
        Glide.with(mContext)
                .applyDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.placeholder))
                .load(mBaseImagePath + mImagePathList.get(position))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.ivGalleryImage);
    }

    @Override
    public int getItemCount() {
        return mImagePathList.size();
    }

    public class GalleryImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_gallery)        AppCompatImageView ivGalleryImage;

        public GalleryImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Arguments are stored under the keys basePath, images and position. The
                    // position is the holder's adapter position at the moment of the tap.
                    Bundle bundle = new Bundle();
                    bundle.putString("basePath", mBaseImagePath);
                    bundle.putSerializable("images", mImagePathList);
                    bundle.putInt("position", getAdapterPosition());
                    FragmentTransaction ft = ((BaseAppCompatActivity) mContext).getSupportFragmentManager()
                            .beginTransaction();
                    SlideImagePreviewDialog newFragment = SlideImagePreviewDialog.newInstance();
                    newFragment.setArguments(bundle);
                    // The dialog is shown with the tag slideshow through a new transaction on the
                    // activity's support fragment manager.
                    newFragment.show(ft, "slideshow");
                }
            });
        }
    }
}
