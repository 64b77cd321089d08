/*
 * PlanItemCallback given to each meal row by DietPlanAdapter. It forwards the selected food to the
 * adapter's itemCallback, which is looked up at call time and skipped when unset.
 */
package app.healthy.adapter;

import app.healthy.holder.DietPlanViewHolder;

import com.norvania.shianxia.model.domain.HealthySurveyBean;

class DietPlanItemListener implements DietPlanViewHolder.PlanItemCallback {

    final DietPlanAdapter adapter;

    DietPlanItemListener(DietPlanAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(HealthySurveyBean.ListBean item) {
        if (adapter.itemCallback != null) {
            adapter.itemCallback.onItemSelected(item);
        }
    }
}
