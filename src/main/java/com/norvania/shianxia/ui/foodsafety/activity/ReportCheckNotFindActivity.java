/*
 * Static result screen with a green header whose back area goes to ReportNotFindBackClick. Its
 * only other action is the take-picture button, wired to ReportTakePictureClick. initView and
 * initData do nothing.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.os.Bundle;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.shianxia.R;

public class ReportCheckNotFindActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_report_fetch_not_find;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        // The button is looked up only to attach its listener; the activity keeps no view fields.
        findViewById(R.id.report_fetch_not_find_take_picture).setOnClickListener(new ReportTakePictureClick(this));
    }

    @Override
    public void initHeader() {
        super.initHeader();

        HeadWidget headWidget = (HeadWidget) findViewById(R.id.report_fetch_not_find_header);
        headWidget.setTitle("\u626b\u7801\u67e5\u8be2\u7ed3\u679c");
        headWidget.setBackgroundColor(getResources().getColor(R.color.color_green));
        headWidget.setTitleColor(getResources().getColor(R.color.color_white));
        headWidget.setLeftImage(R.mipmap.flc_icon_back_default);

        headWidget.setLeftLayoutClickListener(new ReportNotFindBackClick(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
