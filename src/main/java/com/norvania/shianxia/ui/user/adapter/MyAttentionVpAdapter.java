/*
 * Pages a fixed list of fragments supplied by the caller, one per position. Pages that leave the
 * pager are hidden rather than removed, and returning pages are shown again, so each fragment
 * stays in the same FragmentManager. This manager is used both by the base adapter and by these
 * show and hide transactions.
 */
package com.norvania.shianxia.ui.user.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.norvania.commonlib.base.BaseFragment;

import java.util.List;

public class MyAttentionVpAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;
    private FragmentManager fragmentManager;


    public MyAttentionVpAdapter(FragmentManager fm, List<BaseFragment> fragments){
        super(fm);
        this.fragments = fragments;
        this.fragmentManager = fm;
    }
    /**
     * The base class reuses the fragment already in the manager, calling getItem only when none is
     * found. The explicit show undoes an earlier hide from destroyItem.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment f = (Fragment) super.instantiateItem(container, position);
        fragmentManager.beginTransaction().show(f).commit();
        return f;
    }

    /**
     * The base class is not called here, so the fragment is not detached. It is only hidden, and
     * it keeps its views and state.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment f = fragments.get(position);
        fragmentManager.beginTransaction().hide(f).commit();
    }

    /**
     * Returns the caller's own fragment instance, not a new one. Its "id" argument is set to the
     * page index as text, e.g. page 2 gets "2".
     */
    @Override
    public Fragment getItem(int position) {
        Fragment f = fragments.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("id", position +"");
        f.setArguments(bundle);
        return f;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
