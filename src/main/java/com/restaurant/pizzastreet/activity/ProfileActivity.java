/*
 * Profile menu screen: three text rows open the change password, personal info and saved address
 * screens. onCreate sets the toolbar title and attaches one click listener per row. Each listener
 * starts its screen with startActivity, expecting no result, and then plays the right_in/left_out
 * slide.
 */
package com.restaurant.pizzastreet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.restaurant.pizzastreet.R;
import com.restaurant.pizzastreet.base.BaseAppCompatActivity;
import com.restaurant.pizzastreet.utils.AppUtils;
import com.restaurant.pizzastreet.utils.ToolbarUtils;

public class ProfileActivity extends BaseAppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_personal_info)
    AppCompatTextView tvPersonalInfo;

    @BindView(R.id.tv_change_password)
    AppCompatTextView tvChangePassword;

    @BindView(R.id.tv_saved_address)
    AppCompatTextView tvSavedAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The toolbar shares the my_profile title with PersonalInfoActivity.
        initToolbar();

        // overridePendingTransition follows startActivity so the slide applies to this launch.
        // PersonalInfoActivity and SavedAddressActivity play the reverse pair when they go back.
        tvChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ProfileActivity.this,ChangePasswordActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });

        tvPersonalInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ProfileActivity.this,PersonalInfoActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });

        tvSavedAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No selection-mode extra is put on this intent, so SavedAddressActivity lists
                // addresses for editing and deleting rather than returning one.
                Intent intent=new Intent(ProfileActivity.this,SavedAddressActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });
    }

    private void initToolbar() {
        ToolbarUtils.setInnerToolbar(this, toolbar, getString(R.string.my_profile));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_profile;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item hides the keyboard before going back; any other item falls
        // through.
        if (item.getItemId() == android.R.id.home) {
            AppUtils.hideSoftKeyboard(this);
            onBackPressed();
        }
        // Every item is reported as handled.
        return true;
    }
}
