/*
 * Serves a fixed list of fragments to a view pager. Pages that leave the pager's window are only
 * hidden and shown, never detached, so they keep their views and state while the user switches
 * tabs.
 */
package app.mine.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.norvania.commonlib.base.BaseFragment;

import java.util.List;

/**
 * Pager adapter that hands each page its index as the "id" argument.
 */
public class IdTabFragmentAdapter extends FragmentPagerAdapter {

	/**
	 * The caller's list is used as given, so pages come in its order and getCount follows its
	 * size.
	 */
	private List<BaseFragment> fragments;
	private FragmentManager fragmentManager;

	public IdTabFragmentAdapter(FragmentManager fm, List<BaseFragment> fragments) {
		super(fm);
		this.fragments = fragments;
		this.fragmentManager = fm;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = fragments.get(position);
		Bundle args = new Bundle();
		// The index is stored as a string, so page 2 gets "2". FragmentPagerAdapter calls getItem
		// only when the manager has no fragment tagged for that position, so in practice this runs
		// once per page.
		args.putString("id", "" + position);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		Fragment fragment = fragments.get(position);
		FragmentTransaction ft = fragmentManager.beginTransaction();
		// Hides the page without calling super, so the fragment stays attached and is found again
		// by its tag when it comes back into range.
		ft.hide(fragment);
		// Allowing state loss avoids an exception when paging happens after the host saved its
		// state; the hide may then not be kept in the saved state.
		ft.commitAllowingStateLoss();
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Super reuses the still-attached fragment, or adds a new one from getItem; this separate
		// transaction then undoes any earlier hide.
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.show(fragment);
		ft.commitAllowingStateLoss();
		return fragment;
	}
}
