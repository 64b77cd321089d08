/*
 * Success callback for the request in FoodCheckResultViewHolder.followCompany: it shows a toast,
 * marks the bean as followed and switches the company icon to the cancel-follow image.
 */
package app.food.check.detail;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.FoodCheckResultBean;

import app.util.ToastUtil;
import rx.functions.Action1;

class FollowCompanyCallback implements Action1<Void> {
	final FoodCheckResultViewHolder owner;
	final FoodCheckResultBean bean;

	FollowCompanyCallback(FoodCheckResultViewHolder owner, FoodCheckResultBean bean) {
		this.owner = owner;
		this.bean = bean;
	}

	@Override
	public void call(Void aVoid) {
		ToastUtil.show("关注企业成功");
		// With the flag at 1, LikeCompanyToggleListener sends an unfollow request on the next tap.
		bean.setIsLikeCompany(1);
		owner.likeCompanyView.setImageResource(R.mipmap.icon_food_attention_cancel);
	}
}
