/*
 * Supplies one NewsListFragment page per news category to a view pager. setNewData rebuilds the
 * fragment list from the categories and refreshes the pager, getItem hands each page its category
 * under "entity", and the category id serves as the item id. Until setNewData runs there are no
 * pages.
 */
package com.norvania.shianxia.ui.news.adapter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.norvania.shianxia.model.domain.IndexCategoriesBean;
import com.norvania.shianxia.ui.base.HomeBaseFragment;
import com.norvania.shianxia.ui.news.fragment.NewsListFragment;

import java.util.ArrayList;
import java.util.List;

public class NewsVpAdapter extends MyFragmentPagerAdapter {


    /**
     * Parallel to mFragments: index i in both lists refers to the same category.
     */
    private List<IndexCategoriesBean.CategoryBean> mTitles;


    /**
     * 缓存fragments
     */
    private List<HomeBaseFragment> mFragments;

    public NewsVpAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setNewData (List<IndexCategoriesBean.CategoryBean> titles) {
        mFragments = generateFragments(titles);
        this.mTitles = titles;
        notifyDataSetChanged();
    }

    public List<HomeBaseFragment> getFragments() {
        return mFragments;
    }

    private List<HomeBaseFragment> generateFragments(List<IndexCategoriesBean.CategoryBean> titles) {
        List<HomeBaseFragment> fragments = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            // A fragment already registered under the tag made from this category id is reused;
            // only categories without one get a new NewsListFragment.
            HomeBaseFragment fragment = (HomeBaseFragment) mFragmentManager.findFragmentByTag(makeFragmentName(titles.get(i).getId()));
            if (fragment == null) {
                fragment = new NewsListFragment();
            }
            fragments.add(fragment);
        }

        return fragments;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = mFragments.get(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", mTitles.get(position));

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getItemId(int position) {
        return mTitles.get(position).getId();
    }

    @Override
    public int getCount() {
        return this.mFragments == null ? 0 : this.mFragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE for every page makes the pager drop and re-add all pages on
        // notifyDataSetChanged, so a new category list is fully applied.
        return POSITION_NONE;
    }
}
