/*
 * Binds one qualified-food inspection row from FoodQualifiedListBean into a list item: food,
 * company, sampling place, latest test time, the qualified count in green, and a fixed 合格 label.
 * The view fields are resolved by findView in field initializers. Java runs those after
 * super(itemView) returns, so the views exist before bindData is called.
 */
package app.food.check.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.FoodQualifiedListBean;

/**
 * 合格食品
 */
public class QualifiedFoodViewHolder extends BaseViewHolder<FoodQualifiedListBean.RowsBean> {

    private TextView foodNameText = findView(R.id.qualified_food_name);
    private TextView companyText = findView(R.id.qualified_food_company);
    private TextView addressText = findView(R.id.qualified_food_address);
    private TextView timeText = findView(R.id.qualified_food_time);
    private TextView qualifiedCountText = findView(R.id.qualified_food_qualified_num);
    private TextView typeText = findView(R.id.qualified_food_type);

    public QualifiedFoodViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(FoodQualifiedListBean.RowsBean item, int position, RecyclerView.Adapter adapter) {
        foodNameText.setText(item.getFood_name());
        companyText.setText(item.getCompany_name());
        // A province equal to its city is shown once: province 北京 with city 北京 gives 抽检地点：北京,
        // while 广东 with 深圳 gives 抽检地点：广东 深圳.
        if (item.getProvince().equals(item.getCity())) {
            addressText.setText("抽检地点：" + item.getProvince());
        } else {
            addressText.setText("抽检地点：" + item.getProvince() + " " + item.getCity());
        }
        timeText.setText("最新抽检时间：" + item.getLast_test_time());
        qualifiedCountText.setText(String.valueOf(item.getQualified_count()));
        qualifiedCountText.setTextColor(getContext().getResources().getColor(R.color.color_green));
        typeText.setText("合格");
    }
}
