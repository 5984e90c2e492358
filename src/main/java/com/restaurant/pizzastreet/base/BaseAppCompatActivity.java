package com.restaurant.pizzastreet.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.restaurant.pizzastreet.R;
import com.restaurant.pizzastreet.activity.HomeActivity;
import com.restaurant.pizzastreet.utils.UserPreference;
import com.restaurant.pizzastreet.view.CustomProgressDialog;

import io.reactivex.disposables.Disposable;

/**
 * Sets the layout of getLayoutResource() and binds it; shared progress dialog, toasts and
 * fragment navigation in R.id.container.
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {
    RelativeLayout mRelativeLayout;
    protected Disposable disposable;
    protected BaseAppCompatActivity mBaseActivity;
    private CustomProgressDialog mProgressDialog;

    /**
     * Called from onCreate before a subclass's own onCreate body runs, so it must not depend on
     * fields set there.
     */
    protected abstract int getLayoutResource();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBaseActivity = this;
        setContentView(getLayoutResource());
        // Must come after setContentView. ButterKnife looks up bound views in the layout just set,
        // so swapping the two lines finds no views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Only this one subscription is disposed. A subclass should assign a new one only after
        // the previous one is done or disposed.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    public void showDialog() {
        // Created lazily and then reused, so repeated calls share one dialog.
        if (mProgressDialog == null) {
            mProgressDialog = new CustomProgressDialog(this);
        }
        // The guard means several showDialog calls still need only one hideDialog to close it.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void hideDialog() {
        // The null check makes hideDialog a no-op when showDialog was never called.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the fragment in R.id.container. Without addToBackStack it becomes the new root:
     * the back stack is emptied first.
     */
    public void pushFragments(Fragment fragment, boolean addToBackStack, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (!addToBackStack) {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry. The pop is queued and
            // runs together with the replace below.
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        showFragment(fragment, addToBackStack, tag);
    }

    /**
     * Drawer screens always go on the back stack above the root, so Back and Home return to it.
     * Without addToBackStack the drawer screen replaces the one already there.
     */
    public void pushFragmentsFromDrawer(Fragment fragment, boolean addToBackStack, String tag) {
        if (!addToBackStack) {
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        showFragment(fragment, true, tag);
    }

    private void showFragment(Fragment fragment, boolean addToBackStack, String tag) {
        // Reordering lets a pending pop and this replace run as one step, so the popped root is
        // not rebuilt in between.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .setReorderingAllowed(true)
                .replace(R.id.container, fragment, tag);
        if (addToBackStack) {
            // The tag is also the back stack entry name.
            transaction.addToBackStack(tag);
        }
        // commit() throws IllegalStateException after onSaveInstanceState, so call this only while
        // the activity's state is not yet saved.
        transaction.commit();
    }

    /**
     * Signs the customer out, returns to the root screen and shows the signed-out drawer.
     */
    public void callLogout() {
        // Cleared first so the drawer rebuilt below reflects the signed-out state.
        UserPreference.getInstance(this).clear();
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // Other activities only clear preferences and pop the back stack.
        if (this instanceof HomeActivity) {
            ((HomeActivity) this).setNavigationMenuBasedOnLogin();
        }
    }
}
