/*
 * Shows images in a pager that fills the whole window. onCreateView reads the three arguments
 * once. The adapter then builds an ImageView for each page as the pager asks for it, loads
 * basePath plus that page's relative path into it with Glide and a placeholder, and removes the
 * view when the pager drops the page. The close icon dismisses the dialog.
 */
package com.restaurant.pizzastreet.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.restaurant.pizzastreet.R;

import java.util.ArrayList;

/**
 * Full-screen pager over gallery images, opened at the tapped one. Arguments: "basePath" (String),
 * "images" (ArrayList of relative paths, as Serializable) and "position" (int).
 */
public class SlideImagePreviewDialog extends DialogFragment {

    /**
     * Returns a dialog with no arguments. The caller must set basePath, images and position before
     * showing it, because onCreateView reads them without any checks.
     */
    public static SlideImagePreviewDialog newInstance() {
        return new SlideImagePreviewDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen black theme with no title bar makes the dialog fill the window. It is
        // set in onCreate because the style must be chosen before the dialog itself is created.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_slide_image_preview, container, false);
        ViewPager pagerPreview = view.findViewById(R.id.pager_preview);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // These are final so the anonymous adapter below can capture them; getArguments must be
        // set and must hold an images list for getCount to work.
        final String basePath = getArguments().getString("basePath");
        final ArrayList<String> images = (ArrayList<String>) getArguments().getSerializable("images");
        int position = getArguments().getInt("position");

        pagerPreview.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so a page matches
                // its view only when they are the same object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Glide tied to this fragment stops its loads when the dialog goes away. The
                // address is a plain concatenation, so basePath must supply any separator: "/img/"
                // plus "a.jpg" gives "/img/a.jpg".
                Glide.with(SlideImagePreviewDialog.this)
                        .load(basePath + images.get(position))
                        .apply(new RequestOptions().placeholder(R.drawable.placeholder))
                        .into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // false jumps straight to the tapped page instead of animating a scroll from page 0.
        pagerPreview.setCurrentItem(position, false);
        return view;
    }
}
