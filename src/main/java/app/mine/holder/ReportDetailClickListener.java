/*
 * Opens MyReportDetailActivity for a tapped report row, passing its report_id converted to a
 * string as the "id" extra. The holder provides the context for both the intent and the launch.
 */
package app.mine.holder;

import android.content.Intent;
import android.view.View;

import com.norvania.shianxia.model.domain.MyReportListBean;
import com.norvania.shianxia.ui.user.activity.MyReportDetailActivity;

class ReportDetailClickListener implements View.OnClickListener {
    final ReportHolder owner;
    final MyReportListBean.ItemListBean item;

    ReportDetailClickListener(ReportHolder holder, MyReportListBean.ItemListBean item) {
        this.owner = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getContext(), MyReportDetailActivity.class);
        intent.putExtra("id", String.valueOf(item.getReport_id()));
        owner.getContext().startActivity(intent);
    }
}
