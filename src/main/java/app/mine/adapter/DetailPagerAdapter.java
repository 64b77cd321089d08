/*
 * Backs a ViewPager with a caller-supplied list of fragments, one page per list entry. getItem
 * hands out the list's fragment with an "id" argument holding its position as a string.
 * instantiateItem and destroyItem show and hide that fragment through the same FragmentManager,
 * and destroyItem does not call super, so a page that scrolls off screen stays attached but hidden
 * rather than being detached as FragmentPagerAdapter normally does.
 */
package app.mine.adapter;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.norvania.commonlib.base.BaseFragment;

import java.util.List;

public class DetailPagerAdapter extends FragmentPagerAdapter {
    private FragmentManager fragmentManager;
    private List<BaseFragment> fragments;

    public DetailPagerAdapter(FragmentManager fm, List<BaseFragment> data) {
        super(fm);
        fragments = data;
        this.fragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when no fragment is already added under its tag
        // for this position, so the arguments are normally set once per page; position 3, for
        // example, gets "id" = "3".
        Fragment fragment = fragments.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("id", position + "");
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The fragment is looked up by position in the list rather than taken from object; the two
        // match because getItem returns the list entry for the same position.
        Fragment fragment = fragments.get(position);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(fragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super either finds the fragment already added for this position or adds the one from
        // getItem; the show below reverses an earlier hide from destroyItem.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
        return fragment;
    }
}
