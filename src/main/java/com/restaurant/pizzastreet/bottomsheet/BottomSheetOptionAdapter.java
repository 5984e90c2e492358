/*
 * Binds a list of BottomSheetOption rows to RecyclerView rows built from the platform's
 * simple_list_item_1 layout, putting each title in its text1 view and marking the selected option
 * with the activated state. setItems swaps in a whole new list and redraws every row. The click
 * handler set up in each holder reads mList when the click happens, so clicks still map to the
 * right option after the list is replaced. Clicks reach the listener given to
 * setOnItemClickListener along with the option and its position.
 */
package com.restaurant.pizzastreet.bottomsheet;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.restaurant.pizzastreet.listener.OnItemClickListener;

import java.util.ArrayList;

/**
 * Lists the options of the sheet as plain text rows; the selected one is shown activated.
 */
public class BottomSheetOptionAdapter extends RecyclerView.Adapter<BottomSheetOptionAdapter.OptionViewHolder> {
    private Context mContext;
    private ArrayList<BottomSheetOption> mList = new ArrayList<>();
    private OnItemClickListener<BottomSheetOption> mOnItemClickListener;

    public BottomSheetOptionAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list object rather than a copy, so later changes to that list only show
     * after another notify call.
     */
    public void setItems(ArrayList<BottomSheetOption> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list: a caller can flip selected on its options and then call
     * notifyDataSetChanged to redraw the rows.
     */
    public ArrayList<BottomSheetOption> getList() {
        return mList;
    }

    public void setOnItemClickListener(OnItemClickListener<BottomSheetOption> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new OptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        BottomSheetOption option = mList.get(position);
        holder.tvTitle.setText(option.getTitle());
        // Set on every bind, true or false, because a recycled row would otherwise keep the state
        // of the option it showed before.
        holder.itemView.setActivated(option.isSelected());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class OptionViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        OptionViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(android.R.id.text1);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the row's current place after inserts or removals.
                    // It is NO_POSITION while the row is being removed, and the check below skips
                    // that case so mList.get never receives -1.
                    int position = getAdapterPosition();
                    if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.onItemClick(v, mList.get(position), position);
                    }
                }
            });
        }
    }
}
