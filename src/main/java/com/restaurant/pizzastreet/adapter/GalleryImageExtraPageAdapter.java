/*
 * Shows a list of remote images built from relative paths joined to one base path, and opens a
 * slideshow dialog when a row is tapped. The adapter copies the path list once. Each bound row
 * loads its image with Glide. Each holder's click listener hands the base path, the whole path
 * list and the tapped position to the dialog through a Bundle.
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

public class GalleryImageExtraPageAdapter extends RecyclerView.Adapter<GalleryImageExtraPageAdapter.GalleryImageViewHolder> {
    private Context mContext;
    private ArrayList<String> mImagePathList;
    private String mBaseImagePath;

    public GalleryImageExtraPageAdapter(Context context, List<String> imagePathList, String baseImagePath) {
        this.mContext = context;
        // The list is copied into an ArrayList so later changes to the caller's list don't shift
        // positions here, and so it can go into the Bundle as a Serializable.
        this.mImagePathList = new ArrayList<>(imagePathList);
        this.mBaseImagePath = baseImagePath;
    }

    @Override
    public GalleryImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.list_item_extra_page_gallery, parent, false);
        return new GalleryImageViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(GalleryImageViewHolder holder, int position) {
        // The URL is plain concatenation with no separator added, so a base of "img/" and a path
        // of "a.jpg" load "img/a.jpg". The placeholder shows until the load ends, and the image
        // then cross-fades in.
        Glide.with(mContext)
                .applyDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.drawable.placeholder))
                .load(mBaseImagePath + mImagePathList.get(position))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.ivGalleryImage);
    }

    @Override
    public int getItemCount() {
        return mImagePathList.size();
    }

    public class GalleryImageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_gallery)
        AppCompatImageView ivGalleryImage;

        public GalleryImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("basePath", mBaseImagePath);
                    bundle.putSerializable("images", mImagePathList);
                    // Tells the dialog which image to open first.
                    bundle.putInt("position", getAdapterPosition());


                    // Requires the adapter's Context to be a BaseAppCompatActivity; any other
                    // Context throws a ClassCastException on tap.
                    FragmentTransaction ft = ((BaseAppCompatActivity) mContext)
                            .getSupportFragmentManager()
                            .beginTransaction();

                    SlideImagePreviewDialog newFragment = SlideImagePreviewDialog.newInstance();
                    newFragment.setArguments(bundle);
                    newFragment.show(ft, "slideshow");
                }
            });
        }
    }
}
