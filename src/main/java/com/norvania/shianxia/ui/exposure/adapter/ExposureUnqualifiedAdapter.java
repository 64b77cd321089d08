/*
 * Shows FoodQualifiedListBean rows in a RecyclerView with the same layout as
 * ExposureQualifiedAdapter, but fills them with FoodSafetyUnqualifiedHolder. Tapping a row passes
 * its position to the base adapter's listener, if one is set.
 */
package com.norvania.shianxia.ui.exposure.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.FoodQualifiedListBean;
import com.norvania.shianxia.ui.base.BaseRecyclerViewAdapter;
import com.norvania.shianxia.ui.base.BaseViewHolder;
import com.norvania.shianxia.ui.foodsafety.holder.FoodSafetyUnqualifiedHolder;

public class ExposureUnqualifiedAdapter extends BaseRecyclerViewAdapter<FoodQualifiedListBean.RowsBean>
{
	@NonNull
	@Override
	public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_food_safety_qualifity, parent, false);
		return new FoodSafetyUnqualifiedHolder(view);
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
					// The position is the one captured when this row was last bound, and it
					// indexes getData().
					onItemClickListener.onItemClick(position);
				}
			}
		});
	}
}
