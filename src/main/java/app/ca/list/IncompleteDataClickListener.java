/*
 * Click handler for rows not flagged as saved; it only shows a toast saying no report can be
 * generated.
 */
package app.ca.list;

import android.view.View;

import app.util.ToastUtil;

class IncompleteDataClickListener implements View.OnClickListener {
    final SampleListAdapter.SampleViewHolder holder;

    IncompleteDataClickListener(SampleListAdapter.SampleViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ToastUtil.show("该填报数据不完整，无法生成报告");
    }
}
