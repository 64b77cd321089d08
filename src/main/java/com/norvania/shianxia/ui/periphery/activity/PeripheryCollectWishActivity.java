/*
 * A screen with location and phone inputs under a header titled for the unit location. initData
 * keeps the "company" intent extra, which is null when the caller sets none. The submit and close
 * listeners receive the activity, so they can read these fields.
 */
package com.norvania.shianxia.ui.periphery.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.shianxia.R;

public class PeripheryCollectWishActivity extends BaseActivity {

    String company;
    EditText locationEdit;
    EditText phoneEdit;

    @Override
    public void initData(Bundle savedInstanceState) {
        company = getIntent().getStringExtra("company");
    }

    @Override
    public void initView() {
        locationEdit = (EditText) findViewById(R.id.periphery_collect_wish_location);
        phoneEdit = (EditText) findViewById(R.id.periphery_collect_wish_phone);
    }

    @Override
    public void initListener() {
        findViewById(R.id.periphery_collect_wish_commit).setOnClickListener(new SubmitWishClickListener(this));
    }

    @Override
    public void initHeader() {
        super.initHeader();
        HeadWidget header = (HeadWidget) findViewById(R.id.periphery_collect_wish_header);
        header.setTitle("填写单位地点");
        header.setLeftLayoutClickListener(new CloseWishClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_periphery_collect_wish;
    }
}
