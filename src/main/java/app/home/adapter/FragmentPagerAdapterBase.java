/*
 * A base ViewPager adapter that keeps its fragments attached and switches pages by hiding and
 * showing them, finding each fragment by a tag built from getItemTag. All add, show and hide
 * operations in one update pass collect in a single FragmentTransaction, which finishUpdate
 * commits and runs at once. setPrimaryItem gives menu visibility and the user-visible hint to one
 * fragment at a time, and instantiateItem turns both off for any fragment that is not the primary.
 * Subclasses supply the fragment and the tag for each position.
 */
package app.home.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import app.util.LogUtils;

/**
 * 按标签查找并复用已有 Fragment 的 PagerAdapter
 */
public abstract  class FragmentPagerAdapterBase extends PagerAdapter{
    /**
     * Opened lazily by instantiateItem or destroyItem and cleared by finishUpdate, so one
     * transaction spans an update pass.
     */
    private FragmentTransaction currentTransaction = null;
    private Fragment currentPrimaryItem = null;

    public final FragmentManager fragmentManager;

    public FragmentPagerAdapterBase(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);
    public abstract String getItemTag(int postion);
    /**
     * Equal tags give equal names, so two positions with the same tag resolve to the same
     * fragment.
     */
    public String makeFragmentName(String tag) {
        return "android:switcher::"+tag;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        LogUtils.printLog("MyFragmentPagerAdapter destroyItem...");
        if(currentTransaction == null){
            currentTransaction = fragmentManager.beginTransaction();
        }
        // Hidden rather than removed, so the fragment stays in the FragmentManager and
        // instantiateItem can show it again.
        currentTransaction.hide((Fragment)object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        LogUtils.printLog("MyFragmentPagerAdapter finishUpdate...");
        if (currentTransaction != null) {
            currentTransaction.commit();
            currentTransaction = null;
            // Runs the committed transaction right away rather than on a later main-thread pass.
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LogUtils.printLog("MyFragmentPagerAdapter instantiateItem...");
        if(currentTransaction == null){
            currentTransaction = fragmentManager.beginTransaction();
        }
        String tag = getItemTag(position);
        String name = makeFragmentName(""+tag);

        // A fragment already held under this name is shown again; getItem is called only when none
        // is found.
        Fragment currentFragment = fragmentManager.findFragmentByTag(name);
        if(currentFragment != null){
            currentTransaction.show(currentFragment);
        } else {
            currentFragment = getItem(position);
            currentTransaction.add(container.getId(), currentFragment,
                    makeFragmentName(""+tag));
        }
        // Any fragment other than the current primary starts with its menu hidden and marked not
        // visible; setPrimaryItem turns both on for the chosen fragment.
        if (currentFragment != currentPrimaryItem) {
            currentFragment.setMenuVisibility(false);
            currentFragment.setUserVisibleHint(false);
        }
        return currentFragment;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        LogUtils.printLog("MyFragmentPagerAdapter isViewFromObject...");
        return ((Fragment) object).getView() == view;
    }

    /**
     * No pager state is kept; fragments are found again by tag in instantiateItem.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        LogUtils.printLog("MyFragmentPagerAdapter setPrimaryItem...");
        Fragment fragment = (Fragment) object;
        if (fragment != currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem.setMenuVisibility(false);
                currentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentPrimaryItem = fragment;
        }
    }

    @Override
    public void startUpdate(ViewGroup container) {
        LogUtils.printLog("MyFragmentPagerAdapter startUpdate...");
    }

}
