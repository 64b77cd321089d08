/*
 * Binds one answer comment into a list row: author avatar, name and expert mark, best-answer
 * marks, posted time, comment text with the name of the user it replies to, and the like and
 * dislike icons and counts. Each bind attaches fresh click handlers that hold the current comment,
 * so taps on a recycled row act on the comment now shown. A long click ends in
 * handleCommentLongClick, which offers delete for the signed-in user's own comment and report for
 * any other. The chosen action reaches the server through commentApi or reportApi.
 */
package app.question.detail;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.QuestionCommentListBean;
import com.norvania.shianxia.ui.widget.CommentTextView;
import com.norvania.shianxia.ui.widget.interpolator.ElasticOutInterpolator;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import app.image.upload.AccountManager;
import app.network.api.QuestionApi;
import app.network.api.UserApi;
import app.util.DateUtils;
import com.norvania.commonlib.utils.imageloader.ImageLoader;
import ui.dialog.BottomDialog;

public class CommentViewHolder extends BaseViewHolder<QuestionCommentListBean.CommentBean> {

  /**
   * Package-private so DeleteCommentAction and ReportCommentAction can reach the API objects
   * through their owner reference.
   */
  QuestionApi                  commentApi;
  UserApi reportApi;
  private ImageLoader          imageLoader;
  private View                 bestAnswerTag;
  private TextView             bestAnswerText;
  private ImageView            userIcon;
  private TextView             userName;
  private TextView             userExpert;
  private TextView             commentDate;
  private CommentTextView      contentView;
  ImageView                    dislikeIcon;
  ImageView                    likeIcon;
  TextView                     dislikeNum;
  TextView                     likeNum;

  public CommentViewHolder(View itemView) {
    super(itemView);

    // Each holder creates its own API objects and image loader, so rows share none of them.
    commentApi = new QuestionApi();
    reportApi = new UserApi();
    imageLoader = new ImageLoader(getContext());
    bestAnswerTag = findView(R.id.question_detail_best_answer_tag);
    bestAnswerText = (TextView) findView(R.id.question_detail_best_answer_tv);
    userIcon = (ImageView) findView(R.id.iv_question_detail_comment_user_icon);
    userName = (TextView) findView(R.id.tv_question_detail_comment_user_name);
    userExpert = (TextView) findView(R.id.tv_question_detail_user_expert);
    commentDate = (TextView) findView(R.id.tv_question_detail_comment_date);
    contentView = (CommentTextView) findView(R.id.tv_question_detail_content);
    dislikeIcon = (ImageView) findView(R.id.iv_dislike);
    likeIcon = (ImageView) findView(R.id.iv_like);
    dislikeNum = (TextView) findView(R.id.tv_question_detail_dislike_num);
    likeNum = (TextView) findView(R.id.tv_question_detail_like_num);
  }

  /**
   * Runs at the end of every bind. Each listener is created anew with the comment just bound, so
   * none built for an earlier comment survives a rebind. The adapter is passed to the
   * comment-text, reply and long-click listeners.
   */
  private void bindListeners(final QuestionCommentListBean.CommentBean info, final RecyclerView.Adapter viewHolder) {
    findView(R.id.rl_question_detail_dislike_layout)
            .setOnClickListener(new DislikeClickListener(this, info));
    findView(R.id.rl_question_detail_like_layout)
            .setOnClickListener(new LikeClickListener(this, info));
    contentView
            .setOnCommentClickListener(new CommentActionListener(this, viewHolder, info));
    itemView.setOnClickListener(new ReplyClickListener(this, viewHolder, info));
    itemView.setOnLongClickListener(new CommentLongClickListener(this, info, viewHolder));
  }

  @Override
  public void bindData(QuestionCommentListBean.CommentBean info, int position,
                       RecyclerView.Adapter viewHolder) {
    // user info
    // Without userinfo, the avatar, name and expert mark are reset.
    if (info.getUserinfo() != null) {
      // The URL and then the placeholder are set before build; the placeholder fills the view
      // until the avatar arrives.
      imageLoader.load(info.getUserinfo().getAvatar());
      imageLoader.placeholder(R.mipmap.ugc_user_default_avatar);
      imageLoader.build()
                 .into(userIcon);
      userName.setText(info.getUserinfo().getName());
      userExpert.setVisibility(info.getUserinfo().getExpert() == 1 ? View.VISIBLE : View.GONE);
    } else {
      userIcon.setImageResource(R.mipmap.ugc_user_default_avatar);
      userName.setText("");
      userExpert.setVisibility(View.GONE);
    }

    // The tag turns INVISIBLE and keeps its space, while the text turns GONE and leaves the
    // layout, so only the text changes row spacing.
    bestAnswerTag.setVisibility(info.isIs_best() ? View.VISIBLE : View.INVISIBLE);
    bestAnswerText.setVisibility(info.isIs_best() ? View.VISIBLE : View.GONE);
    // created_time holds seconds as a string, and multiplying by 1000 gives the milliseconds
    // formatTime takes, so "90" becomes 90000. A value Long.parseLong cannot read throws
    // NumberFormatException here.
    commentDate.setText(DateUtils.formatTime(Long.parseLong(info.getCreated_time()) * 1000));

    // Stays empty when there is no reply target or its name is empty, and that empty name is what
    // appendComment then receives.
    String replied = "";
    if (info.getReply_user() != null && !TextUtils.isEmpty(info.getReply_user().getName())) {
      replied = info.getReply_user().getName();
    }
    contentView.appendComment(info.getId(), replied, info.getContent());

    switch (info.getIslike()) {
      case "0":
        // neither selected

        likeIcon.setImageResource(R.mipmap.icon_like_normal);
        dislikeIcon.setImageResource(R.mipmap.icon_dislike_normal);
        break;
      case "1":
        // like

        likeIcon.setImageResource(R.mipmap.icon_like_selected);
        dislikeIcon.setImageResource(R.mipmap.icon_dislike_normal);
        break;
      case "2":
        // dislike

        likeIcon.setImageResource(R.mipmap.icon_like_normal);
        dislikeIcon.setImageResource(R.mipmap.icon_dislike_selected);
        break;
      // Any other code leaves both icons as the previous bind set them.
      default:
        break;
    }
    dislikeNum.setText(info.getDislike_nums());
    likeNum.setText(info.getLike_nums());

    bindListeners(info, viewHolder);
  }

  /**
   * Own comments get a delete menu, others a report menu. Needs non-null account info, since it
   * is not checked here; a comment without userinfo gets the report menu.
   */
  void handleCommentLongClick(QuestionCommentListBean.CommentBean info, RecyclerView.Adapter viewHolder) {
    int uid = AccountManager.getInstance().getAccountInfo().getUid();
    if (info.getUserinfo() != null && info.getUserinfo().getUid() == uid) {
      // 删除
      BottomDialog.BottomDialogBuilder builder = new BottomDialog.BottomDialogBuilder(getContext());
      // The dialog has a single item, so its listener acts on any selection without checking
      // position or text.
      builder.addItem("删除");
      builder.setListener(new DeleteCommentAction(this, info, viewHolder));
      builder.build()
             .show();
    } else {
      // 举报
      BottomDialog.BottomDialogBuilder builder = new BottomDialog.BottomDialogBuilder(getContext());
      builder.addItem("举报");
      builder.setListener(new ReportCommentAction(this, info));
      builder.build()
             .show();

    }
  }

  /**
   * Scales the view from 90% to full size on both axes at once over 500 ms, using
   * ElasticOutInterpolator for the easing. Each call starts a new AnimatorSet, so rapid taps start
   * overlapping animations on the same view.
   */
  void onVoteClick(View view) {
    AnimatorSet aSet2 = new AnimatorSet();
    ObjectAnimator anX =
            ObjectAnimator.ofFloat(view, "scaleX", 0.9f, 1f);
    ObjectAnimator anY =
            ObjectAnimator.ofFloat(view, "scaleY", 0.9f, 1f);
    aSet2
            .play(anX)
            .with(anY);
    aSet2.setDuration(500L);
    aSet2
            .setInterpolator(new ElasticOutInterpolator(0.4f));
    aSet2.start();
  }
}
