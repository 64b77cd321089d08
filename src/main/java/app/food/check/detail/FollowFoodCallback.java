/*
 * Success callback for the request in FoodCheckResultViewHolder.followFood: it shows a toast,
 * marks the bean as followed and switches the food icon to the cancel-follow image.
 */
package app.food.check.detail;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.FoodCheckResultBean;

import app.util.ToastUtil;
import rx.functions.Action1;

class FollowFoodCallback implements Action1<Void> {
	final FoodCheckResultViewHolder owner;
	final FoodCheckResultBean bean;

	FollowFoodCallback(FoodCheckResultViewHolder owner, FoodCheckResultBean bean) {
		this.owner = owner;
		this.bean = bean;
	}

	@Override
	public void call(Void aVoid) {
		ToastUtil.show("关注食品成功");
		// With the flag at 1, LikeFoodToggleListener sends an unfollow request on the next tap.
		bean.setIsLikeFood(1);
		owner.likeFoodView.setImageResource(R.mipmap.icon_food_attention_cancel);
	}
}
