/*
 * Fills an activity-list row from one activity entry. It shows a picture loaded through a reusable
 * image-loader builder, a title and an intro that collapse when empty, a friendly creation time,
 * view and comment counts, and a colored state badge chosen by the entry's type code. The
 * constructor caches the views and the builder. setUpView sets the visibility of every optional
 * view on each bind.
 */
package com.norvania.shianxia.ui.user.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.commonlib.utils.common.DateUtils;
import com.norvania.commonlib.utils.imageloader.ImageLoader;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyActivityBean;
import com.norvania.shianxia.ui.base.BaseViewHolder;

public class MyActivityHolder extends BaseViewHolder<MyActivityBean.ListBean> {
    private ImageLoader.Builder builder;

    private ImageView activityIcon;
    private TextView tvTitle;
    private TextView tvDesc;
    private TextView tvState;
    private TextView tvTime;
    private TextView tvViewNum;
    private TextView tvCommentNum;

    public MyActivityHolder(View itemView) {
        super(itemView);
        builder = new ImageLoader.Builder(getContext());

        activityIcon = findView(R.id.fragment_activity_icon);
        tvTitle = findView(R.id.fragment_activity_title);
        tvDesc = findView(R.id.fragment_activity_desc);
        tvState = findView(R.id.fragment_activity_state);
        tvTime = findView(R.id.fragment_activity_time);
        tvViewNum = findView(R.id.fragment_activity_view_num);
        tvCommentNum = findView(R.id.fragment_activity_comment_num);

    }

    @Override
    public void setUpView(MyActivityBean.ListBean listBean, int position, RecyclerView.Adapter adapter) {
        builder.load(listBean.getPic())
                .placeHolder(R.mipmap.ugc_default_photo)
                .build().into(activityIcon);

        // A null or empty title collapses the view with GONE; the explicit VISIBLE undoes a GONE
        // left by an earlier bind of this recycled row.
        if (!TextUtils.isEmpty(listBean.getTitle())) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(listBean.getTitle());
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(listBean.getIntro())) {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(listBean.getIntro());
        } else {
            tvDesc.setVisibility(View.GONE);
        }

        // create_time is treated as seconds and multiplied by 1000 into milliseconds, so
        // "1500000000" becomes 1500000000000; a null or non-numeric value makes Long.parseLong
        // throw NumberFormatException.
        tvTime.setText(DateUtils.formatFriendly(Long.parseLong(listBean.getCreate_time()) * 1000));

        tvViewNum.setText(listBean.getView_nums());
        tvCommentNum.setText(listBean.getComment_nums());

        // Reset first because the default case hides the badge; without it, a row once bound with
        // an unknown type would stay hidden.
        tvState.setVisibility(View.VISIBLE);
        String state = listBean.getType();
        // Type codes "1", "2" and "3" each set their own label and background color, and any other
        // code hides the badge; a null type throws NullPointerException.
        switch (state) {
            case "1": {
                tvState.setText("最新活动");
                tvState.setBackgroundColor(getContext().getResources().getColor(R.color.color_yellow));
                break;
            }
            case "2": {
                tvState.setText("进行中");
                tvState.setBackgroundColor(getContext().getResources().getColor(R.color.color_green));
                break;
            }
            case "3": {
                tvState.setText("已截止");
                tvState.setBackgroundColor(getContext().getResources().getColor(R.color.color_df));
                break;
            }
            default: {
                tvState.setVisibility(View.GONE);
                break;
            }
        }
    }
}
