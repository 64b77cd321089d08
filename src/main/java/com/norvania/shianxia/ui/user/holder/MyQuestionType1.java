/*
 * Binds a text-only question row: the title, an optional best-answer block, and the answer count.
 * The block is shown only when a best answer exists whose userinfo has a non-empty name. In that
 * case the avatar, name, expert badge and answer content are filled in, and otherwise the whole
 * block is hidden.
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
import com.norvania.shianxia.model.domain.QuestionListBean;
import com.norvania.shianxia.ui.base.BaseViewHolder;

public class MyQuestionType1 extends BaseViewHolder<QuestionListBean.QuestionBean> {
    /**
     * Created at field initialization, right after super(view), and reused for every avatar load.
     */
    private ImageLoader.Builder builder = new ImageLoader.Builder(getContext());

    private TextView tvContent;
    private LinearLayout llBestAnswerLayout;
    private ImageView ivAnswerUserIcon;
    private TextView tvAnswerUserName;
    private TextView tvAnswerUserExpert;
    private TextView tvAnswerContent;
    private TextView tvAnswerNum;

    public MyQuestionType1(View view) {
        super(view);
        tvContent = findView(R.id.tv_question_content);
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

        // Evaluation order matters: each null check guards the next dereference, so a missing
        // answer or missing userinfo hides the block without throwing.
        if (bestAnswer == null || bestAnswer.getUserinfo() == null || TextUtils.isEmpty(bestAnswer.getUserinfo().getName())) {
            llBestAnswerLayout.setVisibility(View.GONE);
        } else {
            // Restored because an earlier bind of this recycled row may have hidden the block.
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
        // %s converts the count to text before a fixed suffix, e.g. 5 gives "5" then the suffix,
        // and a null count gives "null".
        tvAnswerNum.setText(String.format("%s个回答", questionBean.getComment_nums()));
    }
}
