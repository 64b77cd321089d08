/*
 * Shows a diet plan as a mixed RecyclerView list of BaseBean items, choosing a header, meal or
 * analysis row from each item's runtime class. getItemViewType and onCreateViewHolder map
 * HeaderBean to HealthyDietPlanHeaderHolder, HealthySurveyListBean to HealthyDietPlanItemHolder
 * and everything else to HealthyDietPlanAnalysisHolder. Deletes raised inside a meal row are
 * forwarded to the single listener set on this adapter, and the header row opens the calendar
 * through showCalendar.
 */
package com.norvania.shianxia.ui.healthy.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvania.commonlib.base.BaseBean;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.HealthySurveyBean;
import com.norvania.shianxia.model.domain.HealthySurveyListBean;
import com.norvania.shianxia.ui.base.BaseRecyclerViewAdapter;
import com.norvania.shianxia.ui.base.BaseViewHolder;
import com.norvania.shianxia.ui.healthy.activity.HealthyDietPlanActivity;
import com.norvania.shianxia.ui.healthy.holder.HealthyDietPlanAnalysisHolder;
import com.norvania.shianxia.ui.healthy.holder.HealthyDietPlanHeaderHolder;
import com.norvania.shianxia.ui.healthy.holder.HealthyDietPlanItemHolder;

public class HealthyDietPlanAdapter extends BaseRecyclerViewAdapter<BaseBean> {

    private static final int TYPE_HEADER = 0X1;
    private static final int TYPE_NORMAL = 0X2;
    private static final int TYPE_ANALYSIS = 0X3;

    /**
     * Used only by showCalendar, so it must be the HealthyDietPlanActivity that hosts the list.
     */
    private Context mContext;

    private HealthyDietPlanItemHolder.OnItemDeleteListener deleteListener;

    public HealthyDietPlanAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemDeleteListener(HealthyDietPlanItemHolder.OnItemDeleteListener deleteListener){
        this.deleteListener = deleteListener;
    }

    /**
     * Any item that is neither a HeaderBean nor a HealthySurveyListBean falls through to
     * TYPE_ANALYSIS, including bean types not expected here.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof HealthySurveyBean.HeaderBean) {
            return TYPE_HEADER;
        } else if (items.get(position) instanceof HealthySurveyListBean) {
            return TYPE_NORMAL;
        }
        return TYPE_ANALYSIS;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_healthy_diet_plan_header, parent, false);
            return new HealthyDietPlanHeaderHolder(view);
        } else if (viewType == TYPE_NORMAL) {
            View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_healthy_diet_plan_normal, parent, false);
            return new HealthyDietPlanItemHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_healthy_diet_plan_analysis, parent, false);
            return new HealthyDietPlanAnalysisHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.setUpView(items.get(position), position, HealthyDietPlanAdapter.this);
        // Each bind installs a fresh forwarding listener on the meal holder; deleteListener is
        // checked for null only when a delete happens, so it can be set after rows are bound.
        if(holder instanceof HealthyDietPlanItemHolder){
            ((HealthyDietPlanItemHolder) holder).setOnItemDeleteListener(new HealthyDietPlanItemHolder.OnItemDeleteListener() {
                @Override
                public void onItemDelete(HealthySurveyBean.ListBean listBean) {
                    if(deleteListener != null){
                        deleteListener.onItemDelete(listBean);
                    }
                }
            });
        }
    }

    /**
     * Throws ClassCastException unless mContext is a HealthyDietPlanActivity;
     * HealthyDietPlanHeaderHolder reaches this method by casting the adapter it is given.
     */
    public void showCalendar() {
        ((HealthyDietPlanActivity) mContext).show();
    }
}
