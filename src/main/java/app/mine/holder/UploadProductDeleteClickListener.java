/*
 * Handles a click on an uploaded product row's delete button by passing the bound entry to the
 * holder's showProductDeleteDialog.
 */
package app.mine.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.mine.adapter.UploadProductListAdapter;
import com.norvania.shianxia.model.domain.MyUploadProductListBean;

class UploadProductDeleteClickListener implements View.OnClickListener {
	final UploadProductViewHolder owner;

	final MyUploadProductListBean.ListBean item;

	final RecyclerView.Adapter adapter;

	UploadProductDeleteClickListener(UploadProductViewHolder holderRef, MyUploadProductListBean.ListBean bean, RecyclerView.Adapter listAdapter) {
		owner = holderRef;
		item = bean;
		adapter = listAdapter;
	}

	@Override
	public void onClick(View v) {
		// The cast assumes the holder was bound by an UploadProductListAdapter; any other adapter
		// type throws ClassCastException here.
		owner.showProductDeleteDialog(item, (UploadProductListAdapter) adapter);
	}
}
