/*
 * Supplies one channel page per category to a ViewPager. setNewData builds the page list, reusing
 * any fragment the fragment manager already holds under that category's tag and making new ones
 * otherwise, and stores the categories alongside it. getItem then hands each page its category in
 * its arguments under "entity". getItemPosition returns POSITION_NONE, so the pager drops and
 * re-requests every page after notifyDataSetChanged and a new channel list takes effect.
 */
package com.norvania.shianxia.ui.main.adapter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;

import com.norvania.shianxia.model.domain.IndexCategoriesBean;
import com.norvania.shianxia.ui.base.HomeBaseFragment;
import com.norvania.shianxia.ui.main.fragment.HomeFragment1_Child;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页文章ViewPager适配器
 */
public class NewsVpAdapter extends MyFragmentPagerAdapter {

    /**
     * 频道Fragments
     */
    private List<HomeBaseFragment> mFragments;

    /**
     * 频道列表
     */
    private List<IndexCategoriesBean.CategoryBean> mTitles;

    public NewsVpAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * 填充Fragment新数据
     *
     * @param categoryBeans 频道列表
     */
    public void setNewData(List<IndexCategoriesBean.CategoryBean> categoryBeans) {
        // 根据频道列表生成fragment列表
        mFragments = generateFragments(categoryBeans);
        // mFragments and mTitles must stay the same size and order, because getItem and getItemId
        // index both by position.
        mTitles = categoryBeans;
        notifyDataSetChanged();
    }

    /**
     * 获取Fragments
     *
     * @return Fragments
     */
    public List<HomeBaseFragment> getFragments() {
        return mFragments;
    }

    private List<HomeBaseFragment> generateFragments(List<IndexCategoriesBean.CategoryBean> titles) {
        List<HomeBaseFragment> fragments = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            // 使用findFragmentByTag判断已有则重用，无则新建
            HomeBaseFragment homeBaseFragment = (HomeBaseFragment) mFragmentManager.findFragmentByTag(getFragmentTag(titles.get(i).getId()));
            // A fragment found under the tag that getFragmentTag gives for this category id is
            // reused; otherwise a fresh HomeFragment1_Child is created.
            if (homeBaseFragment == null) {
                homeBaseFragment = new HomeFragment1_Child();
            }
            fragments.add(homeBaseFragment);
        }
        return fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // 为Fragment设置arguments
        Fragment fragment = mFragments.get(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", mTitles.get(position));
        // Arguments are replaced on every call, so each page carries the category at its current
        // position.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getItemId(int position) {
        return mTitles.get(position).getId();
    }

    @Override
    public int getCount() {
        // Reports zero pages until setNewData has run.
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return PagerAdapter.POSITION_NONE;
    }

}
