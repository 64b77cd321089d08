/*
 * Binds one meal of the diet plan: a title for the meal type, a suggested calorie range for main
 * meals, a nested ListView of the meal's foods and their summed calories. Long-pressing a food
 * opens a bottom dialog, and its callback passes that food to the OnItemDeleteListener, which
 * HealthyDietPlanAdapter sets after each bind.
 */
package com.norvania.shianxia.ui.healthy.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvania.commonlib.widget.alertdialog.BottomAlertDialog;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.HealthySurveyBean;
import com.norvania.shianxia.model.domain.HealthySurveyListBean;
import com.norvania.shianxia.ui.base.BaseViewHolder;
import com.norvania.shianxia.ui.healthy.adapter.HealthyDietPlanFoodListAdapter;

public class HealthyDietPlanItemHolder extends BaseViewHolder<HealthySurveyListBean> {

    private TextView tvType = (TextView) findView(R.id.diet_plan_type);

    private TextView tvSuggest = (TextView) findView(R.id.diet_plan_suggest);

    private TextView tvTotal = (TextView) findView(R.id.diet_plan_total);

    private final ListView listView = (ListView) findView(R.id.diet_plan_food_list_view);

    /**
     * Set by the adapter after setUpView but read only inside the dialog callback, so the listener
     * current at tap time is the one used.
     */
    private OnItemDeleteListener deleteListener;

    public HealthyDietPlanItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setUpView(final HealthySurveyListBean listBean, final int position, RecyclerView.Adapter adapter) {
        // A new adapter is made on every bind, so food rows never keep data from a meal this
        // holder showed before.
        final HealthyDietPlanFoodListAdapter adapter1 = new HealthyDietPlanFoodListAdapter();
        listView.setAdapter(adapter1);
        adapter1.setNewData(listBean.getList());
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id) {
                new BottomAlertDialog
                    .Builder(parent.getContext())
                    .add("删除")
                    .cancel("取消")
                    .listener(new BottomAlertDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, String mTitle) {
                            if(deleteListener != null){
                                deleteListener.onItemDelete(listBean.getList().get(pos));
                            }
                        }
                    })
                    .build()
                    .show();
                return true;
            }
        });
        // Types 1 to 6 are breakfast, morning snack, lunch, afternoon snack, dinner and evening
        // snack; only the three main meals show a suggestion, and any other value changes neither
        // view.
        switch (listBean.getType()) {
            case 1:
                tvType.setText("早餐");
                tvSuggest.setVisibility(View.VISIBLE);
                // The range is a share of the budget truncated to int: a budget of 2000 gives
                // 500~700 here and for dinner, and 700~900 for lunch.
                int breakfastFirst = (int) (listBean.getBudget() * 0.25F);
                int breakfastSecond = (int) (listBean.getBudget() * 0.35F);
                tvSuggest.setText("建议" + breakfastFirst + "~" + breakfastSecond + "千卡");
                break;
            case 2:
                tvType.setText("上午加餐");
                tvSuggest.setVisibility(View.GONE);
                break;
            case 3:
                tvType.setText("午餐");
                tvSuggest.setVisibility(View.VISIBLE);
                int lunchFirst = (int) (listBean.getBudget() * 0.35F);
                int lunchSecond = (int) (listBean.getBudget() * 0.45F);
                tvSuggest.setText("建议" + lunchFirst + "~" + lunchSecond + "千卡");
                break;
            case 4:
                tvType.setText("下午加餐");
                tvSuggest.setVisibility(View.GONE);
                break;
            case 5:
                tvType.setText("晚餐");
                tvSuggest.setVisibility(View.VISIBLE);
                int dinnerFirst = (int) (listBean.getBudget() * 0.25F);
                int dinnerSecond = (int) (listBean.getBudget() * 0.35F);
                tvSuggest.setText("建议" + dinnerFirst + "~" + dinnerSecond + "千卡");
                break;
            case 6:
                tvType.setText("晚上加餐");
                tvSuggest.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Each food's calories are truncated before summing, the same as the per-row values: foods
        // worth 300.6 and 50.9 give 300 + 50 = 350. A non-numeric weight or getYongliang throws
        // NumberFormatException.
        int total = 0;
        for (int i = 0; i < listBean.getList().size(); i++) {
            total += (int) (Float.parseFloat(listBean.getList().get(i).getWeight()) * 1.0f / Float.parseFloat(listBean.getList().get(i).getExtBean().getYongliang()) * Float.parseFloat(listBean.getList().get(i).getExtBean().getNengliang()));
        }
        tvTotal.setText(total + "千卡");
    }

    public void setOnItemDeleteListener(OnItemDeleteListener deleteListener){
        this.deleteListener = deleteListener;
    }

    public interface OnItemDeleteListener{
        void onItemDelete(HealthySurveyBean.ListBean item);
    }
}
