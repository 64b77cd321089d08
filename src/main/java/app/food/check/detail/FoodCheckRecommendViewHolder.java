/*
 * Binds one recommended food row, showing name, company, latest test time and qualified count,
 * with every row labelled as qualified. Each bind installs a RecommendItemClickListener that opens
 * the result screen for that food and company.
 */
package app.food.check.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.FoodCheckRecommendBean;

/**
 * 推荐的食品列表
 */
public class FoodCheckRecommendViewHolder extends BaseViewHolder<FoodCheckRecommendBean.RowsBean> {

	private TextView nameText;
	private TextView companyText;
	private TextView addressText;
	private TextView timeText;
	private TextView qualifiedCountText;
	private TextView typeText;

	public FoodCheckRecommendViewHolder(View v) {
		super(v);
		nameText = (TextView) findView(R.id.qualified_food_name);
		companyText = (TextView) findView(R.id.qualified_food_company);
		addressText = (TextView) findView(R.id.qualified_food_address);
		// The shared row layout has an address field, but this list never fills it, so it is
		// hidden once here.
		addressText.setVisibility(View.GONE);
		timeText = (TextView) findView(R.id.qualified_food_time);
		qualifiedCountText = (TextView) findView(R.id.qualified_food_qualified_num);
		typeText = (TextView) findView(R.id.qualified_food_type);
	}

	@Override
	public void bindData(final FoodCheckRecommendBean.RowsBean item, int i, RecyclerView.Adapter state) {
		nameText.setText(item.getFood_name());
		companyText.setText(item.getCompany_name());
		timeText.setText("最新抽检时间：" + item.getLast_test_time());
		// Concatenating with "" makes a string; passing a bare int to setText would be read as a
		// string resource id.
		qualifiedCountText.setText("" + item.getQualified_count());
		// The colour is fixed to green because every recommended row is shown as qualified.
		qualifiedCountText.setTextColor(getContext().getResources().getColor(R.color.color_green));
		typeText.setText("合格");
		/**
		 * 点击事件
		 */
		itemView.setOnClickListener(new RecommendItemClickListener(this, item));
	}
}
