/*
 * Binds one recommended-link entry into a RecyclerView row, showing its URL, status text, reason
 * and creation date. The constructor looks the four text views up once, and setUpView refills them
 * each time the adapter binds an item. The status label is coloured by the item's status code, and
 * a tap on the row opens the detail screen for that entry.
 */
package com.norvania.shianxia.ui.user.holder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvania.commonlib.utils.common.DateUtils;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyRecommendListBean;
import com.norvania.shianxia.ui.base.BaseViewHolder;
import com.norvania.shianxia.ui.user.activity.MyRecommendDetailActivity;

public class MyRecommendHolder extends BaseViewHolder<MyRecommendListBean.ItemListBean> {

    private TextView tvUrl;
    private TextView tvStatus;
    private TextView tvDesc;
    private TextView tvDate;

    public MyRecommendHolder(View itemView) {
        super(itemView);
        tvUrl = (TextView) itemView.findViewById(R.id.my_recommend_url);
        tvStatus = (TextView) itemView.findViewById(R.id.my_recommend_status);
        tvDesc = (TextView) itemView.findViewById(R.id.my_recommend_desc);
        tvDate = (TextView) itemView.findViewById(R.id.my_recommend_date);
    }

    @Override
    public void setUpView(final MyRecommendListBean.ItemListBean item, int position, RecyclerView.Adapter adapter) {
        tvUrl.setText(item.getUrl());
        tvStatus.setText(item.getStatus_str());
        tvDesc.setText(item.getReason());

        // create_time holds seconds as a string and is scaled to milliseconds before formatting,
        // so "1600000000" becomes 1600000000000; a string that is not a number throws
        // NumberFormatException.
        tvDate.setText(DateUtils.formatFriendly(Long.parseLong(item.getCreate_time())*1000));
        // Only status "0" gets the yellow text on the pink shape; every other code gets green.
        // Both branches set colour and background, so a recycled row never keeps the previous
        // item's look.
        if (item.getStatus().equals("0")) {
            tvStatus.setTextColor(getContext().getResources().getColor(R.color.color_yellow));
            tvStatus.setBackground(getContext().getResources().getDrawable(R.drawable.shape_round_left_pink));
        } else {
            tvStatus.setTextColor(getContext().getResources().getColor(R.color.color_green));
            tvStatus.setBackground(getContext().getResources().getDrawable(R.drawable.shape_round_left_green));
        }
        // The listener is replaced on every bind and captures this item, so a recycled row opens
        // the entry it now shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MyRecommendDetailActivity.class);
                // The detail screen gets the url_id under the "id" key as a String, whatever type
                // the getter returns.
                intent.putExtra("id", String.valueOf(item.getUrl_id()));
                getContext().startActivity(intent);
            }
        });
    }
}
