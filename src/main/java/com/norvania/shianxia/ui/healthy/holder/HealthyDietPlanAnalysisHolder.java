/*
 * Binds the diet analysis row. When the bean's list has entries the text is enabled, and a tap
 * logs a "HealthDietAnalysis" count event and opens HealthyDietAnalysisActivity with the list
 * under "list" and the score under "healthy_score".
 */
package com.norvania.shianxia.ui.healthy.holder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.HealthySurveyBean;
import com.norvania.shianxia.ui.base.BaseViewHolder;
import com.norvania.shianxia.ui.healthy.activity.HealthyDietAnalysisActivity;
import com.norvania.shianxia.utils.jevent.JEventUtils;

import java.io.Serializable;

public class HealthyDietPlanAnalysisHolder extends BaseViewHolder<HealthySurveyBean.AnalysisBean> {

    private TextView tvAnalysis = (TextView) findView(R.id.healthy_diet_analysis);

    public HealthyDietPlanAnalysisHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setUpView(HealthySurveyBean.AnalysisBean bean, int position, RecyclerView.Adapter adapter) {
        // getList must not be null here; an empty list disables the view instead of opening an
        // analysis with no data.
        if (!bean.getList().isEmpty()) {
            tvAnalysis.setEnabled(true);
            tvAnalysis.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JEventUtils.onCountEvent(getContext(), "HealthDietAnalysis");
                    Intent intent = new Intent(getContext(), HealthyDietAnalysisActivity.class);
                    // The cast requires the list's runtime class to implement Serializable,
                    // otherwise the tap throws ClassCastException.
                    intent.putExtra("list", (Serializable) bean.getList());
                    intent.putExtra("healthy_score", bean.getHealthyScore());
                    getContext().startActivity(intent);
                }
            });
        } else {
            tvAnalysis.setEnabled(false);
        }
    }
}
