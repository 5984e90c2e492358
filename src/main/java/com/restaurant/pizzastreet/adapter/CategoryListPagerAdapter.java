/*
 * Supplies one page per category to a ViewPager and uses each category's name as the page title.
 * All fragments are created up front in the constructor, one CategoryWiseItemFragment per category
 * in list order, so page i shows category i.
 */
package com.restaurant.pizzastreet.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.restaurant.pizzastreet.api.response.CategoryResponse.Category;
import com.restaurant.pizzastreet.fragment.CategoryWiseItemFragment;

import java.util.ArrayList;
import java.util.List;

public class CategoryListPagerAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<Category> categoryList = new ArrayList<>();

    public CategoryListPagerAdapter(FragmentManager fm, List<Category> categoryArrayList) {
        super(fm);
        categoryList.addAll(categoryArrayList);
        addAllFragments(categoryArrayList);
    }

    private void addAllFragments(List<Category> categoryArrayList) {
        for(Category category: categoryArrayList){
            mFragmentList.add(CategoryWiseItemFragment.newInstance(category));
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the prebuilt instance rather than creating a new one, so repeated calls for one
        // position give the same fragment object.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return categoryList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categoryList.get(position).getName();
    }
}
