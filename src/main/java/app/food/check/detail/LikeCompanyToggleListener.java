/*
 * Chooses between unfollowing and following the company from the bean's flag at tap time. The
 * owner sends the request, and the callbacks update the flag.
 */
package app.food.check.detail;

import android.view.View;

import com.norvania.shianxia.model.domain.FoodCheckResultBean;

class LikeCompanyToggleListener implements View.OnClickListener {
	final FoodCheckResultViewHolder owner;
	final FoodCheckResultBean bean;

	LikeCompanyToggleListener(FoodCheckResultViewHolder owner, FoodCheckResultBean bean) {
		this.owner = owner;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		// 1 means followed, so a tap unfollows; any other value follows.
		if (bean.getIsLikeCompany() == 1) {
			//取消关注企业
			owner.unfollowCompany(bean);
		} else {
			//关注企业
			owner.followCompany(bean);
		}
	}
}
