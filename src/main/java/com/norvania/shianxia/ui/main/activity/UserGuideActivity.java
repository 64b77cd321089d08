/*
 * First-run guide screen that shows four full-screen images in a ViewPager and then opens
 * MainActivity. The base activity's hooks depend on each other in order: initView finds the pager,
 * initData fills the BannerAdapter and attaches it, and initListener wires the skip button, page
 * changes and the adapter's listener. initListener uses pager, so initView must also run before
 * it. openMainActivity starts the main screen, finishes the guide and records the LookOverPrefs
 * flag.
 */
package com.norvania.shianxia.ui.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.shianxia.R;
import app.ui.adapter.BannerAdapter;
import app.util2.LookOverPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 首次启动程序时，用户引导界面
 */
public class UserGuideActivity extends BaseActivity {

    private ViewPager pager;
    BannerAdapter adapter;

    @Override
    public int getLayoutId() {
        // The fullscreen flag is set as a side effect of asking for the layout id.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_user_guide;
    }

    @Override
    public void initView() {
        pager = (ViewPager) findViewById(R.id.vo_user_guide);
    }

    @Override
    public void initListener() {
        View skipView = findViewById(R.id.user_guide_skip);
        skipView.setOnClickListener(new GuideSkipClickListener(this));
        pager.addOnPageChangeListener(new GuidePageChangeListener(this));
        // adapter is only created in initData(), so initData() must have run before this line or adapter is
        // still null.
        adapter.setListener(new GuidePageListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The images are shown in the order they are added here, indicator1 through indicator4.
        List<Integer> guides = new ArrayList<>();
        guides.add(R.mipmap.indicator1);
        guides.add(R.mipmap.indicator2);
        guides.add(R.mipmap.indicator3);
        guides.add(R.mipmap.indicator4);
        adapter = new BannerAdapter(this);
        adapter.setNewData(guides);
        pager.setAdapter(adapter);
    }

    /**
     * finish only schedules the activity's end, so the LookOverPrefs call after it still runs.
     */
    final void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
        LookOverPrefs.setLookOver();
    }

}
