/*
 * Displays the score rules from its fixed layout, and the header's left button closes it. It has
 * no data, views or listeners to set up.
 */
package com.norvania.shianxia.ui.user.activity;

import android.os.Bundle;
import android.view.View;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.shianxia.R;

/**
 * Description :积分规则
 */

public class MyScoreHelpActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_score_help;
    }

    @Override
    public void initHeader() {
        super.initHeader();
        HeadWidget headWidget = (HeadWidget) findViewById(R.id.score_help_header);
        headWidget.setTitle("积分规则");
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        headWidget.setLeftLayoutClickListener(listener);
    }

    /**
     * All three hooks are left empty because the layout is shown as it is.
     */
    @Override
    public void initData(Bundle savedInstanceState) {}

    @Override
    public void initView() {}

    @Override
    public void initListener() {}

}
