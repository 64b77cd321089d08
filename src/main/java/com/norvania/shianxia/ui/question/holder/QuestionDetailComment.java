/*
 * Binds one answer in a question's detail list to its row: author avatar, name and expert tag,
 * best-answer marker, friendly date, reply-aware content, and like/dislike icons with counts.
 * setUpView fills the views from the bean and then calls setListener, which attaches fresh
 * handlers on every bind so they close over the current bean and adapter. Like and dislike taps
 * need a logged-in account. They send the new status through QuestionLoader, and on success they
 * update the bean and the views together, so a later rebind shows the same state. A long press
 * opens a bottom dialog that offers delete for the user's own answer or report for anyone else's;
 * a delete also removes the bean from the adapter's data.
 */
package com.norvania.shianxia.ui.question.holder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.utils.common.DateUtils;
import com.norvania.commonlib.utils.common.ToastUtils;
import com.norvania.commonlib.utils.imageloader.ImageLoader;
import com.norvania.commonlib.widget.alertdialog.BottomAlertDialog;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.QuestionCommentListBean;
import com.norvania.shianxia.model.loader.QuestionLoader;
import com.norvania.shianxia.model.loader.UserLoader;
import com.norvania.shianxia.model.manager.AccountManager;
import com.norvania.shianxia.ui.base.BaseViewHolder;
import com.norvania.shianxia.ui.question.adapter.QuestionDetailAdapter;
import com.norvania.shianxia.ui.user.activity.LoginActivity;
import com.norvania.shianxia.ui.widget.CommentTextView;
import com.norvania.shianxia.ui.widget.interpolator.SpringScaleInterpolator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import rx.functions.Action1;

/**
 * Row holder for a CommentBean. Its click handlers cast the adapter passed to setUpView to
 * QuestionDetailAdapter, so it must be bound by that adapter.
 */
public class QuestionDetailComment extends BaseViewHolder<QuestionCommentListBean.CommentBean> {

    private View bestAnswerTag;
    private TextView tvBestAnswer;
    private ImageView ivUserIcon;
    private TextView tvUserName;
    private TextView tvUserExpert;
    private TextView tvDate;
    private CommentTextView tvContent;
    private ImageView ivDislike, ivLike;
    private TextView tvDislikeNum, tvLikeNum;

    /**
     * Loaders belong to this holder and are reused for every item it is bound to. Each tap starts
     * a new request through them.
     */
    private QuestionLoader questionLoader = new QuestionLoader();
    private UserLoader userLoader = new UserLoader();
    /**
     * The field initializer runs after super(itemView), so getContext() already has the row view
     * here. One builder is reused for every avatar load.
     */
    private ImageLoader.Builder builder = new ImageLoader.Builder(getContext());

    public QuestionDetailComment(View itemView) {
        super(itemView);

        bestAnswerTag = (View) findView(R.id.question_detail_best_answer_tag);
        tvBestAnswer = (TextView) findView(R.id.question_detail_best_answer_tv);
        ivUserIcon = (ImageView) findView(R.id.iv_question_detail_comment_user_icon);
        tvUserName = (TextView) findView(R.id.tv_question_detail_comment_user_name);
        tvUserExpert = (TextView) findView(R.id.tv_question_detail_user_expert);
        tvDate = (TextView) findView(R.id.tv_question_detail_comment_date);
        tvContent = (CommentTextView) findView(R.id.tv_question_detail_content);
        ivDislike = (ImageView) findView(R.id.iv_dislike);
        ivLike = (ImageView) findView(R.id.iv_like);
        tvDislikeNum = (TextView) findView(R.id.tv_question_detail_dislike_num);
        tvLikeNum = (TextView) findView(R.id.tv_question_detail_like_num);
    }

    @Override
    public void setUpView(QuestionCommentListBean.CommentBean item, int position, RecyclerView.Adapter adapter) {
        // Author fields are refreshed only when userinfo is present. Otherwise the avatar, name
        // and expert tag are reset to their empty state.
        if (item.getUserinfo() != null) {
            builder.load(item.getUserinfo().getAvatar())
                    .placeHolder(R.mipmap.ugc_user_default_avatar)
                    .build()
                    .into(ivUserIcon);
            tvUserName.setText(item.getUserinfo().getName());
            tvUserExpert.setVisibility(item.getUserinfo().getExpert() == 1 ? View.VISIBLE : View.GONE);
        } else {
            ivUserIcon.setImageResource(R.mipmap.ugc_user_default_avatar);
            tvUserName.setText("");
            tvUserExpert.setVisibility(View.GONE);
        }
        // 是否是最佳回答
        bestAnswerTag.setVisibility(item.isIs_best() ? View.VISIBLE : View.INVISIBLE);
        // The tag uses INVISIBLE so it keeps its space when hidden, while the text label uses GONE
        // and collapses.
        tvBestAnswer.setVisibility(item.isIs_best() ? View.VISIBLE : View.GONE);
        // created_time is a numeric string scaled by 1000 before formatting, e.g. "1500000000"
        // becomes 1500000000000 ms. A null or non-numeric value makes Long.parseLong throw
        // NumberFormatException.
        tvDate.setText(DateUtils.formatFriendly(Long.parseLong(item.getCreated_time()) * 1000));

        // Stays empty when there is no reply user or the reply user's name is empty, so setComment
        // then gets an empty reply name.
        String replyUserName = "";
        if (item.getReply_user() != null && !(TextUtils.isEmpty(item.getReply_user().getName()))) {
            replyUserName = item.getReply_user().getName();
        }

        tvContent.setComment(item.getId(), replyUserName, item.getContent());

        // 是否已点赞："1" 赞，"2" 踩，"0" 无
        String status = item.getIslike();
        // A switch on a String throws NullPointerException if islike is null. Any value other than
        // "1", "2" or "0" leaves both icons as the previous bind left them.
        switch (status) {
            case "1":
                ivLike.setImageResource(R.mipmap.icon_like_selected);
                ivDislike.setImageResource(R.mipmap.icon_dislike_normal);
                break;
            case "2":
                ivLike.setImageResource(R.mipmap.icon_like_normal);
                ivDislike.setImageResource(R.mipmap.icon_dislike_selected);
                break;
            case "0":
                ivLike.setImageResource(R.mipmap.icon_like_normal);
                ivDislike.setImageResource(R.mipmap.icon_dislike_normal);
                break;
        }
        // The counts are strings shown as they are. The click handlers later parse these TextViews
        // back to ints, so they must hold plain integers.
        tvDislikeNum.setText(item.getDislike_nums());
        tvLikeNum.setText(item.getLike_nums());

        // Runs on every bind and replaces the previous listeners, so a recycled row never acts on
        // an older bean.
        setListener(item, adapter);
    }

    /**
     * Wires the dislike and like buttons, taps and long presses on the content, and taps and long
     * presses on the whole row. The comment and adapter are final so the anonymous handlers can
     * capture them.
     */
    private void setListener(final QuestionCommentListBean.CommentBean comment, final RecyclerView.Adapter adapter) {
        findView(R.id.rl_question_detail_dislike_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bounce plays before the login check, so it also plays for a tap that only
                // leads to the login screen.
                startScaleAnim(v);
                if (AccountManager.getInstance().isLogin()) {
                    LoadingDialog.show(getContext());
                    // Dislike transitions: "1" (liked) to "2", "2" (disliked) to "0", and "0" to
                    // "2". An unknown current value keeps the default "0".
                    String status = "0";
                    switch (comment.getIslike()) {
                        case "1":
                            status = "2";
                            break;
                        case "2":
                            status = "0";
                            break;
                        case "0":
                            status = "2";
                            break;
                    }
                    final String finalStatus = status;
                    // Captured before the request, because the success callback overwrites islike
                    // and the like count must only drop if the answer was liked before this tap.
                    final boolean wasLiked = "1".equals(comment.getIslike());
                    questionLoader.likeComment(comment.getId(), status)
                            .subscribe(new Action1<Void>() {
                                @Override
                                public void call(Void aVoid) {
                                    LoadingDialog.dismiss();
                                    comment.setIslike(finalStatus);
                                    // The like icon is always cleared, and the like count drops
                                    // only when wasLiked. For example, an answer that is liked
                                    // with 5 likes and 2 dislikes ends with status "2", 4 likes
                                    // and 3 dislikes.
                                    ivLike.setImageResource(R.mipmap.icon_like_normal);
                                    if (wasLiked) {
                                        String likeNum = String.valueOf(Integer.parseInt(tvLikeNum.getText().toString()) - 1);
                                        comment.setLike_nums(likeNum);
                                        tvLikeNum.setText(likeNum);
                                    }
                                    ivDislike.setImageResource(finalStatus.equals("2")
                                            ? R.mipmap.icon_dislike_selected : R.mipmap.icon_dislike_normal);

                                    // The count is read from the TextView rather than the bean.
                                    // Moving to "2" adds one; moving "2" to "0" removes one.
                                    int num = Integer.parseInt(tvDislikeNum.getText().toString());
                                    if (finalStatus.equals("2")) {
                                        num++;
                                    } else {
                                        num--;
                                    }
                                    String dislikeNum = String.valueOf(num);
                                    comment.setDislike_nums(dislikeNum);
                                    tvDislikeNum.setText(dislikeNum);
                                }
                            }, new ThrowableAction1() {
                                @Override
                                public void call(Throwable throwable) {
                                    // On failure the dialog is dismissed and neither the bean nor
                                    // the views change, so the row keeps its old state.
                                    super.call(throwable);
                                    LoadingDialog.dismiss();
                                }
                            });
                } else {
                    // A user who is not logged in is sent to LoginActivity and no request is made.
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    getContext().startActivity(intent);
                }
            }
        });

        findView(R.id.rl_question_detail_like_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startScaleAnim(v);
                if (AccountManager.getInstance().isLogin()) {
                    LoadingDialog.show(getContext());
                    // Like transitions: "1" to "0", "2" (disliked) to "1", and "0" to "1". An
                    // unknown current value keeps "0".
                    String status = "0";
                    switch (comment.getIslike()) {
                        case "1":
                            status = "0";
                            break;
                        case "2":
                            status = "1";
                            break;
                        case "0":
                            status = "1";
                            break;
                    }
                    final String finalStatus = status;
                    // Captured before the request for the same reason as wasLiked: it decides
                    // whether the dislike count must drop once islike is overwritten.
                    final boolean wasDisliked = "2".equals(comment.getIslike());
                    questionLoader.likeComment(comment.getId(), status)
                            .subscribe(new Action1<Void>() {
                                @Override
                                public void call(Void aVoid) {
                                    LoadingDialog.dismiss();
                                    // For example, an answer that is disliked with 3 likes and 4
                                    // dislikes ends with status "1", 4 likes and 3 dislikes. Going
                                    // from "1" to "0" only takes one off the like count.
                                    comment.setIslike(finalStatus);
                                    ivLike.setImageResource(finalStatus.equals("1")
                                            ? R.mipmap.icon_like_selected : R.mipmap.icon_like_normal);
                                    int num = Integer.parseInt(tvLikeNum.getText().toString());
                                    if (finalStatus.equals("1")) {
                                        num++;
                                    } else {
                                        num--;
                                    }
                                    String likeNum = String.valueOf(num);
                                    comment.setLike_nums(likeNum);
                                    tvLikeNum.setText(likeNum);
                                    ivDislike.setImageResource(R.mipmap.icon_dislike_normal);
                                    if (wasDisliked) {
                                        String dislikeNum = String.valueOf(Integer.parseInt(tvDislikeNum.getText().toString()) - 1);
                                        comment.setDislike_nums(dislikeNum);
                                        tvDislikeNum.setText(dislikeNum);
                                    }
                                }
                            }, new ThrowableAction1() {
                                @Override
                                public void call(Throwable throwable) {
                                    super.call(throwable);
                                    LoadingDialog.dismiss();
                                }
                            });
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    getContext().startActivity(intent);
                }
            }
        });

        // A tap on the content text goes to the adapter's onCommentTextClick. A long press behaves
        // like a long press on the row. The reply-name click does nothing.
        tvContent.setOnCommentClickListener(new CommentTextView.OnCommentClickListener() {
            @Override
            public void onClick(String content) {
                ((QuestionDetailAdapter)adapter).onCommentTextClick(comment);
            }

            @Override
            public void onLongClick(String content) {
                if (AccountManager.getInstance().isLogin()) {
                    longClick(comment, adapter);
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    getContext().startActivity(intent);
                }
            }

            @Override
            public void onReplyClick(String content) {

            }
        });

        // A tap anywhere on the row takes the same path as a tap on the content text.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((QuestionDetailAdapter)adapter).onCommentTextClick(comment);
            }
        });

        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (AccountManager.getInstance().isLogin()) {
                    longClick(comment, adapter);
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    getContext().startActivity(intent);
                }
                // Returning true consumes the long press, so no click fires after it.
                return true;
            }
        });
    }

    /**
     * Picks the dialog by comparing the answer author's uid with the logged-in uid. Both callers
     * check the login state first, so the account info is read only while logged in.
     */
    private void longClick(final QuestionCommentListBean.CommentBean comment, final RecyclerView.Adapter adapter) {
        int uid = AccountManager.getInstance().getAccountInfo().getUid();
        if (comment.getUserinfo().getUid() == uid) {
            BottomAlertDialog.Builder builder = new BottomAlertDialog.Builder(getContext())
                    .add("删除")
                    .listener(new BottomAlertDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, String item) {
                            // Deleting shows the loading dialog and sends the answer id. The list
                            // is changed only after the server call succeeds.
                            LoadingDialog.show(getContext());
                            questionLoader.deleteComment(comment.getId())
                                    .subscribe(new Action1<Void>() {
                                        @Override
                                        public void call(Void aVoid) {
                                            LoadingDialog.dismiss();
                                            ToastUtils.showToast("删除成功");
                                            QuestionDetailAdapter qadapter = (QuestionDetailAdapter) adapter;
                                            // Removes the bean from the adapter's list, redraws
                                            // the whole list, and then lets the adapter react
                                            // through onCommentDelete.
                                            qadapter.getData().remove(comment);
                                            qadapter.notifyDataSetChanged();
                                            qadapter.onCommentDelete();
                                        }
                                    }, new ThrowableAction1() {
                                        @Override
                                        public void call(Throwable throwable) {
                                            super.call(throwable);
                                            LoadingDialog.dismiss();
                                        }
                                    });
                        }
                    });
            builder.build().show();
        } else {
            BottomAlertDialog.Builder builder = new BottomAlertDialog.Builder(getContext())
                    .add("举报")
                    .listener(new BottomAlertDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, String item) {
                            LoadingDialog.show(getContext());
                            // Reports the answer by its id with the fixed type code "5". A success
                            // only shows a toast and leaves the list unchanged.
                            userLoader.report(comment.getId(), "5")
                                    .subscribe(new Action1<Void>() {
                                        @Override
                                        public void call(Void aVoid) {
                                            LoadingDialog.dismiss();
                                            ToastUtils.showToast("举报成功");
                                        }
                                    }, new ThrowableAction1() {
                                        @Override
                                        public void call(Throwable throwable) {
                                            super.call(throwable);
                                            LoadingDialog.dismiss();
                                        }
                                    });
                        }
                    });
            builder.build().show();
        }
    }

    /**
     * Both axes grow from 0.9 to 1 together over 500 ms with a spring interpolator (0.4), which
     * gives a short bounce on the tapped view.
     */
    private void startScaleAnim(View v) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", 0.9f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", 0.9f, 1f);
        set.play(scaleX).with(scaleY);
        set.setDuration(500);
        set.setInterpolator(new SpringScaleInterpolator(0.4f));
        set.start();
    }
}
