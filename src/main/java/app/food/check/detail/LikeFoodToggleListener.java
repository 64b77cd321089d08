/*
 * Chooses between unfollowing and following the food from the bean's flag at tap time. The owner
 * sends the request, and the callbacks update the flag.
 */
package app.food.check.detail;

import android.view.View;

import com.norvania.shianxia.model.domain.FoodCheckResultBean;

class LikeFoodToggleListener implements View.OnClickListener {
	final FoodCheckResultViewHolder owner;
	final FoodCheckResultBean bean;

	LikeFoodToggleListener(FoodCheckResultViewHolder owner, FoodCheckResultBean bean) {
		this.owner = owner;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		// 1 means followed, so a tap unfollows; any other value follows.
		if (bean.getIsLikeFood() == 1) {
			//取消关注食品
			owner.unfollowFood(bean);
		} else {
			//关注食品
			owner.followFood(bean);
		}
	}
}
