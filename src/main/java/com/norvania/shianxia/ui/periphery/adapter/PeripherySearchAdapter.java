/*
 * Binds supermarket search results to rows that show the name, qualified and unqualified counts, a
 * pass rate coloured by band, an optional address and the latest test time. SearchHolder derives
 * the rate from the two counts. Row clicks go to the base adapter's listener with the position
 * captured at bind time.
 */
package com.norvania.shianxia.ui.periphery.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.periphery.SuperMarketSearchListBean;
import com.norvania.shianxia.ui.base.BaseRecyclerViewAdapter;
import com.norvania.shianxia.ui.base.BaseViewHolder;

public class PeripherySearchAdapter extends BaseRecyclerViewAdapter<SuperMarketSearchListBean.RowsBean> {
  @NonNull
  @Override
  public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View inflate = LayoutInflater.from(parent.getContext())
      .inflate(R.layout.item_periphery_search, parent, false);
    return new SearchHolder(inflate);
  }

  @Override
  public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
    holder.setUpView(items.get(position), position, this);
    // The click listener is attached only if onItemClickListener was set before this row was
    // bound.
    if (onItemClickListener != null) {
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          onItemClickListener.onItemClick(position);
        }
      });
    }
  }


  /**
   * Holds the six text views found in item_periphery_search; all of them are filled in setUpView.
   */
  public static class SearchHolder extends BaseViewHolder<SuperMarketSearchListBean.RowsBean> {
    private TextView tvName;
    private TextView tvQualityCount;
    private TextView tvUnQualityCount;
    private TextView tvPercent;
    private TextView tvDesc;
    private TextView tvTime;

    public SearchHolder(View itemView) {
      super(itemView);
      tvName = ((TextView) itemView.findViewById(R.id.search_market_name));
      tvQualityCount = ((TextView) itemView.findViewById(R.id.search_market_quality_count));
      tvUnQualityCount = ((TextView) itemView.findViewById(R.id.search_market_unquality_count));
      tvPercent = ((TextView) itemView.findViewById(R.id.search_market_percent));
      tvDesc = ((TextView) itemView.findViewById(R.id.search_market_address));
      tvTime = ((TextView) itemView.findViewById(R.id.search_market_time));
    }

    @Override
    public void setUpView(SuperMarketSearchListBean.RowsBean item, int position, RecyclerView.Adapter adapter) {
      tvName.setText(item.getSupermarket());
      // Empty counts are written back into the item as "0", so the parseInt calls below get a
      // number and later binds show the same value.
      if (TextUtils.isEmpty(item.getQualified_count()))
        item.setQualified_count("0");
      if (TextUtils.isEmpty(item.getUnqualified_count()))
        item.setUnqualified_count("0");
      tvQualityCount.setText("合格: ".concat(item.getQualified_count()));
      tvUnQualityCount.setText("不合格: ".concat(item.getUnqualified_count()));
      // Counts must be decimal integer strings; any other non-empty text makes parseInt throw.
      int qualityCount = Integer.parseInt(item.getQualified_count());
      int unQualityCount = Integer.parseInt(item.getUnqualified_count());
      // The zero total gives 0 instead of dividing by zero. Otherwise the rate is truncated toward
      // zero: 3 qualified and 1 unqualified give 0.75 * 100 = 75, and 1 and 2 give 33.
      int percent = qualityCount + unQualityCount == 0 ? 0 : (int) ((qualityCount * 1.0f / (qualityCount + unQualityCount)) * 100);
      tvPercent.setText("合格率: " + String.valueOf(percent) + "%");
      tvPercent.setTextColor(getPercentColor(percent));
      // Rows without an address hide the view with GONE, so the layout closes the gap.
      if (!TextUtils.isEmpty(item.getAddress())) {
        tvDesc.setVisibility(View.VISIBLE);
        tvDesc.setText(item.getAddress());
      } else {
        tvDesc.setVisibility(View.GONE);
      }

      tvTime.setText("最新抽检时间: " + item.getLast_test_time());

    }

    /**
     * Bands: 0–60, 61–80, 81–95 and 96–100 each map to one fixed colour; for example, 75 falls in
     * the second band.
     */
    private int getPercentColor(int percent) {
      if (percent <= 60) {
        return Color.parseColor("#ff6039");
      } else if (percent <= 80) {
        return Color.parseColor("#ffb667");
      } else if (percent <= 95) {
        return Color.parseColor("#377dff");
      } else {
        return Color.parseColor("#04d1aa");
      }
    }
  }
}
