/*
 * Lists food type categories in a RecyclerView, one text per row taken from each entry's getName1,
 * the same field DrawerLayoutTypeAdapter shows. Tapping a row gives its position to the base
 * adapter's listener, if one is set, and the caller can read the entry back through getData().
 */
package com.norvania.shianxia.ui.foodsafety.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.FoodTypeListBean;
import com.norvania.shianxia.ui.base.BaseRecyclerViewAdapter;
import com.norvania.shianxia.ui.base.BaseViewHolder;

public class MoreClassifyAdapter extends BaseRecyclerViewAdapter<FoodTypeListBean.DataBean>
{
	@NonNull
	@Override
	public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_food_more_classify, parent, false);
		return new ClassifyHolder(view);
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
					// The position indexes getData(), so the listener can fetch the chosen entry
					// from there.
					onItemClickListener.onItemClick(position);
				}
			}
		});
	}

	public static class ClassifyHolder extends BaseViewHolder<FoodTypeListBean.DataBean>
	{
		private TextView tvContent;

		public ClassifyHolder(View itemView)
		{
			super(itemView);
			// Found once in the constructor, so each bind only sets the text.
			tvContent = (TextView) findView(R.id.tv_classify);
		}

		@Override
		public void setUpView(FoodTypeListBean.DataBean item, int position, RecyclerView.Adapter adapter)
		{
			tvContent.setText(item.getName1());
		}
	}
}
