/*
 * Handles taps on a recommended food row: it logs an analytics event, then opens the food check
 * result screen for that food.
 */
package app.food.check.detail;

import android.content.Intent;
import android.view.View;

import com.norvania.shianxia.model.domain.FoodCheckRecommendBean;
import com.norvania.shianxia.ui.foodsafety.activity.FoodCheckResultActivity;

import app.util.analytics.AnalyticsUtils;

class RecommendItemClickListener implements View.OnClickListener {
	final FoodCheckRecommendViewHolder owner;
	final FoodCheckRecommendBean.RowsBean item;

	RecommendItemClickListener(FoodCheckRecommendViewHolder owner, FoodCheckRecommendBean.RowsBean bean) {
		this.owner = owner;
		this.item = bean;
	}

	@Override
	public void onClick(View v) {
		AnalyticsUtils.trackEvent(owner.getContext(), "FoodListOfRecommended");
		Intent intent = new Intent(owner.getContext(), FoodCheckResultActivity.class);
		intent.putExtra("food_name", item.getFood_name());
		// The receiving screen gets only the food and company names, under the keys food_name and
		// companyName, not a bean.
		intent.putExtra("companyName", item.getCompany_name());
		owner.getContext().startActivity(intent);
	}
}
