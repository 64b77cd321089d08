/*
 * Shows a supermarket detail list: items that are SuperMarketDetailBean become header rows (view
 * type 1), and every other BaseBean becomes a product row (view type 2). Each holder binds itself
 * through setUpView. score() passes a rating to the hosting activity.
 */
package com.norvania.shianxia.ui.periphery.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvania.commonlib.base.BaseBean;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.periphery.SuperMarketDetailBean;
import com.norvania.shianxia.ui.base.BaseRecyclerViewAdapter;
import com.norvania.shianxia.ui.base.BaseViewHolder;
import com.norvania.shianxia.ui.periphery.activity.SuperMarketDetailActivity;
import com.norvania.shianxia.ui.periphery.holder.SuperMarketHeaderHolder;
import com.norvania.shianxia.ui.periphery.holder.SuperMarketProductHolder;

public class SuperMarketDetailAdapter extends BaseRecyclerViewAdapter<BaseBean> {
  private Context context;
  public String keyID;

  public SuperMarketDetailAdapter(Context context, String keyID) {
    this.context = context;
    this.keyID = keyID;
  }

  /**
   * The type comes from the item's class, not its position, so a header can sit anywhere in the
   * list.
   */
  @Override
  public int getItemViewType(int position) {
    if (items.get(position) instanceof SuperMarketDetailBean)
      return 1;
    return 2;
  }

  @NonNull
  @Override
  public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    switch (viewType) {
      case 1: {
        View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_surper_market_detail_header, parent, false);
        return new SuperMarketHeaderHolder(view);
      }

      // default comes before case 2 and falls through to it, so any unknown type also gets a
      // product row.
      default:
      case 2: {
        View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_periphery_product, parent, false);
        return new SuperMarketProductHolder(view);
      }
    }
  }

  @Override
  public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
    holder.setUpView(items.get(position), position, this);
  }

  /**
   * The constructor's context must be a SuperMarketDetailActivity, or this cast throws
   * ClassCastException.
   */
  public void score(float detailScore) {
    ((SuperMarketDetailActivity) context).submitScore(detailScore);
  }
}
