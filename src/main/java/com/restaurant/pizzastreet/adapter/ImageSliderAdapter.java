/*
 * Shows one banner image per pager page. Each page inflates a slider layout, and Glide loads
 * baseUrl joined with that position's path into it, with a placeholder showing until the image
 * arrives.
 */
package com.restaurant.pizzastreet.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.restaurant.pizzastreet.R;

import java.util.ArrayList;

/**
 * The dashboard's banner pager: one image per page, loaded from baseUrl + relative path.
 */
public class ImageSliderAdapter extends PagerAdapter {
    private Context mContext;
    private ArrayList<String> mImageList;
    private String mBaseUrl;

    public ImageSliderAdapter(Context context, ArrayList<String> images, String baseUrl) {
        mContext = context;
        mImageList = images;
        mBaseUrl = baseUrl;
    }

    @Override
    public int getCount() {
        return mImageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so identity is the whole
        // test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Not attached on inflation; addView below attaches it once the image load is set up.
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_slider_image, container, false);
        ImageView ivSlider = view.findViewById(R.id.iv_slider);
        // Plain concatenation with no separator added, e.g. "img/" and "a.jpg" give "img/a.jpg",
        // so the slash must come from one of the two.
        Glide.with(mContext)
                .load(mBaseUrl + mImageList.get(position))
                .apply(new RequestOptions().placeholder(R.drawable.placeholder))
                .into(ivSlider);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
