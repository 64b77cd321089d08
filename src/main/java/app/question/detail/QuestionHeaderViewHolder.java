/*
 * Binds the question header row, which has no picture views: author avatar, name and expert mark,
 * posted time, title and answer count. bindData reads userinfo with no null check, so the question
 * must carry it.
 */
package app.question.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.QuestionDetailBean;

import app.util.DateUtils;
import com.norvania.commonlib.utils.imageloader.ImageLoader;

public class QuestionHeaderViewHolder extends BaseViewHolder<QuestionDetailBean> {


  private ImageLoader imageLoader;
  private ImageView   userIcon;
  private TextView    userName;
  private TextView    userExpert;
  private TextView    userDate;
  private TextView    contentView;
  private TextView    answerNum;

  public QuestionHeaderViewHolder(View itemView) {
    super(itemView);

    imageLoader = new ImageLoader(getContext());
    userIcon = (ImageView) findView(R.id.question_detail_user_icon);
    userName = (TextView) findView(R.id.question_detail_user_name);
    userExpert = (TextView) findView(R.id.question_detail_user_expert);
    userDate = (TextView) findView(R.id.question_detail_user_date);
    contentView = (TextView) findView(R.id.question_detail_content);
    answerNum = (TextView) findView(R.id.question_detail_answer_num);

  }

  @Override
  public void bindData(QuestionDetailBean questionDetailBean, int i,
                       RecyclerView.Adapter viewHolder) {
    // The URL, then the placeholder, are set before build; the placeholder fills the view until
    // the avatar arrives.
    imageLoader.load(questionDetailBean.getUserinfo()
                                         .getAvatar());
    imageLoader.placeholder(R.mipmap.ugc_user_default_avatar);
    imageLoader.build()
               .into(userIcon);
    userName.setText(questionDetailBean.getUserinfo()
                                       .getName());
    userExpert.setVisibility(questionDetailBean.getUserinfo()
                                               .getExpert() == 1 ?
            View.VISIBLE : View.GONE);
    // create_time holds seconds; times 1000 gives the milliseconds formatTime takes, so "60"
    // becomes 60000. A non-numeric value throws NumberFormatException.
    userDate.setText(
            DateUtils.formatTime(
                    Long.parseLong(
                            questionDetailBean.getCreate_time()) * 1000
            )
    );
    contentView.setText(questionDetailBean.getTitle());
    // comment_nums fills the %s of the label, so "3" gives "3个回答"; a null count shows as "null".
    answerNum.setText(
            String.format("%s个回答",
                          questionDetailBean.getComment_nums()
            )
    );
  }

}
