/*
 * Binds the diet plan header: passes the total and budget to the circular progress view, shows the
 * date, and on a date tap asks the owning HealthyDietPlanAdapter to show the calendar.
 */
package com.norvania.shianxia.ui.healthy.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.HealthySurveyBean;
import com.norvania.shianxia.ui.base.BaseViewHolder;
import com.norvania.shianxia.ui.healthy.adapter.HealthyDietPlanAdapter;
import com.norvania.shianxia.ui.healthy.view.HealthyCircleProgressView;

public class HealthyDietPlanHeaderHolder extends BaseViewHolder<HealthySurveyBean.HeaderBean> {

    private HealthyCircleProgressView progressView = (HealthyCircleProgressView) findView(R.id.diet_plan_progress_view);

    private TextView tvDate = (TextView) findView(R.id.diet_plan_calendar);

    public HealthyDietPlanHeaderHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setUpView(HealthySurveyBean.HeaderBean bean, int position, RecyclerView.Adapter adapter) {
        progressView.setData(bean.getTotal(), bean.getBudget());
        // The date string is shown exactly as the bean holds it.
        tvDate.setText(bean.getDate());

        // The adapter cast means this holder works only under HealthyDietPlanAdapter; under any
        // other adapter the tap throws ClassCastException.
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HealthyDietPlanAdapter) adapter).showCalendar();
            }
        });
    }
}
