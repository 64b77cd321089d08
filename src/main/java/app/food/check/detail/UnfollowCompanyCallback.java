/*
 * Success callback for unfollowing a company: it shows a toast, clears the bean's flag to 0 and
 * restores the follow icon.
 */
package app.food.check.detail;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.FoodCheckResultBean;

import app.util.ToastUtil;
import rx.functions.Action1;

class UnfollowCompanyCallback implements Action1<Void> {
	final FoodCheckResultViewHolder owner;
	final FoodCheckResultBean bean;

	UnfollowCompanyCallback(FoodCheckResultViewHolder owner, FoodCheckResultBean bean) {
		this.owner = owner;
		this.bean = bean;
	}

	@Override
	public void call(Void aVoid) {
		ToastUtil.show("取消关注企业成功");
		// With the flag at 0, the next tap on the company icon sends a follow request.
		bean.setIsLikeCompany(0);
		owner.likeCompanyView.setImageResource(R.mipmap.icon_food_attention);
	}
}
