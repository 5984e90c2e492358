/*
 * Feeds a RecyclerView with review rows. onCreateViewHolder inflates a row and lets ButterKnife
 * bind its four views. onBindViewHolder copies one review's name, rating, text and reformatted
 * date into them. The count and each row come straight from the held list.
 */
package com.restaurant.pizzastreet.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.restaurant.pizzastreet.R;
import com.restaurant.pizzastreet.api.response.ReviewsResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Shows each review's author, rating, text and date. The list is held, not copied.
 */
public class ReviewsAdapter extends RecyclerView.Adapter<ReviewsAdapter.ReviewsViewHolder> {
    private Context mContext;
    private ArrayList<ReviewsResponse.Review> mReviewList;

    public ReviewsAdapter(Context context, ArrayList<ReviewsResponse.Review> reviewList) {
        mContext = context;
        mReviewList = reviewList;
    }

    @Override
    public ReviewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.list_item_review, parent, false);
        return new ReviewsViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(ReviewsViewHolder holder, int position) {
        ReviewsResponse.Review review = mReviewList.get(position);
        holder.tvName.setText(review.getName());
        // An empty or null rating shows 0 stars; otherwise the text is parsed, e.g. "4.5" fills
        // four and a half stars.
        holder.rbRating.setRating(TextUtils.isEmpty(review.getRating()) ? 0 : Float.parseFloat(review.getRating()));
        holder.tvReview.setText(review.getReview());
        holder.tvDate.setText(formatDate(review.getCreatedAt()));
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" shown as e.g. "05 Mar 2020"; text that does not parse is shown as is.
     */
    private String formatDate(String createdAt) {
        // Null or empty dates show as blank instead of reaching the parser.
        if (TextUtils.isEmpty(createdAt)) {
            return "";
        }
        try {
            // parse reads from the start of the text, e.g. "2020-03-05 14:30:00" becomes "05 Mar
            // 2020", with the month name taken from the default locale.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(sdf.parse(createdAt));
        } catch (ParseException e) {
            // Text without the time part, e.g. "2020-03-05", fails to parse and is shown
            // unchanged.
            return createdAt;
        }
    }

    @Override
    public int getItemCount() {
        return mReviewList.size();
    }

    public class ReviewsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_review_name)
        AppCompatTextView tvName;
        @BindView(R.id.rb_review_rating)
        AppCompatRatingBar rbRating;
        @BindView(R.id.tv_review_text)
        AppCompatTextView tvReview;
        @BindView(R.id.tv_review_date)
        AppCompatTextView tvDate;

        public ReviewsViewHolder(View itemView) {
            super(itemView);
            // Fills the four annotated fields through the generated binding; it must run here,
            // before onBindViewHolder touches them.
            ButterKnife.bind(this, itemView);
        }
    }
}
