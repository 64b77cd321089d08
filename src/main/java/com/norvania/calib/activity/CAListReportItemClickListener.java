/*
 * Opens the report preview for a tapped list row and passes the row's bean along in the intent.
 */
package com.norvania.calib.activity;

import android.content.Intent;

import app.ca.list.SampleListAdapter;

import com.norvania.calib.bean.CaListBean;

class CAListReportItemClickListener implements SampleListAdapter.OnItemClickListener {

    final CAListActivity activity;

    CAListReportItemClickListener(CAListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(CaListBean.DataBean bean) {
        Intent intent = new Intent(activity, CAReportPreviewActivity.class);
        intent.putExtra("ca_bean", bean);
        // Request code 1001 keeps preview results apart from registration results, which use 1000.
        activity.startActivityForResult(intent, 1001);
    }
}
