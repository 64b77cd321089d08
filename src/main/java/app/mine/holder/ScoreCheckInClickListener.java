/*
 * Handles a tap on the score header's check-in icon. It shows a loading dialog and calls check-in
 * through the holder's shared UserApi, and it passes itself to both result actions so they can
 * reach the holder's views, the header entry and the adapter.
 */
package app.mine.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.model.domain.MyScoreListBean;

class ScoreCheckInClickListener implements View.OnClickListener {
	final ScoreHeaderHolder owner;

	final MyScoreListBean.HeaderBean header;

	final RecyclerView.Adapter adapter;

	ScoreCheckInClickListener(ScoreHeaderHolder holderRef, MyScoreListBean.HeaderBean bean, RecyclerView.Adapter listAdapter) {
		owner = holderRef;
		header = bean;
		adapter = listAdapter;
	}

	@Override
	public void onClick(View v) {
		LoadingDialog.show(owner.getContext());
		owner.api.checkIn().subscribe(
				new ScoreCheckInSuccessAction(this),
				new ScoreCheckInErrorAction(this)
		);
	}
}
