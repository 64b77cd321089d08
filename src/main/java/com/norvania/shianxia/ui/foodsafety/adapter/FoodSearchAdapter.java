/*
 * Shows food search results in a RecyclerView, inflating item_food_search for each row and letting
 * FoodSearchHolder fill it from a FoodSearchListBean row. A tap hands the row's position to the
 * base adapter's listener, if one is set.
 */
package com.norvania.shianxia.ui.foodsafety.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.FoodSearchListBean;
import com.norvania.shianxia.ui.base.BaseRecyclerViewAdapter;
import com.norvania.shianxia.ui.base.BaseViewHolder;
import com.norvania.shianxia.ui.foodsafety.holder.FoodSearchHolder;

public class FoodSearchAdapter extends BaseRecyclerViewAdapter<FoodSearchListBean.RowsBean>
{
	@NonNull
	@Override
	public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_food_search, parent, false);
		return new FoodSearchHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull BaseViewHolder holder, int position)
	{
		holder.setUpView(items.get(position), position, this);

		// The listener is replaced on every bind, so a reused row reports the position of the item
		// it now shows.
		holder.itemView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (onItemClickListener != null)
				{
					onItemClickListener.onItemClick(position);
				}
			}
		});
	}
}
