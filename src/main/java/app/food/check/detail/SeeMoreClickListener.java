/*
 * Opens the full inspection list for the current result, passing the bean plus the product and
 * company names. It is attached only to the footer, which bindData keeps only when there are 4 or
 * more tests.
 */
package app.food.check.detail;

import android.content.Intent;
import android.view.View;

import com.norvania.shianxia.model.domain.FoodCheckResultBean;
import com.norvania.shianxia.ui.foodsafety.activity.FoodCheckInspectionMoreActivity;

import app.util.analytics.AnalyticsUtils;

class SeeMoreClickListener implements View.OnClickListener {
	final FoodCheckResultViewHolder owner;
	final FoodCheckResultBean bean;

	SeeMoreClickListener(FoodCheckResultViewHolder owner, FoodCheckResultBean bean) {
		this.owner = owner;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		/**
		 * 点击查看更多按钮
		 */
		AnalyticsUtils.trackEvent(owner.getContext(), "FoodCheckSituationSeeMoreButton");
		Intent intent = new Intent(owner.getContext(), FoodCheckInspectionMoreActivity.class);
		intent.putExtra("result_bean", bean);
		intent.putExtra("food_name", bean.getResult().getProductName());
		intent.putExtra("company_name", bean.getResult().getPartyContactName());
		owner.getContext().startActivity(intent);
	}
}
