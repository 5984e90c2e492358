/*
 * Shows a modal bottom sheet listing options in a vertical recycler list with dividers, under an
 * optional title. The three shorter overloads forward to the four-argument one, passing an empty
 * title and/or a null listener. Clicking an option makes it the only selected entry in the
 * adapter's list, calls the listener if one was given, and then dismisses the dialog.
 */
package com.restaurant.pizzastreet.bottomsheet;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.restaurant.pizzastreet.R;
import com.restaurant.pizzastreet.listener.OnItemClickListener;

import java.util.ArrayList;

public class BottomSheetHelper {
    public static void showBottomSheetDialog(final Context context, ArrayList<BottomSheetOption> optionArrayList) {
        showBottomSheetDialog(context, "", optionArrayList, null);
    }

    public static void showBottomSheetDialog(final Context context, final String title, final ArrayList<BottomSheetOption> optionArrayList) {
        showBottomSheetDialog(context, title, optionArrayList, null);
    }

    public static void showBottomSheetDialog(final Context context, final ArrayList<BottomSheetOption> optionArrayList, final BottomSheetListener listener) {
        showBottomSheetDialog(context, "", optionArrayList, listener);
    }

    public static void showBottomSheetDialog(final Context context, final String title, final ArrayList<BottomSheetOption> optionArrayList, final BottomSheetListener listener) {

        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
        //noinspection ConstantConditions
        View itemView = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_dialog_picker, null);
        bottomSheetDialog.setContentView(itemView);

        TextView tvTitle = itemView.findViewById(R.id.tvTitle);

        // A null or empty title hides the header with GONE so it takes no space; the
        // three-argument overloads rely on this by passing "".
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        RecyclerView rvOptionList = itemView.findViewById(R.id.rvOptionList);
        final BottomSheetOptionAdapter optionAdapter = new BottomSheetOptionAdapter(context);
        rvOptionList.setLayoutManager(new LinearLayoutManager(context));
        rvOptionList.addItemDecoration(new DividerItemDecoration(context, OrientationHelper.VERTICAL));
        rvOptionList.setAdapter(optionAdapter);
        // Items are set after the adapter is attached; the click handler below reads them back
        // through getList.
        optionAdapter.setItems(optionArrayList);
        optionAdapter.setOnItemClickListener(new OnItemClickListener<BottomSheetOption>() {

            @Override
            public void onItemClick(View view, BottomSheetOption object, int pos) {

                // Every option's flag is cleared first, so after a click exactly one option in the
                // list reports selected.
                for (BottomSheetOption sheetOption : optionAdapter.getList()) {
                    sheetOption.setSelected(false);
                }
                object.setSelected(true);

                if (listener != null) {
                    listener.onOptionClick(view, object);
                }
                // Dismissal happens on every click, with or without a listener, so a sheet allows
                // one choice per showing.
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.show();
    }
}
