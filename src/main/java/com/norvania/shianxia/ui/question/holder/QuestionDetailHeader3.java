/*
 * Binds the three-picture header of a question detail list. It fills the author, date, title and
 * answer count, then sets up as many of three thumbnail slots as the picture list has entries.
 * Each visible thumbnail opens PicPreviewActivity on the full list, starting at that thumbnail's
 * index. Slots without a picture are set to GONE on every bind, so a recycled holder never shows a
 * stale image.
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
 * @description: 问题详情界面头布局，三个图片
 */
public class QuestionDetailHeader3 extends BaseViewHolder<QuestionDetailBean> {

    private ImageLoader.Builder builder = new ImageLoader.Builder(getContext());
    private ImageView ivUserIcon;
    private TextView tvUserName;
    private TextView tvExpert;
    private TextView tvDate;
    private TextView tvQuestionContent;
    private ImageView ivPic1, ivPic2, ivPic3;
    private TextView tvAnswerNum;

    public QuestionDetailHeader3(View itemView) {
        super(itemView);

        ivUserIcon = (ImageView) findView(R.id.question_detail_user_icon);
        tvUserName = (TextView) findView(R.id.question_detail_user_name);
        tvExpert = (TextView) findView(R.id.question_detail_user_expert);
        tvDate = (TextView) findView(R.id.question_detail_user_date);
        tvQuestionContent = (TextView) findView(R.id.question_detail_content);
        ivPic1 = (ImageView) findView(R.id.question_detail_pic_1);
        ivPic2 = (ImageView) findView(R.id.question_detail_pic_2);
        ivPic3 = (ImageView) findView(R.id.question_detail_pic_3);
        tvAnswerNum = (TextView) findView(R.id.question_detail_answer_num);
    }

    @Override
    public void setUpView(final QuestionDetailBean item, int position, RecyclerView.Adapter adapter) {
        // userinfo is used without a null check, so the bound question must carry author info.
        builder.load(item.getUserinfo().getAvatar())
                .placeHolder(R.mipmap.ugc_user_default_avatar)
                .build()
                .into(ivUserIcon);
        tvUserName.setText(item.getUserinfo().getName());
        tvExpert.setVisibility(item.getUserinfo().getExpert() == 1 ? View.VISIBLE : View.GONE);
        // create_time is a numeric string scaled by 1000 to milliseconds; a non-numeric value
        // throws NumberFormatException.
        tvDate.setText(DateUtils.formatFriendly(Long.parseLong(item.getCreate_time()) * 1000));
        tvQuestionContent.setText(item.getTitle());
        tvAnswerNum.setText(String.format("%s个回答", item.getComment_nums()));

        // Slot n is shown only when the list has more than n entries. With 2 pictures, slots one
        // and two are filled and slot three is GONE; with 5, only the first three appear, but the
        // preview still gets all 5.
        if (item.getPics().size() > 0) {
            ivPic1.setVisibility(View.VISIBLE);
            builder.load(((PicsBean) item.getPics().get(0)).getSmall())
                    .placeHolder(R.mipmap.icon_default_placeholder_small)
                    .build()
                    .into(ivPic1);
            ivPic1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), PicPreviewActivity.class);
                    // The cast picks the Serializable putExtra overload, so the list must be an
                    // ArrayList at runtime. The position extra, 0 here, tells the preview which
                    // picture to open first.
                    intent.putExtra("pic_list", (ArrayList) item.getPics());
                    intent.putExtra("position", 0);
                    getContext().startActivity(intent);
                }
            });
        } else {
            // An explicit GONE, so a holder rebound to a question without pictures hides the slot.
            ivPic1.setVisibility(View.GONE);
        }

        // The second slot uses index 1 for both the image and the preview start position.
        if (item.getPics().size() > 1) {
            ivPic2.setVisibility(View.VISIBLE);
            builder.load(((PicsBean) item.getPics().get(1)).getSmall())
                    .placeHolder(R.mipmap.icon_default_placeholder_small)
                    .build()
                    .into(ivPic2);
            ivPic2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), PicPreviewActivity.class);
                    intent.putExtra("pic_list", (ArrayList) item.getPics());
                    intent.putExtra("position", 1);
                    getContext().startActivity(intent);
                }
            });
        } else {
            // Hidden when there are fewer than two pictures.
            ivPic2.setVisibility(View.GONE);
        }

        // The third slot uses index 2. Any pictures after it are reachable only by swiping in the
        // preview.
        if (item.getPics().size() > 2) {
            ivPic3.setVisibility(View.VISIBLE);
            builder.load(((PicsBean) item.getPics().get(2)).getSmall())
                    .placeHolder(R.mipmap.icon_default_placeholder_small)
                    .build()
                    .into(ivPic3);
            ivPic3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), PicPreviewActivity.class);
                    intent.putExtra("pic_list", (ArrayList) item.getPics());
                    intent.putExtra("position", 2);
                    getContext().startActivity(intent);
                }
            });
        } else {
            // Hidden when there are fewer than three pictures. Its old click listener stays
            // attached but cannot be tapped while the view is GONE.
            ivPic3.setVisibility(View.GONE);
        }
    }
}
