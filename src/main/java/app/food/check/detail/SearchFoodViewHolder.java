/*
 * Binds one row of a food search result from FoodSearchListBean into a list item, showing food,
 * company, sampling place, latest test time and the unqualified count. Unlike the qualified and
 * unqualified holders, it sets no count colour and no type label, and it reads its own
 * search_food_* view ids.
 */
package app.food.check.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.FoodSearchListBean;

public class SearchFoodViewHolder extends BaseViewHolder<FoodSearchListBean.RowsBean> {

    private TextView foodNameText = findView(R.id.search_food_name);
    private TextView companyText = findView(R.id.search_food_company);
    private TextView addressText = findView(R.id.search_food_address);
    private TextView timeText = findView(R.id.search_food_time);
    private TextView unqualifiedCountText = findView(R.id.search_food_unqualified_num);

    public SearchFoodViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(FoodSearchListBean.RowsBean item, int position, RecyclerView.Adapter adapter) {
        foodNameText.setText(item.getFood_name());
        companyText.setText(item.getCompany_name());
        // Same address rule as the other inspection holders: the city is appended, after a space,
        // only when it differs from the province.
        if (item.getProvince().equals(item.getCity())) {
            addressText.setText("抽检地点：" + item.getProvince());
        } else {
            addressText.setText("抽检地点：" + item.getProvince() + " " + item.getCity());
        }
        timeText.setText("最新抽检时间：".concat(item.getLast_test_time()));
        unqualifiedCountText.setText(String.valueOf(item.getUnqualified_count()));
    }

}
