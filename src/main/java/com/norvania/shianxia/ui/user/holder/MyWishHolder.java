/*
 * Binds one wish list entry into a RecyclerView row, showing food name, company and a friendly
 * date. A status switch picks between a status image and a vote-and-rank text. Views are found
 * once in the constructor and refilled on each bind.
 */
package com.norvania.shianxia.ui.user.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.commonlib.utils.common.DateUtils;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyWishListBean;
import com.norvania.shianxia.ui.base.BaseViewHolder;

public class MyWishHolder extends BaseViewHolder<MyWishListBean.ListBean> {
    private TextView tvFoodName;
    private TextView tvCompanyName;
    private TextView tvProcess;
    private TextView tvDate;
    private ImageView ivStatus;

    public MyWishHolder(View itemView) {
        super(itemView);
        tvFoodName = (TextView) findView(R.id.my_wish_item_title);
        tvCompanyName = (TextView) findView(R.id.my_wish_item_company);
        tvProcess = (TextView) findView(R.id.my_wish_item_status_0);
        tvDate = (TextView) findView(R.id.my_wish_item_date);
        ivStatus = (ImageView) findView(R.id.my_wish_item_status_1);
    }

    @Override
    public void setUpView(MyWishListBean.ListBean item, int position, RecyclerView.Adapter adapter) {
        tvFoodName.setText(item.getFood_name());
        tvCompanyName.setText(item.getCompany_name());
        // create_time is in seconds and is scaled to milliseconds; a non-numeric value throws
        // NumberFormatException.
        tvDate.setText(DateUtils.formatFriendly(Long.parseLong(item.getCreate_time())*1000));
        // Status "1" shows the image and hides the text; any other value shows the vote count and
        // rank. Both branches set both views' visibility, so a recycled row cannot show both at
        // once.
        switch (item.getStatus()) {
            case "1":
                ivStatus.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the text's space in the layout, so the row's size stays the same
                // in both states.
                tvProcess.setVisibility(View.INVISIBLE);
                break;
            default:
                // With like_nums 12 and ranking_nums 3 the text reads "12票  当前第3".
                tvProcess.setText(item.getLike_nums() + "票  当前第" + item.getRanking_nums());
                ivStatus.setVisibility(View.INVISIBLE);
                tvProcess.setVisibility(View.VISIBLE);
                break;
        }
    }
}
