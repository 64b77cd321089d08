/*
 * Hosts a ViewPager of news channel pages with a tab indicator, a floating action menu and a
 * button that opens the channel sort screen. Saved channels from ChannelsManager are shown at
 * once, then the server category list is fetched and merged into them. The merge drops saved
 * channels the server no longer lists, refreshes the name and list of those it keeps, and saves
 * the rest of the server categories as other channels. If no saved channel survives, the first ten
 * server categories from getTop10 are shown. adapter, mViewPager, mIndicator and fabMenu are set
 * in initView, and initData, initListener and every callback use them, so initView must run first.
 */
package com.norvania.shianxia.ui.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.norvania.commonlib.base.BaseFragment;
import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.utils.common.DensityUtil;
import com.norvania.commonlib.widget.floatingactionbutton.FloatingActionButtonMenu;
import com.norvania.commonlib.widget.floatingactionbutton.ScrollAwareFABMenuBehavior;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.IndexCategoriesBean;
import com.norvania.shianxia.model.loader.NewsLoader;
import com.norvania.shianxia.model.manager.AccountManager;
import com.norvania.shianxia.model.manager.ChannelsManager;
import com.norvania.shianxia.ui.base.HomeBaseFragment;
import com.norvania.shianxia.ui.main.activity.AllChannelsActivity;
import com.norvania.shianxia.ui.main.activity.IWantExposureActivity;
import com.norvania.shianxia.ui.main.activity.IWantRecommendActivity;
import com.norvania.shianxia.ui.main.adapter.NewsVpAdapter;
import com.norvania.shianxia.ui.user.activity.LoginActivity;
import com.norvania.shianxia.ui.widget.MyIndicator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.functions.Action1;

public class HomeFragment1 extends BaseFragment implements View.OnClickListener {

    // 首页-1
    private NewsVpAdapter adapter;
    private ViewPager mViewPager;
    private MyIndicator mIndicator;
    private FloatingActionButtonMenu fabMenu;

    public HomeFragment1() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_layout_1;
    }

    @Override
    public void initView(View v) {
        adapter = new NewsVpAdapter(getChildFragmentManager());
        mViewPager = v.findViewById(R.id.view_pager);
        mViewPager.setAdapter(adapter);
        // Converts 20dp to pixels for the gap shown between neighbouring pages while swiping.
        mViewPager.setPageMargin(DensityUtil.dip2px(20));

        mIndicator = v.findViewById(R.id.indicator);
        // Binds the indicator to the pager so tab clicks and page swipes stay in step.
        mIndicator.setViewPager(mViewPager);

        fabMenu = v.findViewById(R.id.home_fragment_1_fab_menu);
        // 我要发声的悬浮显示隐藏
        ScrollAwareFABMenuBehavior behavior = new ScrollAwareFABMenuBehavior();
        // The cast holds only if fabMenu's direct parent in the layout is a CoordinatorLayout;
        // with any other parent it throws ClassCastException.
        final CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) fabMenu.getLayoutParams();
        layoutParams.setBehavior(behavior);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Cached channels are shown before the network reply, so pages appear even when the
        // request later fails.
        if (!ChannelsManager.getMyChannels().isEmpty()) {
            List<IndexCategoriesBean.CategoryBean> list = ChannelsManager.getMyChannels();
            adapter.setNewData(list);
            mIndicator.setTitles(0, list);
        }

        NewsLoader loader = new NewsLoader();
        // The server list is the reference here: saved channels are checked against it by id, and
        // the merged result is persisted.
        loader.getCategories().subscribe(new Action1<IndexCategoriesBean>() {
            @Override
            public void call(IndexCategoriesBean bean) {
                List<IndexCategoriesBean.CategoryBean> newList = bean.getCategory();
                // With no saved channels, only the top ten server categories are shown, and no
                // other channels are saved on this branch.
                if (ChannelsManager.getMyChannels().isEmpty()) {
                    List<IndexCategoriesBean.CategoryBean> top10 = ChannelsManager.getTop10(newList);
                    adapter.setNewData(top10);
                    mIndicator.setTitles(0, top10);
                } else {
                    List<IndexCategoriesBean.CategoryBean> list = ChannelsManager.getMyChannels();
                    // An explicit iterator lets channels be removed during the traversal without a
                    // ConcurrentModificationException.
                    Iterator<IndexCategoriesBean.CategoryBean> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        IndexCategoriesBean.CategoryBean oldBean = iterator.next();
                        boolean flag = false;
                        // There is no break, so if the server lists one id twice, the last match
                        // supplies the name and list.
                        for (int i = 0; i < newList.size(); i++) {
                            if (oldBean.getId().equals(newList.get(i).getId())) {
                                oldBean.setList(newList.get(i).getList());
                                oldBean.setName(newList.get(i).getName());
                                flag = true;
                            }
                        }
                        if (!flag) {
                            // A saved channel that the server no longer lists is dropped. Example:
                            // saved [A, B] and server [B, C, D] leave [B].
                            iterator.remove();
                        }
                    }
                    // When every saved channel was dropped, the page set falls back to the top ten
                    // server categories.
                    if (list.isEmpty()) {
                        List<IndexCategoriesBean.CategoryBean> top10 = ChannelsManager.getTop10(newList);
                        adapter.setNewData(top10);
                        mIndicator.setTitles(0, top10);
                    } else {
                        // The pruned list is persisted before it is shown, so the next launch
                        // starts from it.
                        ChannelsManager.saveMyChannels(list);
                        adapter.setNewData(list);
                        mIndicator.setTitles(0, list);

                        // Collects the server categories that are not among the kept channels.
                        // With the example above, others becomes [C, D].
                        List<IndexCategoriesBean.CategoryBean> others = new ArrayList<>();
                        for (IndexCategoriesBean.CategoryBean bean2 : newList) {
                            boolean flag = false;
                            for (int i = 0; i < list.size(); i++) {
                                if (bean2.getId().equals(list.get(i).getId())) {
                                    // A matched server category takes the list of the kept
                                    // channel, which already holds the server list copied in the
                                    // loop above.
                                    bean2.setList(list.get(i).getList());
                                    flag = true;
                                }
                            }
                            if (!flag) {
                                others.add(bean2);
                            }
                        }
                        ChannelsManager.saveOtherChannels(others);
                    }
                }
            }
        }, new ThrowableAction1() {
            @Override
            public void call(Throwable throwable) {
                // Only the base error handling runs, so any cached channels stay on screen.
                super.call(throwable);
            }
        });
    }

    @Override
    public void initListener(View v) {
        mIndicator.setOnTabClickListener(new MyIndicator.OnTabClickListener() {
            @Override
            public void onClick(int position) {
                // false switches page without the smooth-scroll animation.
                mViewPager.setCurrentItem(position, false);
            }

            @Override
            public void onReClick(int position) {
                // Tapping the selected tab again refreshes that page; the cast requires every page
                // fragment from NewsVpAdapter to be a HomeBaseFragment.
                HomeBaseFragment fragment = (HomeBaseFragment) adapter.getFragments().get(position);
                fragment.autoRefresh();
            }
        });
        fabMenu.setOnMenuItemClickListener(new FloatingActionButtonMenu.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(View view, int id) {
                Intent intent = new Intent();
                // Both items open their screen only for a logged-in account and send everyone else
                // to LoginActivity; other ids do nothing.
                switch (id) {
                    case R.id.home_fragment_1_fab_1:
                        if (AccountManager.getInstance().isLogin()) {
                            intent.setClass(getActivity(), IWantRecommendActivity.class);
                            startActivity(intent);
                        } else {
                            intent.setClass(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case R.id.home_fragment_1_fab_2:
                        if (AccountManager.getInstance().isLogin()) {
                            intent.setClass(getActivity(), IWantExposureActivity.class);
                            startActivity(intent);
                        } else {
                            intent.setClass(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
        v.findViewById(R.id.iv_indicator_sort).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_indicator_sort:
                Intent intent = new Intent(getActivity(), AllChannelsActivity.class);
                // The current tab list goes out under "entities", and onActivityResult reads the
                // new order back under the same key.
                intent.putExtra("entities", mIndicator.getEntities());
                // Request code 1 is the one onActivityResult checks.
                startActivityForResult(intent, 1);
                // getActivity can be null once the fragment is detached, so the transition is set
                // only while attached: the new screen slides in from the bottom.
                if (getActivity() != null) {
                    getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.animation_keep_still);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // The selected channel id is read before the pages are replaced, so that channel can
            // be selected again afterwards.
            String id = mIndicator.getCurrentId();
            // Assumes a non-null result Intent whose "entities" extra is an ArrayList of
            // CategoryBean.
            ArrayList<IndexCategoriesBean.CategoryBean> list = (ArrayList<IndexCategoriesBean.CategoryBean>) data.getSerializableExtra("entities");
            adapter.setNewData(list);
            int current_item = 0;
            // Finds the old channel in the new order, and falls back to 0 if it was removed.
            // Example: id "5" with new ids [3, 5, 7] gives current_item 1.
            for (int pos = 0; pos < list.size(); pos++) {
                if (id.equals(list.get(pos).getId())) {
                    current_item = pos;
                }
            }
            mIndicator.setTitles(current_item, list);
            mIndicator.setCurrentItem(current_item, false);
        }
    }

    /**
     * Writes nothing into outState and does not call the superclass implementation.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }
}
