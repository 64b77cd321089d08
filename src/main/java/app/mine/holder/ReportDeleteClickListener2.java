/*
 * Delete-button handler for an uploaded-report row. It passes the bound report and the adapter to
 * UploadReportViewHolder.showReportDeleteDialog, which asks for confirmation before deleting.
 */
package app.mine.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvania.shianxia.model.domain.MyUploadReportListBean;
import app.mine.adapter.UploadReportListAdapter;

class ReportDeleteClickListener2 implements View.OnClickListener {
    final UploadReportViewHolder holder;
    final MyUploadReportListBean.ListBean item;
    final RecyclerView.Adapter viewHolder;

    ReportDeleteClickListener2(UploadReportViewHolder holder,
                              MyUploadReportListBean.ListBean item,
                              RecyclerView.Adapter viewHolder) {
        this.holder = holder;
        this.item = item;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // The adapter is cast to UploadReportListAdapter, so any other adapter type throws
        // ClassCastException on click.
        holder.showReportDeleteDialog(item, (UploadReportListAdapter) viewHolder);
    }
}
