/*
 * Binds one unqualified-food row into the same item layout as QualifiedFoodViewHolder, which is
 * why its fields use the qualified_food_* ids. The view with id qualified_food_qualified_num shows
 * the unqualified count here. Both holders bind the same RowsBean type and differ only in which
 * count they read, its colour and the type label.
 */
package app.food.check.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.FoodQualifiedListBean;

/**
 * 不合格食品
 */
public class UnqualifiedFoodViewHolder extends BaseViewHolder<FoodQualifiedListBean.RowsBean> {

    private TextView foodNameText = findView(R.id.qualified_food_name);
    private TextView companyText = findView(R.id.qualified_food_company);
    private TextView addressText = findView(R.id.qualified_food_address);
    private TextView timeText = findView(R.id.qualified_food_time);
    private TextView unqualifiedCountText = findView(R.id.qualified_food_qualified_num);
    private TextView typeText = findView(R.id.qualified_food_type);

    public UnqualifiedFoodViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(FoodQualifiedListBean.RowsBean item, int position, RecyclerView.Adapter adapter) {
        foodNameText.setText(item.getFood_name());
        companyText.setText(item.getCompany_name());
        if (item.getProvince().equals(item.getCity())) {
            addressText.setText("抽检地点：" + item.getProvince());
        } else {
            addressText.setText("抽检地点：" + item.getProvince() + " " + item.getCity());
        }
        timeText.setText("最新抽检时间：" + item.getLast_test_time());
        unqualifiedCountText.setText(String.valueOf(item.getUnqualified_count()));
        // Red marks the count as failures; the qualified holder sets color_green on the same view
        // id.
        unqualifiedCountText.setTextColor(getContext().getResources().getColor(R.color.color_red));
        typeText.setText("不合格");
    }
}
