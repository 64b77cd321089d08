/*
 * Binds the analysis footer of the diet plan: the button is enabled, with an
 * AnalysisClickListener, only when the analysis list has foods.
 */
package app.healthy.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.HealthySurveyBean;

public class AnalysisViewHolder extends BaseViewHolder<HealthySurveyBean.AnalysisBean> {

    private TextView analysisButton = findView(R.id.healthy_diet_analysis);

    public AnalysisViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(HealthySurveyBean.AnalysisBean item, int position, RecyclerView.Adapter adapter) {
        if (!item.getList().isEmpty()) {
            analysisButton.setEnabled(true);
            analysisButton.setOnClickListener(new AnalysisClickListener(this, item));
        } else {
            // A listener left from an earlier bind stays attached, but a disabled view does not
            // deliver clicks, so an empty day cannot open the analysis screen.
            analysisButton.setEnabled(false);
        }
    }
}
