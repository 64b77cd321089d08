/*
 * After a food is unfollowed, it shows a toast and casts the listener's viewHolder field to the
 * food adapter. It then removes the entry from that adapter's data and refreshes the whole list.
 */
package app.mine.holder;

import app.mine.adapter.AttentionFoodAdapter;
import app.util.ToastUtil;
import rx.functions.Action1;

class UnfollowFoodSuccessAction implements Action1<Void> {
	final AttentionCancelClickListener parent;

	UnfollowFoodSuccessAction(AttentionCancelClickListener clickListener) {
		parent = clickListener;
	}

	@Override
	public void call(Void v) {
		ToastUtil.show("取消关注食品成功");
		AttentionFoodAdapter adapter = (AttentionFoodAdapter) parent.viewHolder;
		adapter.getData().remove(parent.item);
		adapter.notifyDataSetChanged();
	}
}
