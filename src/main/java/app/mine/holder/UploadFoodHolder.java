/*
 * Binds one uploaded food row: the company name as the title, the food name and the formatted
 * creation time. It wires the delete text through FoodDeleteClickListener to showDeleteDialog,
 * whose confirm handler sends the delete request. Unlike the other holders here, it finds its
 * views in the constructor by calling findViewById on the passed view.
 */
package app.mine.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.mine.adapter.MyUploadFoodAdapter;
import ui.dialog.CenterDialog;
import app.util.DateUtils;
import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyFoodListBean;

public class UploadFoodHolder extends BaseViewHolder<MyFoodListBean.ListBean> {
	private TextView titleView;

	private TextView foodNameView;

	private TextView deleteView;

	private TextView dateView;

	public UploadFoodHolder(View view) {
		super(view);
		titleView = (TextView) view.findViewById(R.id.my_upload_item_title);
		foodNameView = (TextView) view.findViewById(R.id.my_upload_item_food_name);
		deleteView = (TextView) view.findViewById(R.id.tv_upload_food_delete);
		dateView = (TextView) view.findViewById(R.id.my_upload_item_date);
	}

	@Override
	public void bindData(MyFoodListBean.ListBean data, int index, RecyclerView.Adapter adapter) {
		titleView.setText(data.getCompany_name());
		foodNameView.setText(data.getFood_name());
		// create_time is read as seconds and scaled to milliseconds, e.g. "1500000000" becomes
		// 1500000000000; a null or non-numeric value makes parseLong throw.
		dateView.setText(DateUtils.formatTime(Long.valueOf(Long.parseLong(data.getCreate_time()) * 1000L)));
		deleteView.setOnClickListener(new FoodDeleteClickListener(this, data, adapter));
	}

	/**
	 * Called from FoodDeleteClickListener. FoodDeleteConfirm keeps this holder for the loading
	 * dialog's context, the entry for its id and the adapter for removing the entry after success.
	 */
	void showDeleteDialog(MyFoodListBean.ListBean item, MyUploadFoodAdapter adapter) {
		CenterDialog.CenterDialogBuilder builder = new CenterDialog.CenterDialogBuilder(getContext());
		builder.setTitle("删除");
		builder.setContent("是否确定删除？");
		builder.setCancelText("取消");
		builder.setConfirmText("确定");
		builder.setListener(new FoodDeleteConfirm(this, item, adapter));
		builder.build().show();
	}
}
