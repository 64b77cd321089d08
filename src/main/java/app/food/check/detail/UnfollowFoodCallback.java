/*
 * Success callback for unfollowing a food: it shows a toast, clears the bean's flag to 0 and
 * restores the follow icon.
 */
package app.food.check.detail;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.FoodCheckResultBean;

import app.util.ToastUtil;
import rx.functions.Action1;

class UnfollowFoodCallback implements Action1<Void> {
	final FoodCheckResultViewHolder owner;
	final FoodCheckResultBean bean;

	UnfollowFoodCallback(FoodCheckResultViewHolder owner, FoodCheckResultBean bean) {
		this.owner = owner;
		this.bean = bean;
	}

	@Override
	public void call(Void aVoid) {
		ToastUtil.show("取消关注食品成功");
		// With the flag at 0, the next tap on the food icon sends a follow request.
		bean.setIsLikeFood(0);
		owner.likeFoodView.setImageResource(R.mipmap.icon_food_attention);
	}
}
