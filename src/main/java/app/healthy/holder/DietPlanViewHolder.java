/*
 * Binds one meal of the diet plan. It gives the nested ListView a new DietFoodListAdapter over the
 * meal's foods, labels the meal by its type code, shows a calorie suggestion for main meals and
 * sums the foods' calories. A long press on a food opens a delete dialog through
 * ItemLongClickListener, and the chosen food goes to callback, which DietPlanAdapter sets after
 * bindData.
 */
package app.healthy.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.healthy.adapter.DietFoodListAdapter;
import app.util.NumberUtil;

import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.HealthySurveyBean;
import com.norvania.shianxia.model.domain.HealthySurveyListBean;

public class DietPlanViewHolder extends BaseViewHolder<HealthySurveyListBean> {

    private TextView typeText = findView(R.id.diet_plan_type);
    private TextView suggestText = findView(R.id.diet_plan_suggest);
    private TextView totalText = findView(R.id.diet_plan_total);
    /**
     * Package-private so that DeleteConfirmListener can reach it. It is read only when the user
     * confirms a deletion, so setting it after bindData is enough.
     */
    PlanItemCallback callback;
    private final ListView foodListView = findView(R.id.diet_plan_food_list_view);

    public DietPlanViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(HealthySurveyListBean item, int position, RecyclerView.Adapter adapter) {
        // A new adapter on each bind means the nested list never keeps foods from the meal this
        // view showed before.
        DietFoodListAdapter listAdapter = new DietFoodListAdapter();
        foodListView.setAdapter(listAdapter);
        listAdapter.setItems(item.getList());
        foodListView.setOnItemLongClickListener(new ItemLongClickListener(this, item));

        // 正餐显示按预算比例的建议热量，加餐不显示
        switch (item.getType()) {
            case 1:
                typeText.setText("早餐");
                suggestText.setVisibility(View.VISIBLE);
                // Breakfast and dinner suggest 25–35% of the daily budget and lunch 35–45%; a
                // budget of 2000 gives 500~700 for breakfast and 700~900 for lunch.
                int min = (int) (item.getBudget() * 0.25f);
                int max = (int) (item.getBudget() * 0.35f);
                suggestText.setText("建议" + min + "~" + max + "千卡");
                break;
            case 2:
                typeText.setText("上午加餐");
                suggestText.setVisibility(View.GONE);
                break;
            case 3:
                typeText.setText("午餐");
                suggestText.setVisibility(View.VISIBLE);
                min = (int) (item.getBudget() * 0.35f);
                max = (int) (item.getBudget() * 0.45f);
                suggestText.setText("建议" + min + "~" + max + "千卡");
                break;
            case 4:
                typeText.setText("下午加餐");
                suggestText.setVisibility(View.GONE);
                break;
            case 5:
                typeText.setText("晚餐");
                suggestText.setVisibility(View.VISIBLE);
                min = (int) (item.getBudget() * 0.25f);
                max = (int) (item.getBudget() * 0.35f);
                suggestText.setText("建议" + min + "~" + max + "千卡");
                break;
            case 6:
                typeText.setText("晚上加餐");
                suggestText.setVisibility(View.GONE);
                break;
            // An unknown type code leaves both labels as they were from the view's previous bind.
            default:
                break;
        }

        int total = 0;
        int nl = 0;
        float rr = 0;

        for (int i = 0 ; i < item.getList().size() ; i++){
            // Each food is truncated to whole kilocalories before it is added, matching the
            // per-row figure in DietFoodListAdapter: 97.5 and 40.8 add up to 137, not 138.
            rr = NumberUtil.parse(item.getList().get(i).getWeight()) * 1.0f / NumberUtil.parse(item.getList().get(i).getExtBean().getYongliang())
                    * NumberUtil.parse(item.getList().get(i).getExtBean().getNengliang());
            nl = (int) rr;
            total += nl;
        }

        totalText.setText(total + "千卡");
    }

    public void setCallback(PlanItemCallback callback) {
        this.callback = callback;
    }

    public interface PlanItemCallback {
        void onItemSelected(HealthySurveyBean.ListBean food);
    }
}
