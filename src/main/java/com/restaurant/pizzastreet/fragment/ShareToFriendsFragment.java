/*
 * A fragment with no logic of its own: it gives BaseFragment its layout resource and is created
 * through newInstance.
 */
package com.restaurant.pizzastreet.fragment;

import com.restaurant.pizzastreet.R;
import com.restaurant.pizzastreet.base.BaseFragment;

public class ShareToFriendsFragment extends BaseFragment {

    public ShareToFriendsFragment() {
        // Required empty public constructor
    }

    public static ShareToFriendsFragment newInstance() {
        return new ShareToFriendsFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_share_to_friends;
    }

}
