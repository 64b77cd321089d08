/*
 * Binds the single-picture header of a question detail list. It fills the same author, date, title
 * and answer-count fields as the text-only header, then shows the first picture's small version.
 * Tapping that picture opens PicPreviewActivity on the full picture list.
 */
package com.norvania.shianxia.ui.question.holder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.commonlib.utils.common.DateUtils;
import com.norvania.commonlib.utils.imageloader.ImageLoader;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.PicsBean;
import com.norvania.shianxia.model.domain.QuestionDetailBean;
import com.norvania.shianxia.ui.base.BaseViewHolder;
import com.norvania.shianxia.ui.main.activity.PicPreviewActivity;

import java.util.ArrayList;

/**
 * @description: 问题详情界面头布局，一个图片
 */
public class QuestionDetailHeader2 extends BaseViewHolder<QuestionDetailBean> {

    private ImageLoader.Builder builder = new ImageLoader.Builder(getContext());
    private ImageView ivUserIcon;
    private TextView tvUserName;
    private TextView tvExpert;
    private TextView tvDate;
    private TextView tvQuestionContent;
    private ImageView ivPic;
    private TextView tvAnswerNum;

    public QuestionDetailHeader2(View itemView) {
        super(itemView);

        ivUserIcon = (ImageView) findView(R.id.question_detail_user_icon);
        tvUserName = (TextView) findView(R.id.question_detail_user_name);
        tvExpert = (TextView) findView(R.id.question_detail_user_expert);
        tvDate = (TextView) findView(R.id.question_detail_user_date);
        tvQuestionContent = (TextView) findView(R.id.question_detail_content);
        ivPic = (ImageView) findView(R.id.question_detail_pic_1);
        tvAnswerNum = (TextView) findView(R.id.question_detail_answer_num);
    }

    @Override
    public void setUpView(final QuestionDetailBean item, int position, RecyclerView.Adapter adapter) {
        // userinfo is used without a null check, and create_time must be a numeric string scaled
        // to ms by the factor of 1000.
        builder.load(item.getUserinfo().getAvatar())
                .placeHolder(R.mipmap.ugc_user_default_avatar)
                .build()
                .into(ivUserIcon);
        tvUserName.setText(item.getUserinfo().getName());
        tvExpert.setVisibility(item.getUserinfo().getExpert() == 1 ? View.VISIBLE : View.GONE);
        tvDate.setText(DateUtils.formatFriendly(Long.parseLong(item.getCreate_time()) * 1000));
        tvQuestionContent.setText(item.getTitle());
        tvAnswerNum.setText(String.format("%s个回答", item.getComment_nums()));

        // With an empty list nothing is loaded and no listener is set, and the view's visibility
        // is never changed here. A recycled holder would keep its previous image and click
        // handler.
        if (item.getPics().size() > 0) {
            builder.load(((PicsBean) item.getPics().get(0)).getSmall())
                    .placeHolder(R.mipmap.icon_default_placeholder_small)
                    .build()
                    .into(ivPic);

            ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), PicPreviewActivity.class);
                    // The cast picks the Serializable overload of putExtra, so the list must be an
                    // ArrayList at runtime. The whole list is passed with start index 0, so the
                    // preview can reach pictures this header does not show.
                    intent.putExtra("pic_list", (ArrayList) item.getPics());
                    intent.putExtra("position", 0);
                    getContext().startActivity(intent);
                }
            });
        }
    }
}
