/*
 * Binds a question row with up to three thumbnails plus the asker details, a friendly posting
 * time, the title, an optional best answer and the answer count. Views are resolved once in the
 * constructor, and one ImageLoader.Builder is kept for every image request. setUpView runs on each
 * bind and makes each thumbnail slot visible or gone from the size of the pics list. The row
 * therefore shows as many pictures as the bean has, capped at three.
 */
package com.norvania.shianxia.ui.question.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvania.commonlib.utils.common.DateUtils;
import com.norvania.commonlib.utils.imageloader.ImageLoader;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.QuestionListBean;
import com.norvania.shianxia.model.domain.UserinfoBean;
import com.norvania.shianxia.ui.base.BaseViewHolder;

import java.util.Date;

public class HomeVHQuestionType3 extends BaseViewHolder<QuestionListBean.QuestionBean> {

    /**
     * One builder for all five image targets of the row: two avatars and three thumbnails.
     */
    private ImageLoader.Builder builder;
    private ImageView ivUserIcon;
    private TextView tvUserName;
    private TextView tvUserExpert;
    private TextView tvDate;
    private TextView tvContent;
    /**
     * Three fixed slots filled in list order from pics indexes 0, 1 and 2.
     */
    private ImageView ivQuestionPic1;
    private ImageView ivQuestionPic2;
    private ImageView ivQuestionPic3;
    private LinearLayout llBestAnswerLayout;
    private ImageView ivAnswerUserIcon;
    private TextView tvAnswerUserName;
    private TextView tvAnswerUserExpert;
    private TextView tvAnswerContent;
    private TextView tvAnswerNum;


    public HomeVHQuestionType3(View itemView) {
        super(itemView);
        builder = new ImageLoader.Builder(getContext());
        ivUserIcon = findView(R.id.iv_question_user_icon);
        tvUserName = findView(R.id.tv_question_user_name);
        tvUserExpert = findView(R.id.tv_question_user_expert);
        tvDate = findView(R.id.tv_question_user_date);
        tvContent = findView(R.id.tv_question_content);
        ivQuestionPic1 = findView(R.id._iv_question_pic_1);
        ivQuestionPic2 = findView(R.id._iv_question_pic_2);
        ivQuestionPic3 = findView(R.id._iv_question_pic_3);
        tvDate = findView(R.id.tv_question_user_date);
        llBestAnswerLayout = findView(R.id.ll_best_answer_layout);
        ivAnswerUserIcon = findView(R.id.tv_answer_user_icon);
        tvAnswerUserName = findView(R.id.tv_answer_user_name);
        tvAnswerUserExpert = findView(R.id.tv_answer_user_expert);
        tvAnswerContent = findView(R.id.tv_answer_content);
        tvAnswerNum = findView(R.id.tv_answer_num);
    }


    /**
     * Needs a non-null bean, a non-null pics list and a create_time string of decimal seconds; a
     * null or non-numeric value throws NumberFormatException from Long.parseLong.
     */
    @Override
    public void setUpView(QuestionListBean.QuestionBean questionBean, int position, RecyclerView.Adapter adapter) {

        UserinfoBean user = questionBean.getUserinfo();
        QuestionListBean.QuestionBean.BestAnswerBean bestAnswer = questionBean.getBest_answer();

        if (user != null) {
            builder.load(user.getAvatar())
                .placeHolder(R.mipmap.ugc_user_default_avatar)
                .build()
                .into(ivUserIcon);
            tvUserName.setText(user.getName());
            tvUserExpert.setVisibility(user.getExpert() == 1 ? View.VISIBLE : View.GONE);
        } else {
            // Reset rather than skipped, so a recycled row drops the previous asker's avatar, name
            // and badge.
            ivUserIcon.setImageResource(R.mipmap.ugc_user_default_avatar);
            tvUserName.setText("");
            tvUserExpert.setVisibility(View.GONE);
        }
        //日期转换
        Date date = new Date(Long.parseLong(questionBean.getCreate_time()) * 1000);
        // Seconds times 1000 gives milliseconds; for example, "1600000000" becomes 1600000000000.
        tvDate.setText(DateUtils.formatFriendly(date.getTime()));
        //提问内容
        tvContent.setText(questionBean.getTitle());
        // Each slot checks that the size is greater than its index: with 2 pictures, slots 1 and 2
        // load indexes 0 and 1 and slot 3 is hidden; entries beyond the third are never shown.
        if (questionBean.getPics().size() > 0) {
            ivQuestionPic1.setVisibility(View.VISIBLE);
            builder.
                load(questionBean.getPics().get(0).getSmall())
                .placeHolder(R.mipmap.icon_default_placeholder_small)
                .build()
                .into(ivQuestionPic1);

        } else {
            // Setting GONE in each slot's else branch clears a thumbnail left by the previous item
            // in a recycled row.
            ivQuestionPic1.setVisibility(View.GONE);
        }


        if (questionBean.getPics().size() > 1) {
            ivQuestionPic2.setVisibility(View.VISIBLE);
            builder.load(questionBean.getPics().get(1).getSmall())
                .placeHolder(R.mipmap.icon_default_placeholder_small)
                .build()
                .into(ivQuestionPic2);
        } else {
            ivQuestionPic2.setVisibility(View.GONE);
        }

        if (questionBean.getPics().size() > 2) {
            ivQuestionPic3.setVisibility(View.VISIBLE);
            builder.load(questionBean.getPics().get(2).getSmall())
                .placeHolder(R.mipmap.icon_default_placeholder_small)
                .build()
                .into(ivQuestionPic3);
        } else {
            ivQuestionPic3.setVisibility(View.GONE);
        }

        // Shown only when the best answer, its user info and a non-empty name all exist; otherwise
        // the whole container is hidden and its inner views keep their old values out of sight.
        if (bestAnswer != null && bestAnswer.getUserinfo() != null && !TextUtils.isEmpty(bestAnswer.getUserinfo().getName())) {
            llBestAnswerLayout.setVisibility(View.VISIBLE);
            //最佳回答人
            builder.load(bestAnswer.getUserinfo().getAvatar())
                .placeHolder(R.mipmap.ugc_user_default_avatar)
                .build()
                .into(ivAnswerUserIcon);
            tvAnswerUserName.setText(bestAnswer.getUserinfo().getName());
            // The answerer's badge shows only for an expert value of 1.
            tvAnswerUserExpert.setVisibility(bestAnswer.getUserinfo().getExpert() == 1 ? View.VISIBLE : View.GONE);
            tvAnswerContent.setText(bestAnswer.getContent());
        } else {
            llBestAnswerLayout.setVisibility(View.GONE);
        }
        // Count followed by 个回答 ("answers"); a count of 0 renders as 0个回答.
        tvAnswerNum.setText(String.format("%s个回答", questionBean.getComment_nums()));
    }

}
