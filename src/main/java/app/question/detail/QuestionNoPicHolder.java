/*
 * Fills a question-list row that shows no pictures: author avatar, name and expert badge, post
 * time, title, an optional best-answer block and the answer count. The constructor looks up every
 * view once and creates one ImageLoader, and bind reuses that loader for each image by calling
 * load, placeholder and then build().into(view) in that order. Because rows are recycled, each
 * branch of bind either sets or hides the views it covers, so nothing carries over from the
 * question shown before.
 */
package app.question.detail;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvania.commonlib.utils.imageloader.ImageLoader;

import app.util.DateUtils;

import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.QuestionListBean;
import com.norvania.shianxia.model.domain.UserinfoBean;

public class QuestionNoPicHolder extends BaseViewHolder<QuestionListBean.QuestionBean>  {
    private TextView userDate;
    private LinearLayout bestAnswerLayout;
    private ImageLoader imageLoader;
    private ImageView userIcon;
    private TextView userName;
    private TextView userExpert;
    private TextView contentText;
    private ImageView answerUserIcon;
    private TextView answerUserName;
    private TextView answerUserExpert;
    private TextView answerContent;
    private TextView answerNum;

    public QuestionNoPicHolder(View v) {
        super(v);
        // One loader per holder, reused for the author avatar and the best-answer avatar on every
        // bind.
        imageLoader = new ImageLoader(getContext());

        userIcon = (ImageView) findView(R.id.iv_question_user_icon);
        userName = (TextView) findView(R.id.tv_question_user_name);
        userExpert = (TextView) findView(R.id.tv_question_user_expert);
        userDate = (TextView) findView(R.id.tv_question_user_date);
        contentText = (TextView) findView(R.id.tv_question_content);

        userDate = (TextView) findView(R.id.tv_question_user_date);
        bestAnswerLayout = (LinearLayout) findView(R.id.ll_best_answer_layout);
        answerUserIcon = (ImageView) findView(R.id.tv_answer_user_icon);
        answerUserName = (TextView) findView(R.id.tv_answer_user_name);
        answerUserExpert = (TextView) findView(R.id.tv_answer_user_expert);
        answerContent = (TextView) findView(R.id.tv_answer_content);
        answerNum = (TextView) findView(R.id.tv_answer_num);
    }

    @Override
    public void bind(QuestionListBean.QuestionBean item, int position, RecyclerView.Adapter adapter) {
        UserinfoBean userinfo = item.getUserinfo();
        QuestionListBean.QuestionBean.BestAnswerBean bestAnswer = item.getBest_answer();
        // A null userinfo resets the author avatar, name and expert badge views.
        if (userinfo != null) {
            imageLoader.load(userinfo.getAvatar());
            imageLoader.placeholder(R.mipmap.ugc_user_default_avatar);
            imageLoader.build().into(userIcon);
            userName.setText(userinfo.getName());
            // Expert is an int flag; only 1 shows the badge and any other value hides it.
            userExpert.setVisibility(userinfo.getExpert() == 1 ? View.VISIBLE : View.GONE);
        } else {
            userIcon.setImageResource(R.mipmap.ugc_user_default_avatar);
            userName.setText("");
            userExpert.setVisibility(View.GONE);
        }
        // create_time is parsed as seconds and scaled to milliseconds for DateUtils, e.g.
        // "1500000000" becomes 1500000000000; a null or non-numeric value throws
        // NumberFormatException.
        long time = Long.parseLong(item.getCreate_time()) * 1000;
        userDate.setText(DateUtils.formatTime(time));
        contentText.setText(item.getTitle());

        // Shown only when a best answer exists, has userinfo and that userinfo has a non-empty
        // name; any missing piece hides the whole block.
        if (bestAnswer != null && bestAnswer.getUserinfo() != null && !TextUtils.isEmpty(bestAnswer.getUserinfo().getName())) {
            bestAnswerLayout.setVisibility(View.VISIBLE);
            imageLoader.load(bestAnswer.getUserinfo().getAvatar());
            imageLoader.placeholder(R.mipmap.ugc_user_default_avatar);
            imageLoader.build().into(answerUserIcon);
            answerUserName.setText(bestAnswer.getUserinfo().getName());
            answerUserExpert.setVisibility(bestAnswer.getUserinfo().getExpert() == 1 ? View.VISIBLE : View.GONE);
            answerContent.setText(bestAnswer.getContent());
        } else {
            bestAnswerLayout.setVisibility(View.GONE);
        }
        // The count is inserted as text into the pattern, so a null count prints as "null".
        answerNum.setText(String.format("%s个回答", item.getComment_nums()));
    }
}
