/*
 * Lists inspection records in a RecyclerView. Each row shows a running number, the sample date,
 * the standard and a coloured result label. InspectionHolder finds its text views once through
 * findView and refills them on every bind. Tapping a row passes its position to the base adapter's
 * listener, if one is set.
 */
package com.norvania.shianxia.ui.foodsafety.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.FoodCheckInspectionListBean;
import com.norvania.shianxia.ui.base.BaseRecyclerViewAdapter;
import com.norvania.shianxia.ui.base.BaseViewHolder;

public class FoodCheckInspectionMoreAdapter extends BaseRecyclerViewAdapter<FoodCheckInspectionListBean.RowsBean>
{
	@NonNull
	@Override
	public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_food_check_inspection_more, parent, false);
		return new InspectionHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull BaseViewHolder holder, int position)
	{
		holder.setUpView(items.get(position), position, this);
		holder.itemView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (onItemClickListener != null)
				{
					// The position is the one captured when this row was last bound.
					onItemClickListener.onItemClick(position);
				}
			}
		});

	}

	public static class InspectionHolder extends BaseViewHolder<FoodCheckInspectionListBean.RowsBean>
	{
		private TextView tvOrder, tvDate, tvSpecifications, tvResult;

		InspectionHolder(View itemView)
		{
			super(itemView);
			tvOrder = (TextView) findView(R.id.inspection_more_order);
			tvDate = (TextView) findView(R.id.inspection_more_time);
			tvSpecifications = (TextView) findView(R.id.inspection_more_specifications);
			tvResult = (TextView) findView(R.id.inspection_more_result);
		}

		@Override
		public void setUpView(FoodCheckInspectionListBean.RowsBean item, int position, RecyclerView.Adapter adapter)
		{
			// Numbering counts from 1: position 0 shows "1" and position 9 shows "10".
			tvOrder.setText(String.valueOf(position + 1));
			tvDate.setText(item.getSample_date());
			tvSpecifications.setText(item.getStandard());

			// 0 shows 不合格 in yellow, 1 shows 合格 in green, and any other value shows 检验中 in
			// color_666. Both text and colour are set, so a reused row loses its old state.
			if (item.getTest_result() == 0)
			{
				tvResult.setText("不合格");
				tvResult.setTextColor(getContext().getResources().getColor(R.color.color_yellow));
			} else if (item.getTest_result() == 1)
			{
				tvResult.setText("合格");
				tvResult.setTextColor(getContext().getResources().getColor(R.color.color_green));
			} else
			{
				tvResult.setText("检验中");
				tvResult.setTextColor(getContext().getResources().getColor(R.color.color_666));
			}
		}
	}
}
