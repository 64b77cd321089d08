/*
 * Binds a question with one picture. The author, time, title and answer count fields match the
 * header row, and the row adds the small image of the first picture. Tapping that image opens a
 * preview through ViewPicClickListener. userinfo and the picture list are read with no null
 * checks.
 */
package app.question.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.PicsBean;
import com.norvania.shianxia.model.domain.QuestionDetailBean;

import app.util.DateUtils;
import com.norvania.commonlib.utils.imageloader.ImageLoader;

public class SingleImageViewHolder extends BaseViewHolder<QuestionDetailBean> {

  private ImageLoader imageLoader;
  private ImageView   userIcon;
  private TextView    userName;
  private TextView    userExpert;
  private TextView    userDate;
  private TextView    contentView;
  private ImageView   picView;
  private TextView    answerNum;


  public SingleImageViewHolder(View itemView) {
    super(itemView);

    imageLoader = new ImageLoader(getContext());
    userIcon = (ImageView) findView(R.id.question_detail_user_icon);
    userName = (TextView) findView(R.id.question_detail_user_name);
    userExpert = (TextView) findView(R.id.question_detail_user_expert);
    userDate = (TextView) findView(R.id.question_detail_user_date);
    contentView = (TextView) findView(R.id.question_detail_content);
    picView = (ImageView) findView(R.id.question_detail_pic_1);
    answerNum = (TextView) findView(R.id.question_detail_answer_num);

  }

  @Override
  public void bindData(QuestionDetailBean questionDetailBean, int i,
                       RecyclerView.Adapter viewHolder) {
    // For each image, the URL and then the placeholder are set again before build.
    imageLoader.load(questionDetailBean.getUserinfo().getAvatar());
    imageLoader.placeholder(R.mipmap.ugc_user_default_avatar);
    imageLoader.build()
               .into(userIcon);
    userName.setText(questionDetailBean.getUserinfo().getName());
    userExpert.setVisibility(questionDetailBean.getUserinfo().getExpert() == 1 ? View.VISIBLE : View.GONE);
    // create_time holds seconds; times 1000 gives milliseconds, so "60" becomes 60000. A
    // non-numeric value throws NumberFormatException.
    userDate.setText(DateUtils.formatTime(Long.parseLong(questionDetailBean.getCreate_time()) * 1000));
    contentView.setText(questionDetailBean.getTitle());

    // A comment_nums of "3" gives "3个回答".
    answerNum.setText(String.format("%s个回答", questionDetailBean.getComment_nums()));

    // Only the first picture is loaded, even when the list holds more. With an empty list, this
    // bind sets neither the image nor its click listener.
    if (questionDetailBean.getPics()
                          .size() > 0) {
      // Elements are cast to PicsBean, so the list must hold PicsBean objects; the URL comes from
      // getSmall.
      imageLoader.load(((PicsBean) questionDetailBean.getPics()
                                                       .get(0))
                                 .getSmall());
      imageLoader.placeholder(R.mipmap.icon_default_placeholder_small);
      imageLoader.build()
                 .into(picView);
      picView.setOnClickListener(new ViewPicClickListener(this, questionDetailBean));
    }
  }
}
