/*
 * Shows a list of restaurant branches in a RecyclerView and marks the branch whose id matches the
 * id saved in UserPreference. Each row's address is built from up to three optional parts, and a
 * delivery-range line appears when a value is present. Taps on a row go to the listener set
 * through setOnBranchClickListener, together with the adapter position and the current list; with
 * no listener set, a tap does nothing. updateData swaps in a new list and redraws every row.
 */
package com.restaurant.pizzastreet.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.restaurant.pizzastreet.R;
import com.restaurant.pizzastreet.api.response.BranchResponse.BranchData;
import com.restaurant.pizzastreet.utils.UserPreference;

import java.util.ArrayList;
import java.util.List;

public class BranchAdapter extends RecyclerView.Adapter<BranchAdapter.BranchViewHolder> {
    private Context mContext;
    /**
     * Held by reference, not copied, so the caller's later edits to this list appear on the next
     * redraw.
     */
    private ArrayList<BranchData> mBranchDataList;
    private OnBranchClickListener mBranchClickListener;

    public BranchAdapter(Context context, ArrayList<BranchData> branchDataArrayList) {
        mContext = context;
        mBranchDataList = branchDataArrayList;
    }

    @Override
    public BranchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.list_item_branch, parent, false);
        return new BranchViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(BranchViewHolder holder, int position) {
        BranchData branchData = mBranchDataList.get(position);
        holder.tvBranchName.setText(branchData.getName());
        // Joins address, city and state with ", " and skips empty parts, so no stray separators
        // appear. For address "A", an empty city and state "C" the result is "A, C", and a lone
        // city "B" gives just "B".
        String address = "";
        if (!TextUtils.isEmpty(branchData.getAddress()))
            address = address.concat(branchData.getAddress());
        if (!TextUtils.isEmpty(branchData.getCity())) {
            if (!TextUtils.isEmpty(address)) address = address.concat(", ");
            address = address.concat(branchData.getCity());
        }
        if (!TextUtils.isEmpty(branchData.getState())) {
            if (!TextUtils.isEmpty(address)) address = address.concat(", ");
            address = address.concat(branchData.getState());
        }
        holder.tvBranchAddress.setText(address);
        // When the value is empty the text is cleared, so a recycled row does not keep the
        // previous branch's "Delivers upto" line.
        if (!TextUtils.isEmpty(branchData.getDeliveryUpto()))
            holder.tvDeliversUpto.setText("Delivers upto " + branchData.getDeliveryUpto() + " km");
        else
            holder.tvDeliversUpto.setText("");

        // The checkmark is set visible or gone on every bind, so a recycled row never keeps the
        // mark of a branch it showed before. The saved id is compared with the branch id by string
        // equality.
        String userPrefBranchId = UserPreference.getInstance(mContext).getBranchId();
        if (userPrefBranchId.equals(mBranchDataList.get(position).getId())) {
            holder.ivChecked.setVisibility(View.VISIBLE);
        } else {
            holder.ivChecked.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mBranchDataList.size();
    }

    /**
     * Replaces the list reference rather than copying it, then redraws all rows, since no finer
     * change notification is given.
     */
    public void updateData(ArrayList<BranchData> mBranchDataArrayList) {
        mBranchDataList = mBranchDataArrayList;
        notifyDataSetChanged();
    }

    public void setOnBranchClickListener(OnBranchClickListener onBranchClickListener) {
        mBranchClickListener = onBranchClickListener;
    }

    public interface OnBranchClickListener {
        void onBranchItemClick(View view, int position, List<BranchData> branchDataList);
    }

    public class BranchViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_branch)        RelativeLayout cardBranch;
        @BindView(R.id.tv_branch_name)     AppCompatTextView tvBranchName;
        @BindView(R.id.tv_branch_address)  AppCompatTextView tvBranchAddress;
        @BindView(R.id.tv_delivers_upto)   AppCompatTextView tvDeliversUpto;
        @BindView(R.id.iv_checked)         AppCompatImageView ivChecked;

        public BranchViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Only the card view handles taps, but the whole item view is passed to the listener.
            // The position is read when the tap happens, not when the holder is created, because
            // holders are reused for different rows.
            cardBranch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBranchClickListener != null)
                        mBranchClickListener.onBranchItemClick(itemView, getAdapterPosition(), mBranchDataList);
                }
            });
        }
    }
}
