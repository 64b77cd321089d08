/*
 * A pager of news-list tabs with one fragment per category, where each tab's fragment tag is the
 * category id. setNewData rebuilds the fragment list and reuses any fragment the FragmentManager
 * already holds under the same tag. getItemPosition returns POSITION_NONE, so the pager
 * re-instantiates every page after notifyDataSetChanged.
 */
package app.home.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.norvania.shianxia.model.domain.IndexCategoriesBean;
import com.norvania.shianxia.ui.base.HomeBaseFragment;
import com.norvania.shianxia.ui.news.fragment.NewsListFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeTabPagerAdapter extends FragmentPagerAdapterBase {

    private List<HomeBaseFragment> fragments;
    private List<IndexCategoriesBean.CategoryBean> categories;

    public List<HomeBaseFragment> getFragments() {
        return fragments;
    }

    public HomeTabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public String getItemTag(int postion) {
        // Uses the same index into categories as into fragments; setNewData sets both lists from
        // one data list.
        return categories.get(postion).getId();
    }

    @Override
    public int getCount() {
        // Stays 0 until setNewData runs, so the pager asks for no tags before categories is set.
        return fragments == null ? 0 : fragments.size();
    }

    public void setNewData(List<IndexCategoriesBean.CategoryBean> data) {
        this.fragments = createFragments(data);
        this.categories = data;
        notifyDataSetChanged();
    }

    private List<HomeBaseFragment> createFragments(List<IndexCategoriesBean.CategoryBean> data) {
        List<HomeBaseFragment> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            String tag = data.get(i).getId();
            // A fragment the manager already holds under this tag is reused; otherwise a new
            // NewsListFragment is created.
            HomeBaseFragment fragment = (HomeBaseFragment) fragmentManager.findFragmentByTag(makeFragmentName(tag));
            if (fragment == null) {
                fragment = new NewsListFragment();
            }
            list.add(fragment);
        }
        return list;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragments.get(position);
        Bundle bundle = new Bundle();
        // The category is passed under the key "entity". instantiateItem reaches getItem only when
        // no fragment with the tag exists.
        bundle.putSerializable("entity", categories.get(position));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page counts as changed, so existing pages are destroyed, which here means hidden,
        // and instantiated again after each data change.
        return POSITION_NONE;
    }
}
