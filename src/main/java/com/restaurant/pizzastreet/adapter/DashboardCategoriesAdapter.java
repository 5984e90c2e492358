/*
 * Shows dashboard categories in a RecyclerView, each row holding an image loaded with Glide and
 * the category name. The image address is the base URL passed to the constructor followed directly
 * by the category's photo path. Row taps go to an optional OnCategoryClickListener with the tapped
 * position and the adapter's list; with no listener set, taps are ignored.
 */
package com.restaurant.pizzastreet.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.restaurant.pizzastreet.R;
import com.restaurant.pizzastreet.api.response.CategoryResponse;

import java.util.List;

public class DashboardCategoriesAdapter extends RecyclerView.Adapter<DashboardCategoriesAdapter
        .DashboardCategoriesViewHolder> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<CategoryResponse.Category> mCategoryArrayList;
    private String mBaseUrl;
    private OnCategoryClickListener onCategoryClickListener;

    public DashboardCategoriesAdapter(Context mContext, List<CategoryResponse.Category> categoryArrayList, String
            baseUrl) {
        this.mContext = mContext;
        this.mCategoryArrayList = categoryArrayList;
        this.mBaseUrl = baseUrl;
        // The inflater is fetched once from the context's system service and reused by every
        // onCreateViewHolder call.
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public DashboardCategoriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = mLayoutInflater.inflate(R.layout.list_item_category_dashboard, parent, false);
        return new DashboardCategoriesViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(DashboardCategoriesViewHolder holder, int position) {
        CategoryResponse.Category category = mCategoryArrayList.get(position);
        // Base URL and photo path are joined with no separator added, so one of them must supply
        // the slash. The image cross-fades in once loaded.
        Glide.with(mContext).load(mBaseUrl + category.getPhoto()).transition(DrawableTransitionOptions
                .withCrossFade()).into(holder.ivCategory);
        holder.tvCategory.setText(category.getName());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows instead of an exception.
        return mCategoryArrayList != null ? mCategoryArrayList.size() : 0;
    }

    public void setOnCategoryClickListener(OnCategoryClickListener onCategoryClickListener) {
        this.onCategoryClickListener = onCategoryClickListener;
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(View view, int position, List<CategoryResponse.Category> categoryArrayList);
    }

    public class DashboardCategoriesViewHolder extends RecyclerView.ViewHolder {
        CardView cardCategory;
        AppCompatTextView tvCategory;
        ImageView ivCategory;

        public DashboardCategoriesViewHolder(View itemView) {
            super(itemView);
            cardCategory = itemView.findViewById(R.id.card_category);
            tvCategory = itemView.findViewById(R.id.tv_category);
            ivCategory = itemView.findViewById(R.id.iv_category);
            // The listener field is read when the tap happens, so it can be set or replaced after
            // rows exist. The position also comes from getAdapterPosition at that moment, because
            // holders are reused.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onCategoryClickListener != null)
                        onCategoryClickListener.onCategoryClick(view, getAdapterPosition(),
                                mCategoryArrayList);
                }
            });
        }
    }
}
