/*
 * Binds a sampled-food row for a followed company: the food name, the company name and the
 * sampling location after a fixed label.
 */
package app.mine.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyAttentionCompanyFoodListBean;

public class QualifiedFoodHolder extends BaseViewHolder<MyAttentionCompanyFoodListBean.RowsBean> {
	private TextView nameView = (TextView) findView(R.id.qualified_food_name);

	private TextView companyView = (TextView) findView(R.id.qualified_food_company);

	private TextView addressView = (TextView) findView(R.id.qualified_food_address);

	private TextView timeView = (TextView) findView(R.id.qualified_food_time);

	public QualifiedFoodHolder(View itemView) {
		super(itemView);
	}

	@Override
	public void bindData(MyAttentionCompanyFoodListBean.RowsBean data, int index, RecyclerView.Adapter adapter) {
		nameView.setText(data.getFood_name());
		companyView.setText(data.getCompany_name());
		// Concatenation turns a null address into the text "null" after the label.
		addressView.setText("抽检地点：" + data.getProduct_adress());
		// Nothing in bindData makes the time view visible again, so it stays hidden for every row
		// this holder binds.
		timeView.setVisibility(View.GONE);
	}
}
