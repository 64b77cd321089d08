/*
 * Binds one comment under a news article and handles what a user can do with it: like, dislike,
 * reply, and on long press either delete their own comment or report someone else's. setUpView
 * fills in the avatar, name, date, reply text, like state and counts, then calls setListener,
 * which replaces every listener so each closure holds the comment currently bound. Like and
 * dislike taps send the new state through NewsLoader. On success they update both the CommentBean
 * and the views, so a later rebind from the same bean shows the same values. Actions that need an
 * account send a logged-out user to LoginActivity instead.
 */
package com.norvania.shianxia.ui.news.holder;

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
import com.norvania.shianxia.model.domain.NewsCommentListBean;
import com.norvania.shianxia.model.loader.NewsLoader;
import com.norvania.shianxia.model.loader.UserLoader;
import com.norvania.shianxia.model.manager.AccountManager;
import com.norvania.shianxia.ui.base.BaseViewHolder;
import com.norvania.shianxia.ui.news.adapter.NewsDetailAdapter;
import com.norvania.shianxia.ui.user.activity.LoginActivity;
import com.norvania.shianxia.ui.widget.CommentTextView;
import com.norvania.shianxia.ui.widget.interpolator.SpringScaleInterpolator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import rx.functions.Action1;

public class NewsDetailVHComment extends BaseViewHolder<NewsCommentListBean.CommentBean> {
    /**
     * Each holder owns its own loader instances: newsLoader sends like and delete requests, and
     * userLoader sends reports.
     */
    private NewsLoader newsLoader = new NewsLoader();
    private UserLoader userLoader = new UserLoader();
    private ImageLoader.Builder builder;
    private ImageView ivAvatar;
    private TextView tvUserName;
    private CommentTextView tvComment;
    private TextView tvDate;
    private TextView tvDislikeNum;
    private TextView tvLikeNum;
    private ImageView ivDislike;
    private ImageView ivLike;

    public NewsDetailVHComment(View itemView) {
        super(itemView);
        builder = new ImageLoader.Builder(getContext());
        ivAvatar = (ImageView) findView(R.id.ugc_post_detail_comment_user_icon);
        tvUserName = (TextView) findView(R.id.ugc_post_detail_comment_user_name);
        tvComment = (CommentTextView) findView(R.id.ugc_post_detail_comment);
        tvDate = (TextView) findView(R.id.ugc_post_detail_comment_date);
        tvDislikeNum = (TextView) findView(R.id.ugc_post_detail_dislike_num);
        tvLikeNum = (TextView) findView(R.id.ugc_post_detail_like_num);
        ivDislike = (ImageView) findView(R.id.iv_dislike);
        ivLike = (ImageView) findView(R.id.iv_like);
    }

    @Override
    public void setUpView(final NewsCommentListBean.CommentBean comment, int position, final RecyclerView.Adapter adapter) {
        // getUserinfo must not return null. The default avatar shows while the picture loads or if
        // loading fails.
        builder.load(comment.getUserinfo().getAvatar()).placeHolder(R.mipmap.ugc_user_default_avatar).build().into(ivAvatar);
        tvUserName.setText(comment.getUserinfo().getName());
        // Unlike the list rows, this has no empty check, so created_time must be numeric seconds;
        // it is scaled by 1000 to milliseconds.
        tvDate.setText(DateUtils.formatFriendly(Long.parseLong(comment.getCreated_time()) * 1000));
        // replyName is empty when there is no reply user or the reply user has no name.
        // CommentTextView receives it together with the comment id and content.
        String replyName = comment.getReply_user() != null && !TextUtils.isEmpty(comment.getReply_user().getName()) ? comment.getReply_user().getName() : "";
        tvComment.setComment(comment.getId(), replyName, comment.getContent());
        // islike is the like state: "0" none, "1" liked, "2" disliked. Each of these states sets
        // both icons, so at most one of them shows as selected.
        switch (comment.getIslike()) {
            case "0": //未选择
                ivLike.setImageResource(R.mipmap.icon_like_normal);
                ivDislike.setImageResource(R.mipmap.icon_dislike_normal);
                break;
            case "1": //喜欢
                ivLike.setImageResource(R.mipmap.icon_like_selected);
                ivDislike.setImageResource(R.mipmap.icon_dislike_normal);
                break;
            case "2": //不喜欢
                ivLike.setImageResource(R.mipmap.icon_like_normal);
                ivDislike.setImageResource(R.mipmap.icon_dislike_selected);
                break;
        }
        // The counts show the bean's strings. The click handlers later read them back from these
        // views, so the text must stay a plain integer.
        tvDislikeNum.setText(comment.getDislike_nums());
        tvLikeNum.setText(comment.getLike_nums());

        // Called on every bind rather than once in the constructor, so the listeners always refer
        // to the comment and adapter of the current bind.
        setListener(comment, adapter);
    }

    /**
     * Installs handlers on the like and dislike icons, the comment text, the whole row and the
     * user name. comment and adapter are final so that the anonymous classes can capture them.
     */
    private void setListener(final NewsCommentListBean.CommentBean comment, final RecyclerView.Adapter adapter) {
        ivDislike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The press animation runs before the login check, so a logged-out tap still gets
                // visual feedback before LoginActivity opens.
                startScaleAnim(v);
                if (AccountManager.getInstance().isLogin()) {
                    LoadingDialog.show(getContext());
                    // Dislike toggles: none and liked both go to "2", and disliked goes back to
                    // "0". An islike outside these three values leaves "0".
                    String likeState = "0";
                    switch (comment.getIslike()) {
                        case "0": //未选择
                            likeState = "2"; //变成不喜欢
                            break;
                        case "1": //喜欢
                            likeState = "2"; //变成不喜欢
                            break;
                        case "2": //不喜欢
                            likeState = "0"; //变成未选择
                            break;
                    }
                    // Copied to a final local so the success callback can apply the requested
                    // state.
                    final String newLikeState = likeState;
                    newsLoader.likeComment(comment.getNewsType(), comment.getId(), likeState)
                            .subscribe(new Action1<Void>() {
                                @Override
                                public void call(Void aVoid) {
                                    LoadingDialog.dismiss();
                                    // This check must run before setIslike below: if the comment
                                    // was liked, switching to dislike removes that like. For
                                    // example, state "1" with 5 likes and 3 dislikes becomes,
                                    // after success, 4 likes, 4 dislikes and state "2".
                                    if ("1".equals(comment.getIslike())) {
                                        String oldLikeNum = String.valueOf(Integer.parseInt(tvLikeNum.getText().toString()) - 1);
                                        comment.setLike_nums(oldLikeNum);
                                        tvLikeNum.setText(oldLikeNum);
                                    }
                                    comment.setIslike(newLikeState);
                                    // Whatever the new state, the like icon cannot be selected
                                    // after a dislike tap.
                                    ivLike.setImageResource(R.mipmap.icon_like_normal);
                                    ivDislike.setImageResource(newLikeState.equals("2") ? R.mipmap.icon_dislike_selected : R.mipmap.icon_dislike_normal);
                                    // The new count is based on the TextView text, not the bean.
                                    // It goes up when the new state is "2" and down when the state
                                    // returns to "0".
                                    int num = Integer.parseInt(tvDislikeNum.getText().toString());
                                    if (newLikeState.equals("2")) {
                                        num++;
                                    } else {
                                        num--;
                                    }
                                    String newDislikeNum = String.valueOf(num);
                                    comment.setDislike_nums(newDislikeNum);
                                    tvDislikeNum.setText(newDislikeNum);
                                }
                            }, new ThrowableAction1() {
                                @Override
                                public void call(Throwable throwable) {
                                    // The base error handler runs first. The loading dialog is
                                    // closed afterwards so it does not stay on screen when the
                                    // request fails.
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
        ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startScaleAnim(v);
                if (AccountManager.getInstance().isLogin()) {
                    LoadingDialog.show(getContext());
                    // Mirror of the dislike handler: none and disliked go to "1", and liked goes
                    // back to "0".
                    String likeState = "0";
                    switch (comment.getIslike()) {
                        case "0": //未选择
                            likeState = "1"; //变成喜欢
                            break;
                        case "1": //喜欢
                            likeState = "0"; //变成未选择
                            break;
                        case "2": //不喜欢
                            likeState = "1"; //变成喜欢
                            break;
                    }
                    final String newLikeState = likeState;
                    newsLoader.likeComment(comment.getNewsType(), comment.getId(), likeState)
                            .subscribe(new Action1<Void>() {
                                @Override
                                public void call(Void aVoid) {
                                    LoadingDialog.dismiss();
                                    // A disliked comment loses its dislike when liked. For
                                    // example, state "2" with 2 dislikes and 7 likes becomes "1"
                                    // with 1 dislike and 8 likes.
                                    if ("2".equals(comment.getIslike())) {
                                        String oldDislikeNum = String.valueOf(Integer.parseInt(tvDislikeNum.getText().toString()) - 1);
                                        comment.setDislike_nums(oldDislikeNum);
                                        tvDislikeNum.setText(oldDislikeNum);
                                    }
                                    comment.setIslike(newLikeState);
                                    ivLike.setImageResource(newLikeState.equals("1") ? R.mipmap.icon_like_selected : R.mipmap.icon_like_normal);
                                    int num = Integer.parseInt(tvLikeNum.getText().toString());
                                    if (newLikeState.equals("1")) {
                                        num++;
                                    } else {
                                        num--;
                                    }
                                    String newLikeNum = String.valueOf(num);
                                    comment.setLike_nums(newLikeNum);
                                    tvLikeNum.setText(newLikeNum);
                                    // After any successful like tap, the dislike icon shows its
                                    // normal state.
                                    ivDislike.setImageResource(R.mipmap.icon_dislike_normal);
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
        // A tap on the comment text goes to the adapter's onCommentTextClick, the same as a tap
        // elsewhere on the row. A long press leads to longClick.
        tvComment.setOnCommentClickListener(new CommentTextView.OnCommentClickListener() {
            @Override
            public void onReplyClick(String replyId) {
            }

            @Override
            public void onClick(String replyId) {
                if (AccountManager.getInstance().isLogin()) {
                    ((NewsDetailAdapter) adapter).onCommentTextClick(comment);
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    getContext().startActivity(intent);
                }
            }

            @Override
            public void onLongClick(String replyId) {
                if (AccountManager.getInstance().isLogin()) {
                    longClick(comment, adapter);
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    getContext().startActivity(intent);
                }
            }
        });
        // The row tap is passed to the adapter for replying. The cast requires this holder to be
        // used only by a NewsDetailAdapter.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountManager.getInstance().isLogin()) {
                    ((NewsDetailAdapter) adapter).onCommentTextClick(comment);
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    getContext().startActivity(intent);
                }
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
                // Returns true in both branches, which consumes the long press so the row's click
                // listener does not also fire.
                return true;
            }
        });
        // Even an empty click listener makes the name view clickable, so a tap on the name is
        // consumed there and does not reach the row's click handler.
        findView(R.id.ugc_post_detail_comment_user_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Reached only after a login check, so getAccountInfo is expected to describe the current
     * account. The author's uid decides which one-item bottom menu appears: the author gets
     * delete, and anyone else gets report.
     */
    private void longClick(final NewsCommentListBean.CommentBean comment, final RecyclerView.Adapter adapter) {
        int uid = AccountManager.getInstance().getAccountInfo().getUid();
        if (comment.getUserinfo().getUid() == uid) {
            new BottomAlertDialog.Builder(getContext())
                    .add("删除")
                    .listener(new BottomAlertDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(int pos, String tag) {
                            LoadingDialog.show(getContext());
                            // The menu has a single item, so pos and tag are not needed to tell
                            // choices apart.
                            newsLoader.deleteComment(comment.getId()).subscribe(new Action1<Void>() {
                                @Override
                                public void call(Void aVoid) {
                                    LoadingDialog.dismiss();
                                    ToastUtils.showToast("删除成功");
                                    NewsDetailAdapter newsAdapter = (NewsDetailAdapter) adapter;
                                    // The comment is removed from the adapter's list by object and
                                    // the whole list is redrawn, since its index is not tracked
                                    // here. onCommentDelete then lets the adapter react to the
                                    // removal.
                                    newsAdapter.getData().remove(comment);
                                    newsAdapter.notifyDataSetChanged();
                                    newsAdapter.onCommentDelete();
                                }
                            }, new ThrowableAction1() {
                                @Override
                                public void call(Throwable throwable) {
                                    super.call(throwable);
                                    LoadingDialog.dismiss();
                                }
                            });
                        }
                    }).build().show();
        } else {
            new BottomAlertDialog.Builder(getContext())
                    .add("举报")
                    .listener(new BottomAlertDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(int pos, String tag) {
                            // Login is checked again when the item is tapped, so a logout while
                            // the menu is open sends the user to LoginActivity.
                            if (AccountManager.getInstance().isLogin()) {
                                LoadingDialog.show(getContext());
                                // The comment id is reported with the fixed second argument "2".
                                userLoader.report(comment.getId(), "2").subscribe(new Action1<Void>() {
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
                            } else {
                                Intent intent = new Intent(getContext(), LoginActivity.class);
                                getContext().startActivity(intent);
                            }
                        }
                    }).build().show();
        }
    }

    /**
     * Shrinks the view to 90% on both axes and springs it back to full size over 500 ms. A new
     * AnimatorSet is built for each tap.
     */
    private void startScaleAnim(View v) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", 0.9f, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", 0.9f, 1);
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.setDuration(500);
        animatorSet.setInterpolator(new SpringScaleInterpolator(0.4f));
        animatorSet.start();
    }
}
