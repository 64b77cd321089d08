/*
 * Binds a report row, showing its type, food name, status, creation time and details as received,
 * and sets two click targets. The whole row gets a ReportDetailClickListener for this entry, and
 * the delete text opens a confirmation dialog through ReportDeleteClickListener. On confirm,
 * ReportDeleteConfirm sends the delete request, and on success the entry is removed from the
 * adapter by its report id.
 */
package app.mine.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.mine.adapter.ReportAdapter;
import ui.dialog.CenterDialog;
import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyReportListBean;

public class ReportHolder extends BaseViewHolder<MyReportListBean.ItemListBean> {
	private TextView deleteText = (TextView) findView(R.id.tv_report_delete);

	private TextView typeText = (TextView) findView(R.id.my_report_type_str);

	private TextView foodNameText = (TextView) findView(R.id.my_report_food_name);

	private TextView statusText = (TextView) findView(R.id.my_report_status_str);

	private TextView dateText = (TextView) findView(R.id.my_report_date);

	private TextView descText = (TextView) findView(R.id.my_report_desc);

	public ReportHolder(View itemView) {
		super(itemView);
	}

	@Override
	public void bindData(MyReportListBean.ItemListBean data, int index, RecyclerView.Adapter adapter) {
		typeText.setText(data.getReport_type_str());

		foodNameText.setText(data.getFood_name());

		statusText.setText(data.getStatus_str());

		// 创建时间
		dateText.setText(data.getCreate_time());

		// 举报详情
		descText.setText(data.getReport_desc());

		// Both listeners are replaced on every bind, so a recycled row acts on the entry bound
		// now.
		itemView.setOnClickListener(new ReportDetailClickListener(this,data));

		deleteText.setOnClickListener(new ReportDeleteClickListener(this , data , adapter));
	}

	/**
	 * Builds a dialog with a cancel and a confirm button. The confirm listener carries this holder
	 * for the loading dialog's context, the entry for its report id and the adapter for removing
	 * the entry.
	 */
	void showDeleteDialog(MyReportListBean.ItemListBean item, ReportAdapter adapter) {
		CenterDialog.CenterDialogBuilder builder = new CenterDialog.CenterDialogBuilder(getContext());
		builder.setTitle("删除");
		builder.setContent("是否确定删除？");
		builder.setCancelText("取消");
		builder.setConfirmText("确定");
		builder.setListener(new ReportDeleteConfirm(this, item, adapter));
		builder.build().show();
	}
}
