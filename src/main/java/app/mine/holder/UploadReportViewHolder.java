/*
 * Row holder for one of the user's uploaded reports. It shows the report name and upload time and
 * wires the delete button. The button runs ReportDeleteClickListener2, then
 * showReportDeleteDialog, then ReportDeleteDialogCallback on confirm, and its success action
 * removes the row from the UploadReportListAdapter.
 */
package app.mine.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyUploadReportListBean;
import app.mine.adapter.UploadReportListAdapter;
import app.util.DateUtils;
import ui.dialog.CenterDialog.CenterDialogBuilder;

public class UploadReportViewHolder extends BaseViewHolder<MyUploadReportListBean.ListBean> {

    private TextView reportTitle;
    private TextView reportDate;
    private TextView deleteButton;

    public UploadReportViewHolder (View itemView) {
        super(itemView);
        reportTitle = (TextView) itemView.findViewById(R.id.my_upload_item_title);
        deleteButton = (TextView) itemView.findViewById(R.id.tv_upload_report_delete);
        reportDate = (TextView) itemView.findViewById(R.id.my_upload_item_date);

    }

    @Override
    public void bindData(MyUploadReportListBean.ListBean pData, int position, RecyclerView.Adapter viewHolder) {
        reportTitle.setText(pData.getName());
        // time is epoch seconds as a string; times 1000 gives milliseconds, e.g. "1600000000"
        // gives 1600000000000L. A non-numeric value throws NumberFormatException.
        reportDate.setText(DateUtils.formatTime(Long.parseLong(pData.getTime()) * 1000));
        // The listener is replaced on every bind, so a recycled row deletes the report it
        // currently shows.
        deleteButton.setOnClickListener(new ReportDeleteClickListener2(this, pData, viewHolder));

    }

    /**
     * 视图层 刪除弹框
     */
    void showReportDeleteDialog(MyUploadReportListBean.ListBean item,
                                         UploadReportListAdapter viewHolder) {
        // Confirmation dialog for deleting a report. No request is sent unless confirm is pressed.
        CenterDialogBuilder builder = new CenterDialogBuilder(getContext());
        builder.setTitle("删除");
        builder.setContent("是否确定删除？");
        builder.setCancelText("取消");
        builder.setConfirmText("确定");
        // 模型层，用这个界面的数据请求逻辑，结果
        builder.setListener(new ReportDeleteDialogCallback(this, item, viewHolder));
        builder.build().show();
    }

}
