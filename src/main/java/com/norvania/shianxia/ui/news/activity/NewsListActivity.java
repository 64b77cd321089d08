/*
 * Hosts the tabbed news list: a ViewPager of category pages tied to a tab indicator, a floating
 * menu, a search entry and a button that opens the channel editor. Categories from the channel
 * cache are shown first when it holds any, and a network request for categories always follows
 * with its own callbacks. When the channel editor returns, the pager and tabs are rebuilt from the
 * returned list, keeping the previously selected category selected if it is still there.
 * initListener and initData use the fields set in initView, so initView has to run first.
 */
package com.norvania.shianxia.ui.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.widget.floatingactionbutton.FloatingActionButtonMenu;
import com.norvania.commonlib.widget.floatingactionbutton.ScrollAwareFABMenuBehavior;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.IndexCategoriesBean;
import com.norvania.shianxia.ui.widget.MyIndicator;
import app.home.adapter.HomeTabPagerAdapter;
import app.util.DensityUtils;
import app.util.analytics.AnalyticsUtils;
import app.image.upload.ChannelCache;
import com.norvania.shianxia.model.loader.NewsLoader;

import java.util.ArrayList;
import java.util.List;

public class NewsListActivity extends BaseActivity implements View.OnClickListener {

    //indicator切换的viewpager
    ViewPager pager;
    MyIndicator indicator;

    /**
     * Receives category lists through setNewData, both from the channel cache and from the channel
     * editor's result.
     */
    HomeTabPagerAdapter adapter;

    private FloatingActionButtonMenu fabMenu;

    @Override
    public void initView() {
        adapter = new HomeTabPagerAdapter(getSupportFragmentManager());
        pager = (ViewPager) findViewById(R.id.view_pager);
        pager.setAdapter(adapter);
        // The 20 dp page margin is converted to pixels for the current screen density.
        pager.setPageMargin(DensityUtils.dpToPx(20.0F));
        indicator = (MyIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(pager);
        fabMenu = (FloatingActionButtonMenu) findViewById(R.id.home_fragment_1_fab_menu);

        final ScrollAwareFABMenuBehavior scrollAwareFABMenuBehavior = new ScrollAwareFABMenuBehavior();
        // The cast requires the menu's parent to be a CoordinatorLayout; otherwise it throws, and
        // the scroll-aware behavior cannot be attached.
        final CoordinatorLayout.LayoutParams fabMenuLayoutParams = (CoordinatorLayout.LayoutParams) fabMenu.getLayoutParams();
        fabMenuLayoutParams.setBehavior(scrollAwareFABMenuBehavior);
    }


    @Override
    public void initListener() {
        findViewById(R.id.news_list_back).setOnClickListener(new NewsListBackListener(this));
        //indicator选择tab
        indicator.setOnTabClickListener(new IndicatorListener(this));
        //fab 导航点击
        fabMenu.setOnMenuItemClickListener(new FabMenuListener(this));

        // Both the search entry and the sort button go to this activity's own onClick, which
        // switches on the view id.
        findViewById(R.id.home_tv_search_news).setOnClickListener(this);
        findViewById(R.id.iv_indicator_sort).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the channel editor launched from onClick. A cancelled return leaves
        // the tabs as they were.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The id is read before the tabs are rebuilt so that the same category can be found in
            // the new list.
            String currentId = indicator.getCurrentId();

            ArrayList<IndexCategoriesBean.CategoryBean> entities = (ArrayList<IndexCategoriesBean.CategoryBean>) data.getSerializableExtra("entities");
            adapter.setNewData(entities);
            int selectPosition = 0;
            // The scan runs over the whole list without a break, so repeated ids would select the
            // last match, and no match leaves tab 0. For example, if the current id sits at index
            // 3 of the new list, tab 3 is selected.
            for (int i = 0; i < entities.size(); i++) {
                if (currentId.equals(entities.get(i).getId()))
                    selectPosition = i;
            }
            indicator.setCategories(selectPosition, entities);
            indicator.selectTab(selectPosition, false);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Cached channels, when present, fill the tabs at once with the first tab selected. The
        // categories request below runs either way.
        if (!ChannelCache.loadMyChannels().isEmpty()) {
            List<IndexCategoriesBean.CategoryBean> myChannels = ChannelCache.loadMyChannels();
            adapter.setNewData(myChannels);
            indicator.setCategories(0, myChannels);
        }
        new NewsLoader().getCategories().subscribe(new CategoriesLoadCallback(this), new NewsListErrorHandler(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_indicator_sort:
                final Intent intent = new Intent(this, AllChannelsActivity.class);
                // The indicator's current categories are passed so the editor starts from the tabs
                // shown now.
                intent.putExtra("entities", indicator.getEntities());
                startActivityForResult(intent, 1);
                // The editor slides up from the bottom while this screen stays still.
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.animation_keep_still);
                break;
            case R.id.home_tv_search_news:
                //搜索界面
                AnalyticsUtils.trackEvent(getApplicationContext(), "NewSearch");

                Intent intentSearch = new Intent(NewsListActivity.this, NewsSearchActivity.class);
                startActivity(intentSearch);
                break;
        }
    }
}
