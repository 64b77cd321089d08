/*
 * Two-tab screen titled 我的关注 that pages between the followed-food and followed-company fragments
 * in a ViewPager. Tab taps in onClick switch the pager page and swap the tab text colours and
 * underline visibility. Page changes go to MyAttentionPageChangeListener, which receives this
 * activity and so can reach its package-visible tab views. initView must run before initListener
 * and initData, since both use the pager it finds.
 */
package com.norvania.shianxia.ui.user.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.base.BaseFragment;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.shianxia.R;
import com.norvania.shianxia.ui.user.fragment.AttentionCompanyFragment;
import com.norvania.shianxia.ui.user.fragment.AttentionFoodFragment;
import app.mine.adapter.IdTabFragmentAdapter;
import app.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class MyAttentionActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager viewPager;

    TextView foodTab;
    TextView companyTab;
    View foodLine;
    View companyLine;

    /**
     * The order here fixes the page indices: food is page 0 and company is page 1, and the
     * setCurrentItem calls in onClick depend on that.
     */
    private List<BaseFragment> createFragments() {
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new AttentionFoodFragment());
        fragments.add(new AttentionCompanyFragment());
        return fragments;
    }

    @Override
    public void initListener() {
        findViewById(R.id.attention_btn_company).setOnClickListener(this);
        findViewById(R.id.attention_btn_food).setOnClickListener(this);
        viewPager.addOnPageChangeListener(new MyAttentionPageChangeListener(this));
    }

    @Override
    public void initHeader() {
        HeadWidget widget = (HeadWidget) findViewById(R.id.attention_head_view);
        widget.setTitle("我的关注");
        widget.setLeftLayoutClickListener(new MyAttentionBackClickListener(this));
    }

    @Override
    public void onClick(View view) {
        // Each branch sets the page, then colours the selected tab green with its underline shown
        // and the other tab color_333 with its underline hidden; any other id is ignored.
        switch (view.getId()) {
            case R.id.attention_btn_company:
                viewPager.setCurrentItem(1);
                foodTab.setTextColor(getResources().getColor(R.color.color_333));
                companyTab.setTextColor(getResources().getColor(R.color.color_green));
                foodLine.setVisibility(View.GONE);
                companyLine.setVisibility(View.VISIBLE);
                break;
            case R.id.attention_btn_food:
                viewPager.setCurrentItem(0);
                foodTab.setTextColor(getResources().getColor(R.color.color_green));
                companyTab.setTextColor(getResources().getColor(R.color.color_333));
                foodLine.setVisibility(View.VISIBLE);
                companyLine.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        IdTabFragmentAdapter adapter = new IdTabFragmentAdapter(getSupportFragmentManager(), createFragments());
        viewPager.setAdapter(adapter);
    }

    @Override
    public void initView() {
        viewPager = (ViewPager) findViewById(R.id.attention_view_pager);
        // The 20 dp gap between pages is converted to pixels because setPageMargin takes a pixel
        // value.
        viewPager.setPageMargin(DensityUtils.dpToPx(20.0F));
        foodTab = (TextView) findViewById(R.id.attention_food_text_view);
        companyTab = (TextView) findViewById(R.id.attention_company_text_view);
        foodLine = findViewById(R.id.attention_food_line);
        companyLine = findViewById(R.id.attention_company_line);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_attention;
    }
}
