/*
 * Sends the unfollow request for a followed company, identified by its company name rather than an
 * id. The result goes to the success action, which drops the entry from the list, or to the error
 * action; no loading dialog is shown for this request.
 */
package app.mine.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvania.shianxia.model.loader.FoodLoader;
import com.norvania.shianxia.model.domain.MyAttentionCompanyListBean;

class UnfollowCompanyClickListener implements View.OnClickListener {
	final AttentionCompanyHolder owner;

	final MyAttentionCompanyListBean.ListBean item;

	final RecyclerView.Adapter adapter;

	UnfollowCompanyClickListener(AttentionCompanyHolder holderRef, MyAttentionCompanyListBean.ListBean bean, RecyclerView.Adapter listAdapter) {
		owner = holderRef;
		item = bean;
		adapter = listAdapter;
	}

	@Override
	public void onClick(View v) {
		new FoodLoader()
				.dislikeCompany(item.getCompany_name())
				.subscribe(
						new UnfollowCompanySuccessAction(this),
						new UnfollowCompanyErrorAction(this)
				);
	}
}
