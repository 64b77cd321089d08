/*
 * After an unfollow succeeds, it shows a toast, removes the entry object from the adapter's data
 * list and redraws the whole list.
 */
package app.mine.holder;

import app.mine.adapter.AttentionCompanyAdapter;
import app.util.ToastUtil;
import rx.functions.Action1;

class UnfollowCompanySuccessAction implements Action1<Void> {
	final UnfollowCompanyClickListener parent;

	UnfollowCompanySuccessAction(UnfollowCompanyClickListener clickListener) {
		parent = clickListener;
	}

	@Override
	public void call(Void v) {
		ToastUtil.show("取消关注企业成功");
		AttentionCompanyAdapter adapter = (AttentionCompanyAdapter) parent.adapter;
		// remove(Object) compares entries with equals and removes only the first match.
		adapter.getData().remove(parent.item);
		adapter.notifyDataSetChanged();
	}
}
