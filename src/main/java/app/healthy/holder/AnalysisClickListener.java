/*
 * Opens the diet analysis screen from the plan's footer button after logging the
 * HealthDietAnalysis analytics event. The analysis food list goes under "list" and the score under
 * "healthy_score".
 */
package app.healthy.holder;

import android.content.Intent;
import android.view.View;

import app.util.analytics.AnalyticsUtils;

import com.norvania.shianxia.model.domain.HealthySurveyBean;
import com.norvania.shianxia.ui.healthy.activity.HealthyDietAnalysisActivity;

import java.io.Serializable;

class AnalysisClickListener implements View.OnClickListener {

    final AnalysisViewHolder holder;
    final HealthySurveyBean.AnalysisBean analysis;

    AnalysisClickListener(AnalysisViewHolder holder, HealthySurveyBean.AnalysisBean analysis) {
        this.holder = holder;
        this.analysis = analysis;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtils.trackEvent(holder.getContext(), "HealthDietAnalysis");
        Intent intent = new Intent(holder.getContext(), HealthyDietAnalysisActivity.class);
        // The cast selects the Serializable overload of putExtra; the list object must implement
        // Serializable, or this line throws ClassCastException.
        intent.putExtra("list", (Serializable) analysis.getList());
        intent.putExtra("healthy_score", analysis.getHealthyScore());
        holder.getContext().startActivity(intent);
    }
}
