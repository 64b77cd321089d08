/*
 * Wish-list screen with two tabs in a ViewPager: index 0 is the food list and index 1 the business
 * list, and each fragment learns its kind from a "type" argument. The two tab buttons switch pages
 * directly in onClick, while swipes are reported to MyWishPageChangeListener, which receives this
 * activity. The tab labels and underline views are package-visible fields, unlike viewPager.
 * initView has to run before initListener and initData, as both dereference viewPager.
 */
package com.norvania.shianxia.ui.user.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.base.BaseFragment;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.shianxia.R;
import com.norvania.shianxia.ui.user.fragment.MyWishBusinessFragment;
import com.norvania.shianxia.ui.user.fragment.MyWishFoodFragment;
import app.mine.adapter.TabFragmentAdapter;
import app.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的心愿单
 */
public class MyWishActivity extends BaseActivity implements View.OnClickListener {

    TextView foodTextView;
    TextView companyTextView;
    View foodLine;
    View companyLine;
    private ViewPager viewPager;

    /**
     * The list order fixes the tab indices that onClick uses: food comes first with type "0",
     * business second with type "1". The raw list lets the Fragment-typed references be returned
     * as a List<BaseFragment>.
     */
    private List<BaseFragment> createFragments() {
        List fragments = new ArrayList<>();

        Fragment foodFragment = new MyWishFoodFragment();
        Bundle foodBundle = new Bundle();
        foodBundle.putString("type", "0");
        foodFragment.setArguments(foodBundle);

        Fragment businessFragment = new MyWishBusinessFragment();
        Bundle businessBundle = new Bundle();
        businessBundle.putString("type", "1");
        businessFragment.setArguments(businessBundle);

        fragments.add(foodFragment);
        fragments.add(businessFragment);

        return fragments;
    }

    @Override
    public void initListener() {
        findViewById(R.id.attention_btn_company).setOnClickListener(this);
        findViewById(R.id.attention_btn_food).setOnClickListener(this);
        // Swipes reach this listener, while taps on the two buttons are styled in onClick below.
        viewPager.addOnPageChangeListener(new MyWishPageChangeListener(this));
    }

    @Override
    public void initHeader() {
        HeadWidget headWidget = (HeadWidget) findViewById(R.id.my_wish_header);
        headWidget.setTitle("我的心愿");
        headWidget.setLeftLayoutClickListener(new MyWishBackListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.attention_btn_food:
                // Each button both moves the pager and restyles the tabs. The chosen label turns
                // green and shows its underline, while the other label goes back to the 333 colour
                // and its underline is removed with GONE, so it takes no space.
                viewPager.setCurrentItem(0);
                foodTextView.setTextColor(getResources().getColor(R.color.color_green));
                companyTextView.setTextColor(getResources().getColor(R.color.color_333));
                foodLine.setVisibility(View.VISIBLE);
                companyLine.setVisibility(View.GONE);
                break;
            case R.id.attention_btn_company:
                viewPager.setCurrentItem(1);
                foodTextView.setTextColor(getResources().getColor(R.color.color_333));
                companyTextView.setTextColor(getResources().getColor(R.color.color_green));
                foodLine.setVisibility(View.GONE);
                companyLine.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wish;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        TabFragmentAdapter fragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager(),
                createFragments());
        viewPager.setAdapter(fragmentAdapter);
    }

    @Override
    public void initView() {
        viewPager = (ViewPager) findViewById(R.id.attention_view_pager);
        // Puts a 20 dp gap between pages, converted to pixels for the device density.
        viewPager.setPageMargin(DensityUtils.dpToPx(20.0F));

        foodTextView = (TextView) findViewById(R.id.attention_food_text_view);
        companyTextView = (TextView) findViewById(R.id.attention_company_text_view);
        foodLine = (View) findViewById(R.id.attention_food_line);
        companyLine = (View) findViewById(R.id.attention_company_line);
    }
}
