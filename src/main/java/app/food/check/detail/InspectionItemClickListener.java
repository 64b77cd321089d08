package app.food.check.detail;

import android.content.Intent;

import com.norvania.shianxia.model.domain.FoodCheckResultBean;
import com.norvania.shianxia.model.domain.FoodCheckTestBean;
import com.norvania.shianxia.ui.foodsafety.activity.FoodCheckInspectionDetailActivity;



/**
 * Handles taps on inspection rows by opening the detail screen for one test.
 */
class InspectionItemClickListener implements InspectionAdapter.InspectionItemListener {
	final FoodCheckResultViewHolder owner;
	final FoodCheckResultBean bean;

	InspectionItemClickListener(FoodCheckResultViewHolder owner, FoodCheckResultBean bean) {
		this.owner = owner;
		this.bean = bean;
	}

	@Override
	public void onInspectionItemClick(int position) {
		Intent intent = new Intent(owner.getContext(), FoodCheckInspectionDetailActivity.class);
		intent.putExtra("result_bean", bean);
		intent.putExtra("food_name", bean.getResult().getProductName());
		intent.putExtra("company_name", bean.getResult().getPartyContactName());
		// The position indexes the ext bean's test list, the same list given to the adapter, so
		// the ext bean and that list must be present. Sample number, task source and standard are
		// read from the entry at that position.
		intent.putExtra("sample_no", ((FoodCheckTestBean) bean.getExtBean().getTest().get(position)).getSample_no());
		intent.putExtra("task_source", ((FoodCheckTestBean) bean.getExtBean().getTest().get(position)).getTasksource());
		intent.putExtra("specifications", ((FoodCheckTestBean) bean.getExtBean().getTest().get(position)).getStandard());
		owner.getContext().startActivity(intent);
	}
}
