/*
 * Binds a question row with a single thumbnail. It shows the title, the small variant of the first
 * attached picture, an optional best-answer block, and the answer count. The best-answer block
 * follows the same rule as the other question rows: it appears only when the answer, its userinfo
 * and a non-empty name are all present.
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

public class MyQuestionType2 extends BaseViewHolder<QuestionListBean.QuestionBean> {
    /**
     * Built during field initialization after super(view) and shared by the thumbnail and avatar
     * loads.
     */
    private ImageLoader.Builder builder = new ImageLoader.Builder(getContext());

    private TextView tvContent;
    private ImageView ivQuestionPic;
    private LinearLayout llBestAnswerLayout;
    private ImageView ivAnswerUserIcon;
    private TextView tvAnswerUserName;
    private TextView tvAnswerUserExpert;
    private TextView tvAnswerContent;
    private TextView tvAnswerNum;

    public MyQuestionType2(View view) {
        super(view);
        tvContent = findView(R.id.tv_question_content);
        ivQuestionPic = findView(R.id._iv_question_pic);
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

        // getPics() must not be null; with an empty list no load is started and ivQuestionPic is
        // not touched.
        if (questionBean.getPics().size() > 0) {
            // Pictures are taken from the list and cast to PicsBean, so an element of another type
            // throws ClassCastException; only index 0 is used.
            builder.load(((PicsBean) questionBean.getPics().get(0)).getSmall())
                    .placeHolder(R.mipmap.icon_default_placeholder_small)
                    .build()
                    .into(ivQuestionPic);
        }

        // Each check guards the next dereference, so a null answer or null userinfo hides the
        // block without throwing.
        if (bestAnswer == null || bestAnswer.getUserinfo() == null || TextUtils.isEmpty(bestAnswer.getUserinfo().getName())) {
            llBestAnswerLayout.setVisibility(View.GONE);
        } else {
            // Made visible again in case an earlier bind of this recycled row hid it.
            llBestAnswerLayout.setVisibility(View.VISIBLE);
            
            builder.load(bestAnswer.getUserinfo().getAvatar())
                    .placeHolder(R.mipmap.ugc_user_default_avatar)
                    .build()
                    .into(ivAnswerUserIcon);
            tvAnswerUserName.setText(bestAnswer.getUserinfo().getName());
            // The badge shows only for an expert value of exactly 1.
            tvAnswerUserExpert.setVisibility(bestAnswer.getUserinfo().getExpert() == 1 ? View.VISIBLE : View.GONE);
            tvAnswerContent.setText(bestAnswer.getContent());
        }
        // %s renders the count before a fixed suffix, e.g. 3 gives "3" then the suffix.
        tvAnswerNum.setText(String.format("%s个回答", questionBean.getComment_nums()));
    }
}
