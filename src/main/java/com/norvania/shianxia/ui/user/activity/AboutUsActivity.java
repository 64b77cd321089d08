/*
 * Shows an about screen with the app name and version name, both read through ProviderAuthority.
 * The header gets a fixed title and a back listener.
 */
package com.norvania.shianxia.ui.user.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.shianxia.R;

import app.util.ProviderAuthority;

public class AboutUsActivity extends BaseActivity {
    private TextView appNameView;
    private TextView appVersionView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {
        // initData writes into these two views, so it relies on initView having run first.
        appNameView = (TextView) findViewById(R.id.about_us_app_name);
        appVersionView = (TextView) findViewById(R.id.about_us_app_version);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initHeader() {
        HeadWidget header = (HeadWidget) findViewById(R.id.about_us_header);
        header.setTitle("关于我们");
        header.setLeftLayoutClickListener(new AboutUsBackClickListener(this));
    }

    @Override
    public void initData(Bundle bundle) {
        String appName = ProviderAuthority.getAppName(this);
        String version = ProviderAuthority.getVersionName(this);
        appNameView.setText(appName);
        // String.format adds a V in front of the version name, and the fixed label goes before
        // that.
        appVersionView.setText("版本号：" + String.format("V%s", version));
    }
}
