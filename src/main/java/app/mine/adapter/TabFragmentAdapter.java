/*
 * Serves a fixed list of fragments to a view pager and hands each one back unchanged. Pages that
 * leave the pager's window are hidden and later shown again, never detached, so they keep their
 * views and state.
 */
package app.mine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.norvania.commonlib.base.BaseFragment;

import java.util.List;

public class TabFragmentAdapter extends FragmentPagerAdapter {
	private List<BaseFragment> fragments;
	private FragmentManager fragmentManager;

	public TabFragmentAdapter(FragmentManager fm, List<BaseFragment> fragments) {
		super(fm);
		this.fragments = fragments;
		this.fragmentManager = fm;
	}

	@Override
	public Fragment getItem(int position) {
		// Returns the list entry as it is; FragmentPagerAdapter calls this only when no fragment
		// for the position is found in the manager.
		return fragments.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		Fragment fragment = fragments.get(position);
		FragmentTransaction ft = fragmentManager.beginTransaction();
		// Hides instead of calling super, so the fragment stays attached and super.instantiateItem
		// finds it again later by its tag.
		ft.hide(fragment);
		// Allowing state loss avoids an exception if paging happens after the host saved its
		// state.
		ft.commitAllowingStateLoss();
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		FragmentTransaction ft = fragmentManager.beginTransaction();
		// Shows the page again in case an earlier destroyItem hid it; this transaction is separate
		// from the one super opened.
		ft.show(fragment);
		ft.commitAllowingStateLoss();
		return fragment;
	}
}
