package com.restaurant.pizzastreet.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Inflates getLayoutResource() and binds it; dialogs, toasts and navigation go through the host
 * BaseAppCompatActivity.
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    /**
     * Subclasses add their subscriptions here. The same instance is reused after onDestroyView, so
     * calls added for a rebuilt view still register.
     */
    protected CompositeDisposable disposable = new CompositeDisposable();

    protected abstract int getLayoutResource();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept from attach, so subclasses have a Context before onCreateView runs.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutResource(), container, false);
        // Not unbound in onDestroyView: subscribers such as CategoryWiseItemFragment stay
        // registered until onDetach and still reach their views.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cleared, not disposed: a detach/attach rebuilds the view and adds new calls.
        disposable.clear();
        super.onDestroyView();
    }

    /**
     * These helpers need an attached fragment hosted by a BaseAppCompatActivity. Otherwise
     * getActivity() is null or the cast throws.
     */
    public void showDialog() {
        ((BaseAppCompatActivity) getActivity()).showDialog();
    }

    public void hideDialog() {
        ((BaseAppCompatActivity) getActivity()).hideDialog();
    }

    public void showToast(String message) {
        ((BaseAppCompatActivity) getActivity()).showToast(message);
    }

    public void pushFragments(Fragment fragment, boolean addToBackStack, String tag) {
        ((BaseAppCompatActivity) getActivity()).pushFragments(fragment, addToBackStack, tag);
    }
}
