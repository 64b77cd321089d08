/*
 * Turns the filter form into indicator chips and reloads the list. It first closes the panel. Each
 * non-empty field then becomes a ScreenBean: code and name values are shown as they are, and the
 * two time values get a label prefix. The refresh runs whether or not any filter was entered.
 */
package com.norvania.calib.activity;

import android.text.TextUtils;
import android.view.View;

import com.norvania.calib.widget.ScreenBean;

import java.util.ArrayList;
import java.util.List;

class CAListSearchClickListener implements View.OnClickListener {

    final CAListActivity activity;

    CAListSearchClickListener(CAListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 隐藏筛选列表
        activity.hideScreen();
        // 显示指示器
        List<ScreenBean> list = new ArrayList<>();
        if (!TextUtils.isEmpty(activity.sampleCodeInput.getText().toString())) {
            ScreenBean bean = new ScreenBean();
            // Tags "1" to "4" record which field each chip came from. For example, filling only
            // the code "A12" and the end time gives two beans, tagged "1" and "4".
            bean.setTag("1");
            bean.setValue(activity.sampleCodeInput.getText().toString());
            list.add(bean);
        }
        if (!TextUtils.isEmpty(activity.sampleNameInput.getText().toString())) {
            ScreenBean bean = new ScreenBean();
            bean.setTag("2");
            bean.setValue(activity.sampleNameInput.getText().toString());
            list.add(bean);
        }
        if (!TextUtils.isEmpty(activity.startTimeView.getText().toString())) {
            ScreenBean bean = new ScreenBean();
            bean.setTag("3");
            // Time chips carry a label ahead of the date text, so the chip value differs from the
            // raw field text.
            bean.setValue("收检开始时间：" + activity.startTimeView.getText().toString());
            list.add(bean);
        }
        if (!TextUtils.isEmpty(activity.endTimeView.getText().toString())) {
            ScreenBean bean = new ScreenBean();
            bean.setTag("4");
            bean.setValue("收检结束时间：" + activity.endTimeView.getText().toString());
            list.add(bean);
        }
        // When every field is empty, the chips are cleared and the indicator bar is hidden.
        if (!list.isEmpty()) {
            activity.screenIndicator.setScreen(list);
            activity.indicatorLayout.setVisibility(View.VISIBLE);
        } else {
            activity.screenIndicator.setScreen(null);
            activity.indicatorLayout.setVisibility(View.GONE);
        }
        // 走完流程后触发刷新操作
        activity.recyclerView.autoRefresh();
    }
}
