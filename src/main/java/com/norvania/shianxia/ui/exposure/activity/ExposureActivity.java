/*
 * Hosts the exposure screen: a two-page ViewPager of fragments, an end-side drawer, a floating
 * action menu and a push notice bar. initView binds the views, and initListener attaches click,
 * page-change and menu listeners, each a separate class holding this activity. initData builds the
 * pager and fetches notices. initListener reads viewPager and fabMenu, so initView must run before
 * it. applyFilter and refreshFragments reach the two page fragments by position and cast them, so
 * they depend on the page order set up in initData.
 */
package com.norvania.shianxia.ui.exposure.activity;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.LogUtils;
import app.image.upload.AccountManager;
import com.norvania.shianxia.model.loader.ConfigLoader;
import app.notice.store.NoticeRepository;
import com.norvania.shianxia.ui.exposure.adapter.ExposureVpAdapter2;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.widget.floatingactionbutton.FloatingActionButtonMenu;
import com.norvania.commonlib.widget.floatingactionbutton.ScrollAwareFABMenuBehavior;
import com.norvania.shianxia.R;
import com.norvania.shianxia.ui.exposure.fragment.HomeFragment1_Qualified;
import com.norvania.shianxia.ui.exposure.fragment.HomeFragment1_Unqualified;

import java.util.ArrayList;
import java.util.List;

public class ExposureActivity extends BaseActivity {
    DrawerLayout drawerLayout;
    LinearLayout pushLayout;
    TextView pushContent;
    TextView pushCheck;
    ViewPager viewPager;
    TextView indicator1;
    TextView indicator2;

    private FloatingActionButtonMenu fabMenu;
    ExposureVpAdapter2 pagerAdapter;
    NoticeRepository presenter;

    @Override
    public void initView() {
        drawerLayout = (DrawerLayout) findViewById(R.id.home_drawer_layout);
        pushLayout = (LinearLayout) findViewById(R.id.ll_push_layout);
        pushContent = (TextView) findViewById(R.id.tv_push_content);
        pushCheck = (TextView) findViewById(R.id.tv_push_check);
        viewPager = (ViewPager) findViewById(R.id.food_safety_view_pager);
        indicator1 = (TextView) findViewById(R.id.food_safety_indicator_1);
        indicator2 = (TextView) findViewById(R.id.food_safety_indicator_2);
        fabMenu = (FloatingActionButtonMenu) findViewById(R.id.home_fragment_1_fab_menu);

        ScrollAwareFABMenuBehavior fabBehavior = new ScrollAwareFABMenuBehavior();
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams)
                fabMenu.getLayoutParams();
        // The cast above holds only while the menu's parent in the layout is a CoordinatorLayout;
        // the behavior takes effect through these layout params.
        params.setBehavior(fabBehavior);
    }

    @Override
    public void initListener() {
        findViewById(R.id.exposure_search_back).setOnClickListener(new ExposureBackClickListener(this));
        findViewById(R.id.exposure_search_food).setOnClickListener(new FoodSearchClickListener(this));
        findViewById(R.id.iv_push_close_icon).setOnClickListener(new HideAddressClickListener(this));

        viewPager.addOnPageChangeListener(new ExposurePageChangeListener(this));

        findViewById(R.id.food_safety_indicator_1_layout).setOnClickListener(new QualifiedTabClickListener(this));
        findViewById(R.id.food_safety_indicator_2_layout).setOnClickListener(new UnqualifiedTabClickListener(this));
        findViewById(R.id.food_safety_indicator_3_layout).setOnClickListener(new DrawerOpenClickListener(this));

        fabMenu.setOnMenuItemClickListener(new ExposureMenuItemListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        presenter = new NoticeRepository(this);

        pagerAdapter = new ExposureVpAdapter2(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // Each entry becomes one page, so the two strings give positions 0 and 1, which
        // applyFilter and refreshFragments cast as the qualified and unqualified fragments.
        List<String> items = new ArrayList<>();
        items.add("1000");
        items.add("1001");
        pagerAdapter.setNewData(items);
        // Opens on the second page, index 1, rather than the first.
        viewPager.setCurrentItem(1);

        checkPushNotice();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exposure;
    }

    @Override
    public int getStatusBarColor() {
        return getResources().getColor(R.color.color_green);
    }

    private void checkPushNotice() {
        // Notices are only requested for a logged-in account; otherwise nothing is requested.
        if (AccountManager.getInstance().isLoggedIn()) {
            // NoticeLoadAction receives the list and ExposureErrorCallback receives any error.
            new ConfigLoader().getNoticeList().subscribe(
                new NoticeLoadAction(this),
                new ExposureErrorCallback(this));
        }
    }

    public void applyFilter(String typeId, String cityId) {
        // Both fragments get the same type and city before the end-side drawer closes; the casts
        // fail if the adapter holds its pages in another order or of another type.
        LogUtils.verbose("onSelectClassify   type: " + typeId + "...city: " + cityId);
        ((HomeFragment1_Qualified) pagerAdapter.getFragments().get(0)).loadData(typeId, cityId, false);
        ((HomeFragment1_Unqualified) pagerAdapter.getFragments().get(1)).loadData(typeId, cityId, false);
        drawerLayout.closeDrawer(Gravity.END);
    }

    /**
     * Resets the query of both page fragments, again relying on the index 0 and 1 order.
     */
    public void refreshFragments() {
        ((HomeFragment1_Qualified) pagerAdapter.getFragments().get(0)).resetQuery();
        ((HomeFragment1_Unqualified) pagerAdapter.getFragments().get(1)).resetQuery();
    }
}
