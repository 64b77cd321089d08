/*
 * Shows the recommend form: three text fields for a website, a source and a reason, plus a submit
 * button. initHeader sets the title and a back action through CloseClickListener, initView binds
 * the fields, and initListener wires the submit button to a RecommendClickListener built with this
 * activity. initData creates the UserApi stored in recommendService. That field and the three
 * inputs are package-private, so listeners in this package can reach them.
 */
package com.norvania.shianxia.ui.exposure.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.shianxia.R;
import app.network.api.UserApi;

/**
 * 我要推荐
 */
public class IWantRecommendActivity extends BaseActivity {

    /**
     * 网站
     */
    EditText websiteInput;
    /**
     * 来源
     */
    EditText sourceInput;
    /**
     * 理由
     */
    EditText reasonInput;

    UserApi recommendService;

    @Override
    public int getLayoutId() {
        return R.layout.activity_i_want_recommend;
    }

    @Override
    public void initHeader() {
        super.initHeader();
        HeadWidget headView = (HeadWidget) findViewById(R.id.recommend_header);
        headView.setTitle("我要推荐");
        headView.setLeftLayoutClickListener(new CloseClickListener(this));
    }

    @Override
    public void initView() {
        websiteInput = (EditText) findViewById(R.id.i_want_recommend_website);
        sourceInput = (EditText) findViewById(R.id.i_want_recommend_source);
        reasonInput = (EditText) findViewById(R.id.i_want_recommend_reason);
    }

    @Override
    public void initListener() {
        findViewById(R.id.i_want_recommend_submit).setOnClickListener(new RecommendClickListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        recommendService = new UserApi();
    }
}
