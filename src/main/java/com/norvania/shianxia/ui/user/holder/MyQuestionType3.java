/*
 * Binds a question row with up to three thumbnails, plus an optional best-answer block and the
 * answer count. Each picture slot is shown or hidden from the size of the picture list. The
 * best-answer block is shown only when the answer, its userinfo and a non-empty name all exist.
 * Every conditional view has its visibility set on each bind, so recycled rows start from this
 * entry's data.
 */
package com.norvania.shianxia.ui.user.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvania.commonlib.utils.imageloader.ImageLoader;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.PicsBean;
import com.norvania.shianxia.model.domain.QuestionListBean;
import com.norvania.shianxia.ui.base.BaseViewHolder;

public class MyQuestionType3 extends BaseViewHolder<QuestionListBean.QuestionBean> {
    /**
     * Initialized after super(view) returns and reused for all four image loads per bind.
     */
    private ImageLoader.Builder builder = new ImageLoader.Builder(getContext());

    private TextView tvContent;
    private ImageView ivQuestionPic1;
    private ImageView ivQuestionPic2;
    private ImageView ivQuestionPic3;
    private LinearLayout llBestAnswerLayout;
    private ImageView ivAnswerUserIcon;
    private TextView tvAnswerUserName;
    private TextView tvAnswerUserExpert;
    private TextView tvAnswerContent;
    private TextView tvAnswerNum;

    public MyQuestionType3(View view) {
        super(view);
        tvContent = findView(R.id.tv_question_content);
        ivQuestionPic1 = findView(R.id._iv_question_pic_1);
        ivQuestionPic2 = findView(R.id._iv_question_pic_2);
        ivQuestionPic3 = findView(R.id._iv_question_pic_3);
        llBestAnswerLayout = findView(R.id.ll_best_answer_layout);
        ivAnswerUserIcon = findView(R.id.tv_answer_user_icon);
        tvAnswerUserName = findView(R.id.tv_answer_user_name);
        tvAnswerUserExpert = findView(R.id.tv_answer_user_expert);
        tvAnswerContent = findView(R.id.tv_answer_content);
        tvAnswerNum = findView(R.id.tv_answer_num);
    }

    @Override
    public void setUpView(QuestionListBean.QuestionBean questionBean, int position, RecyclerView.Adapter adapter) {
        QuestionListBean.QuestionBean.BestAnswerBean bestAnswer = questionBean.getBest_answer();

        tvContent.setText(questionBean.getTitle());

        // Slot n shows picture n-1 only when the list holds at least n entries: with 2 pictures,
        // slots 1 and 2 load indexes 0 and 1 and slot 3 is GONE; entries past the third are
        // ignored, and a null list throws NullPointerException.
        if (questionBean.getPics().size() > 0) {
            // Restored to VISIBLE because a previous bind with fewer pictures may have hidden this
            // slot.
            ivQuestionPic1.setVisibility(View.VISIBLE);
            // Elements are cast to PicsBean, so another element type throws ClassCastException;
            // the small variant is loaded with a small placeholder.
            builder.load(((PicsBean) questionBean.getPics().get(0)).getSmall())
                    .placeHolder(R.mipmap.icon_default_placeholder_small)
                    .build()
                    .into(ivQuestionPic1);
        } else {
            ivQuestionPic1.setVisibility(View.GONE);
        }
        // Same rule for the second slot: it needs at least two pictures.
        if (questionBean.getPics().size() > 1) {
            ivQuestionPic2.setVisibility(View.VISIBLE);
            builder.load(((PicsBean) questionBean.getPics().get(1)).getSmall())
                    .placeHolder(R.mipmap.icon_default_placeholder_small)
                    .build()
                    .into(ivQuestionPic2);
        } else {
            ivQuestionPic2.setVisibility(View.GONE);
        }
        // The third slot needs at least three pictures, e.g. exactly 3 loads index 2.
        if (questionBean.getPics().size() > 2) {
            ivQuestionPic3.setVisibility(View.VISIBLE);
            builder.load(((PicsBean) questionBean.getPics().get(2)).getSmall())
                    .placeHolder(R.mipmap.icon_default_placeholder_small)
                    .build()
                    .into(ivQuestionPic3);
        } else {
            ivQuestionPic3.setVisibility(View.GONE);
        }

        // The short-circuit order keeps each dereference behind its null check, so a missing
        // answer or userinfo hides the block.
        if (bestAnswer == null || bestAnswer.getUserinfo() == null || TextUtils.isEmpty(bestAnswer.getUserinfo().getName())) {
            llBestAnswerLayout.setVisibility(View.GONE);
        } else {
            // Restores the block that an earlier bind of this row may have hidden.
            llBestAnswerLayout.setVisibility(View.VISIBLE);

            builder.load(bestAnswer.getUserinfo().getAvatar())
                    .placeHolder(R.mipmap.ugc_user_default_avatar)
                    .build()
                    .into(ivAnswerUserIcon);
            tvAnswerUserName.setText(bestAnswer.getUserinfo().getName());
            // Only an expert value of exactly 1 shows the badge.
            tvAnswerUserExpert.setVisibility(bestAnswer.getUserinfo().getExpert() == 1 ? View.VISIBLE : View.GONE);
            tvAnswerContent.setText(bestAnswer.getContent());
        }

        // %s prints the count before a fixed suffix, e.g. 12 gives "12" then the suffix, and a
        // null count gives "null".
        tvAnswerNum.setText(String.format("%s个回答", questionBean.getComment_nums()));
    }
}
