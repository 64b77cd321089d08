/*
 * Binds one activity entry from an ActivityListBean into a list row: a cover image, an optional
 * title and intro, a relative creation time, view and comment counts, and a colored status label.
 * The constructor looks up every child view once and creates one image loader builder that each
 * later bind reuses. setUpView then writes the bean's fields into those cached views. Each branch
 * sets visibility or text both ways, so a recycled row never keeps state from the item it showed
 * before.
 */
package com.norvania.shianxia.ui.news.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.commonlib.utils.common.DateUtils;
import com.norvania.commonlib.utils.imageloader.ImageLoader;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.ActivityListBean;
import com.norvania.shianxia.ui.base.BaseViewHolder;

public class HomeVHActivity extends BaseViewHolder<ActivityListBean.ActivityBean> {
    private ImageLoader.Builder builder;
    private ImageView activityIcon;
    private TextView tvTitle;
    private TextView tvDesc;
    private TextView tvState;
    private TextView tvTime;
    private TextView tvViewNum;
    private TextView tvCommentNum;

    public HomeVHActivity(View itemView) {
        super(itemView);
        builder = new ImageLoader.Builder(getContext());
        activityIcon = (ImageView) findView(R.id.fragment_activity_icon);
        tvTitle = (TextView) findView(R.id.fragment_activity_title);
        tvDesc = (TextView) findView(R.id.fragment_activity_desc);
        tvState = (TextView) findView(R.id.fragment_activity_state);
        tvTime = (TextView) findView(R.id.fragment_activity_time);
        tvViewNum = (TextView) findView(R.id.fragment_activity_view_num);
        tvCommentNum = (TextView) findView(R.id.fragment_activity_comment_num);
    }

    @Override
    public void setUpView(ActivityListBean.ActivityBean activityBean, int position, RecyclerView.Adapter adapter) {
        // The placeholder shows while the picture loads or when it cannot be loaded.
        builder.load(activityBean.getPic()).placeHolder(R.mipmap.ugc_default_photo).build().into(activityIcon);

        // An empty or null title collapses the view with GONE instead of leaving a blank gap. The
        // intro below follows the same rule.
        if (!TextUtils.isEmpty(activityBean.getTitle())) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(activityBean.getTitle());
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(activityBean.getIntro())) {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(activityBean.getIntro());
        } else {
            tvDesc.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(activityBean.getCreate_time())) {
            // create_time must hold whole seconds as digits and is scaled to milliseconds before
            // formatting, so "60" becomes 60000.
            tvTime.setText(DateUtils.formatFriendly(Long.parseLong(activityBean.getCreate_time()) * 1000));
        } else {
            tvTime.setText("");
        }
        tvViewNum.setText(activityBean.getView_nums());
        tvCommentNum.setText(activityBean.getComment_nums());

        // The label is made visible first because the default branch hides it, and this holder may
        // have hidden it for an earlier item.
        tvState.setVisibility(View.VISIBLE);
        // Types "1", "2" and "3" each pick a label text and a background color. Any other type
        // hides the label, so "4" shows no state at all.
        switch (activityBean.getType()) {
            case "1": // 最新活动
                tvState.setText("最新活动");
                tvState.setBackgroundColor(getContext().getResources().getColor(R.color.color_yellow));
                break;
            case "2": // 进行中
                tvState.setText("进行中");
                tvState.setBackgroundColor(getContext().getResources().getColor(R.color.color_green));
                break;
            case "3": //已截止
                tvState.setText("已截止");
                tvState.setBackgroundColor(getContext().getResources().getColor(R.color.color_df));
                break;
            default:
                tvState.setVisibility(View.GONE);
                break;
        }
    }
}
