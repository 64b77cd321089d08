/*
 * Handles a click on a report row's delete button by passing the bound entry to the holder's
 * showDeleteDialog. It casts the adapter to ReportAdapter so that adapter can remove the entry
 * after a successful delete.
 */
package app.mine.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.mine.adapter.ReportAdapter;
import com.norvania.shianxia.model.domain.MyReportListBean;

class ReportDeleteClickListener implements View.OnClickListener {
	final ReportHolder owner;

	final MyReportListBean.ItemListBean item;

	final RecyclerView.Adapter adapter;

	ReportDeleteClickListener(ReportHolder holderRef, MyReportListBean.ItemListBean bean, RecyclerView.Adapter listAdapter) {
		owner = holderRef;
		item = bean;
		adapter = listAdapter;
	}

	@Override
	public void onClick(View v) {
		owner.showDeleteDialog(item, (ReportAdapter) adapter);
	}
}
