/*
 * Lists saved addresses in a RecyclerView, showing each one's name and address text. The adapter
 * reads from the list passed to the constructor without copying it. Clicks on a row's card, edit
 * icon or delete icon all go to one listener method. That method gets the clicked view and the
 * row's current position, so the caller tells the three actions apart by the view it receives.
 */
package com.restaurant.pizzastreet.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.restaurant.pizzastreet.R;
import com.restaurant.pizzastreet.api.response.FetchAddressResponse;

import java.util.ArrayList;

public class SavedAddressAdapter extends RecyclerView.Adapter<SavedAddressAdapter.SavedAddressViewHolder> {

    private Context mContext;
    private ArrayList<FetchAddressResponse.Address> mAddressArrayList;
    private SavedAddressItemClickListener mSavedAddressItemClickListener;

    /**
     * The list and the listener are used later without null checks, so both must be non-null.
     */
    public SavedAddressAdapter(Context context, ArrayList<FetchAddressResponse.Address> addressList, SavedAddressItemClickListener savedAddressItemClickListener) {
        mContext = context;
        mAddressArrayList = addressList;
        this.mSavedAddressItemClickListener = savedAddressItemClickListener;
    }

    @Override
    public SavedAddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View rootView = LayoutInflater.from(mContext).inflate(R.layout.list_item_address, parent, false);
        SavedAddressViewHolder savedAddress = new SavedAddressViewHolder(rootView);
        return savedAddress;
    }

    @Override
    public void onBindViewHolder(SavedAddressViewHolder holder, int position) {

        // Both text fields are set on every bind, so a recycled row never keeps another address's
        // text.
        FetchAddressResponse.Address address = mAddressArrayList.get(position);
        holder.tvAddress.setText(address.getUserAddress());
        holder.tvAddressName.setText(address.getAddressName());

    }

    @Override
    public int getItemCount() {
        return mAddressArrayList.size();
    }

    /**
     * The holder is inner so its click handlers can reach the adapter's listener field. All three
     * handlers are attached once, when the holder is created.
     */
    public class SavedAddressViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.card_address)
        RelativeLayout cardSavedAddress;
        @BindView(R.id.tv_address_name)
        AppCompatTextView tvAddressName;
        @BindView(R.id.tv_address)
        AppCompatTextView tvAddress;
        @BindView(R.id.iv_delete)
        AppCompatImageView ivDelete;
        @BindView(R.id.iv_edit)
        AppCompatImageView ivEdit;

        public SavedAddressViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            cardSavedAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The card, edit and delete handlers pass the same arguments apart from the
                    // view, so the listener must branch on the view's id.
                    mSavedAddressItemClickListener.onItemClick(v, getAdapterPosition());
                }
            });

            ivEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSavedAddressItemClickListener.onItemClick(v, getAdapterPosition());
                }
            });

            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSavedAddressItemClickListener.onItemClick(v, getAdapterPosition());
                }
            });
        }
    }

    public interface SavedAddressItemClickListener {
        void onItemClick(View view, int position);
    }
}
