/*
 * Shows the branch's about-us text on a screen and sets up the host toolbar. When the view is
 * created, initToolbar runs first and sets mContext. The stored branch data is then read through
 * mContext. The text is rendered as HTML where possible, shown raw if that fails, and a fixed
 * message is shown when no text exists.
 */
package com.restaurant.pizzastreet.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.restaurant.pizzastreet.R;
import com.restaurant.pizzastreet.activity.HomeActivity;
import com.restaurant.pizzastreet.api.response.BranchResponse;
import com.restaurant.pizzastreet.base.BaseFragment;
import com.restaurant.pizzastreet.utils.ToolbarUtils;
import com.restaurant.pizzastreet.utils.UserPreference;

public class AboutUsFragment extends BaseFragment {

    @BindView(R.id.tvBranchData)
    TextView tvBranchData;

    public static AboutUsFragment newInstance() {
        return new AboutUsFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_about_us;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar();
        // This relies on initToolbar having just set mContext, so the preference lookup must stay
        // after that call.
        BranchResponse.BranchData branchData = UserPreference.getInstance(mContext).getBranchData();
        if (branchData != null && branchData.getAboutUs() != null) {
            try{
                tvBranchData.setText(Html.fromHtml(branchData.getAboutUs()));
            } catch (Exception e) {
                tvBranchData.setText(branchData.getAboutUs());
            }
        } else {
            // This covers both a missing branch record and a branch without about-us text.
            tvBranchData.setText(R.string.no_description_available);
        }
    }

    private void initToolbar() {
        // The drawer and toolbar are set up only under HomeActivity; with any other host this is
        // skipped, but mContext is still set below.
        if (getActivity() != null && getActivity() instanceof HomeActivity) {
            HomeActivity mainActivity = (HomeActivity) getActivity();
            mainActivity.setDrawerItem(R.id.nav_about_us);
            ToolbarUtils.setToolbar(mainActivity, mainActivity.getToolbar(), mainActivity.getDrawerLayout(), getString(R.string.str_about_us));
        }
        mContext = getContext();
    }
}
