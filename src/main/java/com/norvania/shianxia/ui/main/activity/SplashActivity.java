package com.norvania.shianxia.ui.main.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.norvania.commonlib.base.BaseActivity;
import app.util.AppStartHelper;

/**
 * Describe:闪屏页面
 */

public class SplashActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        // Returns 0 as the layout id; the splash screen supplies no layout resource of its own.
        return 0;
    }

    @Override
    public void initView() {
        // Start-up work is handed to AppStartHelper while the view is being set up.
        AppStartHelper.start(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Handler mHandler = new Handler(Looper.getMainLooper());
        // The delay is 3000 ms, so SplashNavigator runs three seconds after initData.
        mHandler.postDelayed(new SplashNavigator(this), 3000);
    }

    @Override
    public void initListener() {

    }
}
