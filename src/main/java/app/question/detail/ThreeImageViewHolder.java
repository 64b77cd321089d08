/*
 * Binds a question into a row with up to three thumbnails. The row also carries the same author,
 * time, title and answer count fields as the other question rows. Each of the three slots is shown
 * and filled only when the picture list is long enough, and hidden otherwise, so a recycled row
 * never keeps a slot from an earlier question visible. Each thumbnail gets its own listener, which
 * opens the preview at that slot's index with the whole list.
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

public class ThreeImageViewHolder extends BaseViewHolder<QuestionDetailBean> {

  private ImageLoader imageLoader;
  private ImageView   userIcon;
  private TextView    userName;
  private TextView    userExpert;
  private TextView    userDate;
  private TextView    contentView;
  private ImageView   picView1;
  private ImageView   picView2;
  private ImageView   picView3;
  private TextView    answerNum;


  public ThreeImageViewHolder(View itemView) {
    super(itemView);

    // One loader serves the avatar and all three thumbnails; each image sets its URL and
    // placeholder again before build.
    imageLoader = new ImageLoader(getContext());
    userIcon = (ImageView) findView(R.id.question_detail_user_icon);
    userName = (TextView) findView(R.id.question_detail_user_name);
    userExpert = (TextView) findView(R.id.question_detail_user_expert);
    userDate = (TextView) findView(R.id.question_detail_user_date);
    contentView = (TextView) findView(R.id.question_detail_content);
    picView1 = (ImageView) findView(R.id.question_detail_pic_1);
    picView2 = (ImageView) findView(R.id.question_detail_pic_2);
    picView3 = (ImageView) findView(R.id.question_detail_pic_3);
    answerNum = (TextView) findView(R.id.question_detail_answer_num);

  }

  @Override
  public void bindData(QuestionDetailBean questionDetailBean, int i,
                       RecyclerView.Adapter viewHolder) {
    // userinfo is read with no null check, so the question must carry it.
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
    // create_time holds seconds; times 1000 gives milliseconds, so "60" becomes 60000. A
    // non-numeric value throws NumberFormatException.
    userDate.setText(
            DateUtils.formatTime(
                    Long.parseLong(
                            questionDetailBean.getCreate_time()) * 1000
            )
    );
    contentView.setText(questionDetailBean.getTitle());

    answerNum.setText(String.format("%s个回答", questionDetailBean.getComment_nums()));

    // The three size checks are independent. A list of 2 fills slots 1 and 2 and hides slot 3. A
    // list of 5 fills only the three slots, but every preview still receives all 5 pictures.
    if (questionDetailBean.getPics()
                          .size() > 0) {
      picView1.setVisibility(View.VISIBLE);
      // Elements are cast to PicsBean, so the list must hold PicsBean objects; the URL comes from
      // getSmall.
      imageLoader
              .load(((PicsBean) questionDetailBean.getPics()
                                                    .get(0))
                              .getSmall());
      imageLoader.placeholder(R.mipmap.icon_default_placeholder_small);
      imageLoader.build()
                 .into(picView1);
      picView1.setOnClickListener(new FirstPicClickListener(this, questionDetailBean));
    } else {
      // GONE rather than INVISIBLE, so a missing slot gives up its space in the row.
      picView1.setVisibility(View.GONE);
    }

    if (questionDetailBean.getPics()
                          .size() > 1) {
      picView2.setVisibility(View.VISIBLE);
      imageLoader
              .load(((PicsBean) questionDetailBean.getPics()
                                                    .get(1))
                              .getSmall());
      imageLoader.placeholder(R.mipmap.icon_default_placeholder_small);
      imageLoader.build()
                 .into(picView2);
      picView2.setOnClickListener(new SecondPicClickListener(this, questionDetailBean));
    } else {
      picView2.setVisibility(View.GONE);
    }

    if (questionDetailBean.getPics()
                          .size() > 2) {
      picView3.setVisibility(View.VISIBLE);
      imageLoader
              .load(((PicsBean) questionDetailBean.getPics()
                                                    .get(2))
                              .getSmall());
      imageLoader.placeholder(R.mipmap.icon_default_placeholder_small);
      imageLoader.build()
                 .into(picView3);
      picView3.setOnClickListener(new ThirdPicClickListener(this, questionDetailBean));
    } else {
      picView3.setVisibility(View.GONE);
    }
  }
}
