/*
 * Opens the gather-wish screen for the current result, passing the whole bean under result_bean.
 * Installed by FoodCheckResultViewHolder only when the bean has no food info.
 */
package app.food.check.detail;

import android.content.Intent;
import android.view.View;

import com.norvania.shianxia.model.domain.FoodCheckResultBean;
import com.norvania.shianxia.ui.foodsafety.activity.FoodGatherTheWishActivity;

class FoodGatherWishClickListener implements View.OnClickListener {
	final FoodCheckResultViewHolder owner;
	final FoodCheckResultBean bean;

	FoodGatherWishClickListener(FoodCheckResultViewHolder owner, FoodCheckResultBean bean) {
		this.owner = owner;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.getContext(), FoodGatherTheWishActivity.class);
		intent.putExtra("result_bean", bean);
		owner.getContext().startActivity(intent);
	}
}
