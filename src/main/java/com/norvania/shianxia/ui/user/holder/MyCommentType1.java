/*
 * Binds one of the user's answers: the answer text, plus the avatar, name, expert badge and title
 * of the question it replied to. Null checks on the question and its userinfo choose between
 * loaded values and fixed fallbacks. Each branch sets the avatar, the name and the badge.
 */
package com.norvania.shianxia.ui.user.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.commonlib.utils.imageloader.ImageLoader;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyCommentBean;
import com.norvania.shianxia.ui.base.BaseViewHolder;

public class MyCommentType1 extends BaseViewHolder<MyCommentBean.ListBean> {
    /**
     * Field initializers run right after super(view) returns, so getContext() is called only after
     * the base constructor has run.
     */
    private ImageLoader.Builder builder = new ImageLoader.Builder(getContext());

    private TextView tvAnswer;
    private ImageView ivIcon;
    private TextView tvUserName;
    private TextView tvExpert;
    private TextView tvQuestion;

    public MyCommentType1(View view) {
        super(view);
        tvAnswer = findView(R.id.my_answer_tv_answer);
        ivIcon = findView(R.id.my_answer_iv_icon);
        tvUserName = findView(R.id.my_answer_tv_user_name);
        tvExpert = findView(R.id.my_answer_tv_expert);
        tvQuestion = findView(R.id.my_answer_tv_question);
    }

    @Override
    public void setUpView(MyCommentBean.ListBean listBean, int position, RecyclerView.Adapter adapter) {
        tvAnswer.setText(listBean.getContent());

        // Without a question or its userinfo, the default avatar and deleted-user label are shown
        // and the badge is hidden; without a question the title is empty.
        if (listBean.getQuestion() != null && listBean.getQuestion().getUserinfo() != null) {
            builder.load(listBean.getQuestion().getUserinfo().getAvatar())
                    .placeHolder(R.mipmap.ugc_user_default_avatar)
                    .build().into(ivIcon);

            // A null or empty name shows the same fixed deleted-user label as the missing-userinfo
            // branch.
            if (!TextUtils.isEmpty(listBean.getQuestion().getUserinfo().getName())) {
                tvUserName.setText(listBean.getQuestion().getUserinfo().getName());
            } else {
                tvUserName.setText("用户已删除");
            }
            // Only an expert value of exactly 1 shows the badge.
            tvExpert.setVisibility(listBean.getQuestion().getUserinfo().getExpert() == 1 ? View.VISIBLE : View.GONE);
        } else {
            // setImageResource replaces any avatar an earlier bind loaded into this recycled view.
            ivIcon.setImageResource(R.mipmap.ugc_user_default_avatar);
            tvUserName.setText("用户已删除");
            tvExpert.setVisibility(View.GONE);
        }

        tvQuestion.setText(listBean.getQuestion() != null ? listBean.getQuestion().getTitle() : "");
    }
}
