/*
 * Shows promotional offers as rows of title, description, code and validity, and copies an offer's
 * code to the clipboard when its row is tapped. onBindViewHolder hides each text view whose value
 * is null or empty. The holder's click listener reads the code from the same list by adapter
 * position.
 */
package com.restaurant.pizzastreet.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.restaurant.pizzastreet.R;
import com.restaurant.pizzastreet.api.response.OffersResponse;

import java.util.ArrayList;

public class OffersAdapter extends RecyclerView.Adapter<OffersAdapter.OffersViewHolder> {
    private Context mContext;
    /**
     * Kept by reference; later changes to the caller's list show only after the adapter is
     * notified.
     */
    private ArrayList<OffersResponse.Offer> mOfferArrayList;

    public OffersAdapter(Context context, ArrayList<OffersResponse.Offer> offersList) {
        this.mContext = context;
        this.mOfferArrayList = offersList;
    }

    @Override
    public OffersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.list_item_offer, parent, false);
        return new OffersViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(OffersViewHolder holder, int position) {
        OffersResponse.Offer offer = mOfferArrayList.get(position);
        // Each field is set visible or gone on every bind, because recycled holders keep the
        // visibility from the offer they showed before.
        if (!TextUtils.isEmpty(offer.getOfferName())) {
            holder.tvOfferTitle.setVisibility(View.VISIBLE);
            holder.tvOfferTitle.setText(offer.getOfferName());
        } else {
            holder.tvOfferTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(offer.getDescription())) {
            holder.tvOfferDesc.setVisibility(View.VISIBLE);
            holder.tvOfferDesc.setText(offer.getDescription());
        } else {
            holder.tvOfferDesc.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(offer.getOfferCode())) {
            holder.tvOfferCode.setText(offer.getOfferCode());
            holder.tvOfferCode.setVisibility(View.VISIBLE);
        } else {
            holder.tvOfferCode.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(offer.getCoupanValidity())) {
            holder.tvOfferValidity.setVisibility(View.VISIBLE);
            // The offfer_valid_till label is joined to the validity with no space added, so any
            // separator must be in the resource.
            holder.tvOfferValidity.setText(mContext.getString(R.string.offfer_valid_till) + offer.getCoupanValidity());
        } else {
            holder.tvOfferValidity.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return mOfferArrayList.size();
    }

    public class OffersViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_offer_title)
        AppCompatTextView tvOfferTitle;

        @BindView(R.id.tv_offer_description)
        AppCompatTextView tvOfferDesc;

        @BindView(R.id.tv_offer_code)
        AppCompatTextView tvOfferCode;

        @BindView(R.id.tv_offer_validity)
        AppCompatTextView tvOfferValidity;

        public OffersViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is set once per holder and finds its offer at tap time, so it stays
            // correct when the holder is rebound to another row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A row tapped while it is removed or the list refreshes has no position yet.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clip is labelled "offer" and holds the code as plain text, taken from
                    // the list at the row's current position.
                    ClipData clipData = ClipData.newPlainText("offer", mOfferArrayList.get(getAdapterPosition()).getOfferCode());
                    // If the clipboard service is unavailable, the tap does nothing and no toast
                    // is shown.
                    if (clipboardManager != null) {
                        clipboardManager.setPrimaryClip(clipData);
                        Toast.makeText(mContext, "Offer code copied", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
}
