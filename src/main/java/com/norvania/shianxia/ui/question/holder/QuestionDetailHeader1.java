/*
 * Binds the text-only header of a question detail list: asker avatar, name, expert tag, friendly
 * date, question title and answer count.
 */
package com.norvania.shianxia.ui.question.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.commonlib.utils.common.DateUtils;
import com.norvania.commonlib.utils.imageloader.ImageLoader;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.QuestionDetailBean;
import com.norvania.shianxia.ui.base.BaseViewHolder;

/**
 * @description: 问题详情界面头布局，纯文字
 */
public class QuestionDetailHeader1 extends BaseViewHolder<QuestionDetailBean> {

    private ImageLoader.Builder builder = new ImageLoader.Builder(getContext());
    private ImageView ivUserIcon;
    private TextView tvUserName;
    private TextView tvExpert;
    private TextView tvDate;
    private TextView tvQuestionContent;
    private TextView tvAnswerNum;

    public QuestionDetailHeader1(View itemView) {
        super(itemView);

        ivUserIcon = (ImageView) findView(R.id.question_detail_user_icon);
        tvUserName = (TextView) findView(R.id.question_detail_user_name);
        tvExpert = (TextView) findView(R.id.question_detail_user_expert);
        tvDate = (TextView) findView(R.id.question_detail_user_date);
        tvQuestionContent = (TextView) findView(R.id.question_detail_content);
        tvAnswerNum = (TextView) findView(R.id.question_detail_answer_num);
    }

    @Override
    public void setUpView(QuestionDetailBean item, int position, RecyclerView.Adapter adapter) {
        // userinfo is used without a null check, so every question bound here must carry author
        // info.
        builder.load(item.getUserinfo().getAvatar())
                .placeHolder(R.mipmap.ugc_user_default_avatar)
                .build()
                .into(ivUserIcon);
        tvUserName.setText(item.getUserinfo().getName());
        tvExpert.setVisibility(item.getUserinfo().getExpert() == 1 ? View.VISIBLE : View.GONE);
        // create_time is a numeric string scaled by 1000, e.g. "1500000000" becomes 1500000000000
        // ms. A non-numeric value throws NumberFormatException.
        tvDate.setText(DateUtils.formatFriendly(Long.parseLong(item.getCreate_time()) * 1000));
        tvQuestionContent.setText(item.getTitle());
        // For example, comment_nums of "3" shows as "3个回答".
        tvAnswerNum.setText(String.format("%s个回答", item.getComment_nums()));
    }
}
