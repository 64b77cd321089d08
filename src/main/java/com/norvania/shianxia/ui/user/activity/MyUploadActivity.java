/*
 * Shows the user's uploads on three swipeable pages for foods, reports and products, in that pager
 * order. Each page is a fragment made by createFragments and handed to DetailPagerAdapter. The
 * three tab buttons move the pager and restyle the tabs in onClick. Swipes are reported to
 * MyUploadPageChangeListener, which is given this activity. The order of the fragment list fixes
 * the pager indices 0, 1 and 2 that onClick uses.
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
import com.norvania.shianxia.ui.user.fragment.MyUploadFoodFragment;
import com.norvania.shianxia.ui.user.fragment.MyUploadProductFragment;
import com.norvania.shianxia.ui.user.fragment.MyUploadReportFragment;
import app.util.DensityUtils;
import app.mine.adapter.DetailPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :我上传的
 */

public class MyUploadActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager pager;
    /**
     * These fields are package-private, so other classes in this package, such as the page change
     * listener, can reach them.
     */
    TextView foodTab;
    TextView reportTab;
    TextView productTab;
    View foodLine;
    View reportLine;
    View productLine;

    /**
     * The list order sets the pager positions: food 0, report 1, product 2. Reordering it means
     * changing the indices in onClick to match.
     */
    private List<BaseFragment> createFragments() {
        List<BaseFragment> list = new ArrayList<>();
        list.add(new MyUploadFoodFragment());
        list.add(new MyUploadReportFragment());
        list.add(new MyUploadProductFragment());
        return list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_upload;
    }

    @Override
    public void initHeader() {
        HeadWidget headWidget = (HeadWidget) findViewById(R.id.my_upload_header);
        headWidget.setTitle("上传记录");
        headWidget.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each branch moves the pager and highlights one tab: its text turns green and its
        // underline shows, while the other two tabs go to color_333 and their lines become GONE.
        // The product button maps to index 2 and the report button to index 1, which follows
        // createFragments rather than the order of the cases.
        switch (v.getId()) {
            case R.id.my_upload_btn_food:
                pager.setCurrentItem(0);
                foodTab.setTextColor(getResources().getColor(R.color.color_green));
                reportTab.setTextColor(getResources().getColor(R.color.color_333));
                productTab.setTextColor(getResources().getColor(R.color.color_333));
                foodLine.setVisibility(View.VISIBLE);
                reportLine.setVisibility(View.GONE);
                productLine.setVisibility(View.GONE);
                break;
            case R.id.my_upload_btn_product:
                pager.setCurrentItem(2);
                foodTab.setTextColor(getResources().getColor(R.color.color_333));
                reportTab.setTextColor(getResources().getColor(R.color.color_333));
                productTab.setTextColor(getResources().getColor(R.color.color_green));
                foodLine.setVisibility(View.GONE);
                reportLine.setVisibility(View.GONE);
                productLine.setVisibility(View.VISIBLE);
                break;
            case R.id.my_upload_btn_report:
                pager.setCurrentItem(1);
                foodTab.setTextColor(getResources().getColor(R.color.color_333));
                reportTab.setTextColor(getResources().getColor(R.color.color_green));
                productTab.setTextColor(getResources().getColor(R.color.color_333));
                foodLine.setVisibility(View.GONE);
                reportLine.setVisibility(View.VISIBLE);
                productLine.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        DetailPagerAdapter adapter = new DetailPagerAdapter(getSupportFragmentManager(), createFragments());
        pager.setAdapter(adapter);
    }

    @Override
    public void initView() {
        pager = (ViewPager) findViewById(R.id.my_upload_view_pager);
        // A gap of 20 dp between pages, converted to pixels for the screen density.
        pager.setPageMargin(DensityUtils.dpToPx(20.0F));
        foodTab = (TextView) findViewById(R.id.my_upload_food_text_view);
        reportTab = (TextView) findViewById(R.id.my_upload_report_text_view);
        productTab = (TextView) findViewById(R.id.my_upload_product_text_view);
        foodLine = findViewById(R.id.my_upload_food_line);
        reportLine = findViewById(R.id.my_upload_report_line);
        productLine = findViewById(R.id.my_upload_product_line);
    }

    @Override
    public void initListener() {
        findViewById(R.id.my_upload_btn_food).setOnClickListener(this);
        findViewById(R.id.my_upload_btn_report).setOnClickListener(this);
        findViewById(R.id.my_upload_btn_product).setOnClickListener(this);
        // Swipes are handled apart from onClick, so how the tabs look after a swipe depends on
        // that listener.
        pager.addOnPageChangeListener(new MyUploadPageChangeListener(this));
    }
}
