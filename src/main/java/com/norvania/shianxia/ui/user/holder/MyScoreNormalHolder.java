/*
 * Binds one score history entry into a RecyclerView row, showing its message, a friendly date and
 * the points earned. Views are looked up once in the constructor and refilled on each bind.
 */
package com.norvania.shianxia.ui.user.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norvania.commonlib.utils.common.DateUtils;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyScoreListBean;
import com.norvania.shianxia.ui.base.BaseViewHolder;

public class MyScoreNormalHolder extends BaseViewHolder<MyScoreListBean.ListBean> {

    private TextView tvMsg;
    private TextView tvTime;
    private TextView tvCount;

    public MyScoreNormalHolder(View itemView) {
        super(itemView);
        tvMsg = (TextView) findView(R.id.my_score_msg);
        tvTime = (TextView) findView(R.id.my_score_time);
        tvCount = (TextView) findView(R.id.my_score_count);
    }

    @Override
    public void setUpView(MyScoreListBean.ListBean item, int position, RecyclerView.Adapter adapter) {
        tvMsg.setText(item.getMsg());
        // A null or empty create_time clears the date. Otherwise the seconds value is
        // multiplied by 1000 into milliseconds, so "1600000000" becomes 1600000000000.
        if (!TextUtils.isEmpty(item.getCreate_time()))
            tvTime.setText(DateUtils.formatFriendly(Long.parseLong(item.getCreate_time())*1000));
        else
            tvTime.setText("");
        // The plus sign is always put in front of the raw score string, so a score of "5" shows
        // "+5"; a value that is already negative would read "+-5".
        tvCount.setText("+" + item.getScore());
    }
}
