/*
 * Pages a replaceable list of fragments in a ViewPager, keying each page by fragment instance so
 * the pager follows when setFragments swaps, reorders or drops fragments. Pages leaving the window
 * are hidden rather than detached, and are shown again when instantiated.
 */
package app.ca.list;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.norvania.commonlib.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CaFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private FragmentManager fragmentManager;

    public CaFragmentAdapter(FragmentManager fm) {
        super(fm);
        fragmentManager = fm;
        fragments = new ArrayList<>();
    }

    /**
     * Copies the entries into the adapter's own list, and null empties it. notifyDataSetChanged
     * makes the pager re-ask getItemPosition for each live page.
     */
    public void setFragments(List<? extends Fragment> fragments) {
        this.fragments.clear();
        if (fragments != null) {
            this.fragments.addAll(fragments);
        }
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The base class builds each fragment's tag from this id. Tying it to the instance rather
        // than the position lets a moved fragment be found again under its old tag.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        int index = fragments.indexOf(object);
        // A fragment no longer in the list gets POSITION_NONE, so the pager destroys its page.
        return index >= 0 ? index : POSITION_NONE;
    }

    /**
     * Skips the base class, so the fragment stays added to the manager and is only hidden until
     * instantiateItem shows it again.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.hide(fragment);
        fragmentTransaction.commit();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.show(fragment);
        fragmentTransaction.commit();
        return fragment;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
