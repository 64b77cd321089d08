/*
 * Handles a click on an uploaded food row's delete button by passing the bound entry to the
 * holder's confirmation dialog. It casts the adapter to the upload food adapter so that adapter
 * can remove the entry later.
 */
package app.mine.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.mine.adapter.MyUploadFoodAdapter;
import com.norvania.shianxia.model.domain.MyFoodListBean;

class FoodDeleteClickListener implements View.OnClickListener {
	final UploadFoodHolder owner;

	final MyFoodListBean.ListBean item;

	final RecyclerView.Adapter adapter;

	FoodDeleteClickListener(UploadFoodHolder holderRef, MyFoodListBean.ListBean bean, RecyclerView.Adapter listAdapter) {
		owner = holderRef;
		item = bean;
		adapter = listAdapter;
	}

	@Override
	public void onClick(View v) {
		owner.showDeleteDialog(item, (MyUploadFoodAdapter) adapter);
	}
}
