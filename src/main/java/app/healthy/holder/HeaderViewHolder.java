/*
 * Binds the diet plan header: a circular progress view fed with the day's total and budget, plus
 * the date text, which opens the calendar when tapped. The header is the type-1 row of
 * DietPlanAdapter, so the adapter passed to bindData is that adapter.
 */
package app.healthy.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.HealthySurveyBean;
import com.norvania.shianxia.ui.healthy.view.HealthyCircleProgressView;

public class HeaderViewHolder extends BaseViewHolder<HealthySurveyBean.HeaderBean> {

    private HealthyCircleProgressView progressView = findView(R.id.diet_plan_progress_view);
    private TextView calendarText = findView(R.id.diet_plan_calendar);

    public HeaderViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(HealthySurveyBean.HeaderBean item, int position, RecyclerView.Adapter adapter) {
        progressView.setValueAndBudget(item.getTotal(), item.getBudget());
        calendarText.setText(item.getDate());
        // Passes the bind adapter, which the listener casts to DietPlanAdapter to show the
        // calendar.
        calendarText.setOnClickListener(new HeaderCalendarClickListener(this, adapter));
    }
}
