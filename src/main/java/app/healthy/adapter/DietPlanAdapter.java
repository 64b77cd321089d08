/*
 * RecyclerView adapter for the daily diet plan; dataList mixes three kinds of BaseBean: a header,
 * one entry per meal, and an analysis footer. getItemViewType picks the type from the bean's
 * class, and onCreateViewHolder inflates the matching layout and holder. After binding, each meal
 * row gets a DietPlanItemListener that relays food selections to itemCallback. The header's
 * calendar tap comes back through onCalendarClick.
 */
package app.healthy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.healthy.holder.AnalysisViewHolder;
import app.healthy.holder.DietPlanViewHolder;
import app.healthy.holder.HeaderViewHolder;

import com.norvania.commonlib.base.BaseBean;
import com.norvania.commonlib.base.BaseRecyclerAdapter;
import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.HealthySurveyBean;
import com.norvania.shianxia.model.domain.HealthySurveyListBean;
import com.norvania.shianxia.ui.healthy.activity.HealthyDietPlanActivity;

public class DietPlanAdapter extends BaseRecyclerAdapter<BaseBean> {

    private Context context;
    /**
     * Read by DietPlanItemListener only when an event fires, so it may be set before or after rows
     * are bound; while it is null, selections are dropped.
     */
    DietPlanViewHolder.PlanItemCallback itemCallback;

    public DietPlanAdapter(Context context) {
        this.context = context;
    }

    /**
     * The context given to the constructor must be a HealthyDietPlanActivity, or this cast throws
     * ClassCastException.
     */
    public void onCalendarClick() {
        ((HealthyDietPlanActivity) context).showCalendar();
    }

    public void setItemCallback(DietPlanViewHolder.PlanItemCallback itemCallback) {
        this.itemCallback = itemCallback;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bindData(dataList.get(position), position, this);
        if (holder instanceof DietPlanViewHolder) {
            ((DietPlanViewHolder) holder).setCallback(new DietPlanItemListener(this));
        }
    }

    // 1：头部，2：餐次列表，3：饮食分析
    @Override
    public int getItemViewType(int position) {
        // Any bean that is neither a header nor a meal list falls to type 3 and is bound by
        // AnalysisViewHolder.
        if (dataList.get(position) instanceof HealthySurveyBean.HeaderBean) {
            return 1;
        } else if (dataList.get(position) instanceof HealthySurveyListBean) {
            return 2;
        } else {
            return 3;
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_healthy_diet_plan_header, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_healthy_diet_plan_normal, parent, false);
            return new DietPlanViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_healthy_diet_plan_analysis, parent, false);
            return new AnalysisViewHolder(view);
        }
    }
}
