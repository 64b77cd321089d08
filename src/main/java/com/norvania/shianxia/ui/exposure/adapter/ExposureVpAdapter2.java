/*
 * Supplies view pager pages from a list of channel codes. setNewData keeps the codes as page tags
 * and builds a fragment for each recognised code. Where the FragmentManager already holds a
 * fragment under that code's name, it is reused. getCount reports 0 until data arrives, and
 * POSITION_NONE makes the pager rebuild its pages after each new list.
 */
package com.norvania.shianxia.ui.exposure.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.norvania.commonlib.base.BaseFragment;
import com.norvania.shianxia.ui.exposure.fragment.HomeFragment1_Qualified;
import com.norvania.shianxia.ui.exposure.fragment.HomeFragment1_Unqualified;
import app.home.adapter.FragmentPagerAdapterBase;

import java.util.ArrayList;
import java.util.List;

public class ExposureVpAdapter2 extends FragmentPagerAdapterBase {
    /**
     * 标题
     */
    private List<String> mTitles;
    /***
     * 储存所有的fragment
     */
    private List<BaseFragment> mFragments;

    public ExposureVpAdapter2(FragmentManager fm) {
        super(fm);
    }

    public List<BaseFragment> getFragments() {
        return mFragments;
    }

    /**
     * 绑定数据
     *
     * @param titles
     */
    public void setNewData(List<String> titles) {
        // titles must be non-null, and getItem and getItemTag read these lists, so they need
        // setNewData to have run first.
        mTitles = titles;
        mFragments = generateFragments(titles);
        notifyDataSetChanged();
    }


    /**
     * 根据频道生成所有fragment
     *
     * @param titles
     * @return
     */
    private List<BaseFragment> generateFragments(List<String> titles) {
        List<BaseFragment> fragments = new ArrayList<>();

        // Example: ["1000", "1001"] gives a HomeFragment1_Qualified page, then a
        // HomeFragment1_Unqualified page; any other code adds no fragment.
        for (int i = 0; i < titles.size(); i++) {
            if (titles.get(i).equals("1000")) {
                // Looks for a fragment already registered with the FragmentManager under the name
                // makeFragmentName builds from this code, so a second instance isn't created.
                BaseFragment homeFragment = (BaseFragment) fragmentManager.findFragmentByTag(makeFragmentName(titles.get(i)));
                if (homeFragment == null) {
                    homeFragment = new HomeFragment1_Qualified();
                }
                fragments.add(homeFragment);
            } else if (titles.get(i).equals("1001")) {
                BaseFragment homeFragment = (BaseFragment) fragmentManager.findFragmentByTag(makeFragmentName(titles.get(i)));
                if (homeFragment == null) {
                    homeFragment = new HomeFragment1_Unqualified();
                }
                fragments.add(homeFragment);
            }
        }
        return fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public String getItemTag(int position) {
        return mTitles.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE tells the pager that no current page keeps its place, so after
        // notifyDataSetChanged it fetches every page again through getItem.
        return POSITION_NONE;
    }
}
