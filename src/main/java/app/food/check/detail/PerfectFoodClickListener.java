/*
 * Opens the storage screen with the whole result bean under result_bean, so the user can add food
 * details. Set on every bind of the detail card.
 */
package app.food.check.detail;

import android.content.Intent;
import android.view.View;

import com.norvania.shianxia.model.domain.FoodCheckResultBean;
import com.norvania.shianxia.ui.foodsafety.activity.FoodCheckStorageActivity;

class PerfectFoodClickListener implements View.OnClickListener {
	final FoodCheckResultViewHolder owner;
	final FoodCheckResultBean bean;

	PerfectFoodClickListener(FoodCheckResultViewHolder owner, FoodCheckResultBean bean) {
		this.owner = owner;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.getContext(), FoodCheckStorageActivity.class);
		intent.putExtra("result_bean", bean);
		owner.getContext().startActivity(intent);
	}
}
