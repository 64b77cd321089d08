/*
 * Binds one comment row in a RecyclerView: the author's avatar and name, the posting time, the
 * comment text with an optional reply target, and the like/dislike icons and counts. onBind fills
 * the views, then calls bindClicks, which attaches new listeners built around the current bean, so
 * a recycled holder acts on the comment it now shows. showCommentMenu picks a delete or report
 * bottom sheet by comparing the author with the signed-in account. playClickAnimation gives a view
 * a short scale bounce.
 */
package app.news.comment;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.NewsCommentListBean;
import com.norvania.shianxia.ui.widget.CommentTextView;
import com.norvania.shianxia.ui.widget.interpolator.ElasticOutInterpolator;

import app.image.upload.AccountManager;
import com.norvania.shianxia.model.loader.NewsLoader;
import app.network.api.UserApi;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.norvania.commonlib.utils.imageloader.ImageLoader;
import app.util.DateUtils;
import ui.dialog.BottomDialog;

public class CommentViewHolder extends BaseViewHolder<NewsCommentListBean.CommentBean> {
    NewsLoader commentRepo = new NewsLoader();
    UserApi voteRepo = new UserApi();

    /**
     * One loader per holder, reused on every bind; onBind sets the source and the placeholder
     * again each time before build().
     */
    private ImageLoader imageRequest = new ImageLoader(getContext());
    private ImageView userIcon;
    private TextView userName;
    private CommentTextView contentView;
    private TextView dateView;

    /**
     * Package-private, so the listener classes in this package can reach these views through the
     * holder they are given.
     */
    TextView dislikeNumView, likeNumView;
    ImageView dislikeIcon, likeIcon;

    /**
     * Each child view is looked up once here, so binds only set content.
     */
    public CommentViewHolder(View view) {
        super(view);
        userIcon = (ImageView) findView(R.id.ugc_post_detail_comment_user_icon);
        userName = (TextView) findView(R.id.ugc_post_detail_comment_user_name);
        contentView = (CommentTextView) findView(R.id.ugc_post_detail_comment);
        dateView = (TextView) findView(R.id.ugc_post_detail_comment_date);
        dislikeNumView = (TextView) findView(R.id.ugc_post_detail_dislike_num);
        likeNumView = (TextView) findView(R.id.ugc_post_detail_like_num);
        dislikeIcon = (ImageView) findView(R.id.iv_dislike);
        likeIcon = (ImageView) findView(R.id.iv_like);
    }

    /**
     * setOnClickListener and setOnLongClickListener replace any earlier listener, so rebinding a
     * recycled row drops the listeners that held the previous comment.
     */
    private void bindClicks(final NewsCommentListBean.CommentBean commentBean, final RecyclerView.Adapter adapter) {
        dislikeIcon.setOnClickListener(new DislikeClickListener(this, commentBean));
        likeIcon.setOnClickListener(new LikeClickListener(this, commentBean));

        contentView.setOnCommentClickListener(new CommentTextListener(this, adapter, commentBean));
        itemView.setOnClickListener(new ReplyClickListener(this, adapter, commentBean));

        itemView.setOnLongClickListener(new CommentLongClickListener(this, commentBean, adapter));

        // Same view as userName; this listener gets only the holder, not the comment.
        findView(R.id.ugc_post_detail_comment_user_name).setOnClickListener(new EmptyClickListener(this));
    }

    @Override
    public void onBind(NewsCommentListBean.CommentBean data, int position, RecyclerView.Adapter adapter) {
        imageRequest.load(data.getUserinfo().getAvatar());
        // Set before build() so the placeholder belongs to this row's request.
        imageRequest.placeholder(R.mipmap.ugc_user_default_avatar);
        imageRequest.build().into(userIcon);
        userName.setText(data.getUserinfo().getName());

        // created_time is a string of seconds, converted to milliseconds before formatting, so
        // "1700000000" becomes 1700000000000L; a null or non-numeric value makes Long.parseLong
        // throw.
        dateView.setText(DateUtils.formatTime(Long.parseLong(data.getCreated_time()) * 1000L));

        // Stays empty unless there is a reply user with a non-empty name, so appendComment never
        // gets a null reply name.
        String replyName = "";
        if (data.getReply_user() != null && !TextUtils.isEmpty(data.getReply_user().getName())) {
            replyName = data.getReply_user().getName();
        }
        contentView.appendComment(data.getId(), replyName, data.getContent());

        // Only these three values set the icons; any other value leaves both icons as the previous
        // bind of this recycled holder left them.
        switch (data.getIslike()) {
            case "0":
                //未点赞或反对
                likeIcon.setImageResource(R.mipmap.icon_like_normal);
                dislikeIcon.setImageResource(R.mipmap.icon_dislike_normal);
                break;
            case "1":
                likeIcon.setImageResource(R.mipmap.icon_like_selected);
                dislikeIcon.setImageResource(R.mipmap.icon_dislike_normal);
                break;
            case "2":
                likeIcon.setImageResource(R.mipmap.icon_like_normal);
                dislikeIcon.setImageResource(R.mipmap.icon_dislike_selected);
                break;
        }

        dislikeNumView.setText(data.getDislike_nums());
        likeNumView.setText(data.getLike_nums());

        // Runs last, once every view holds this comment's data.
        bindClicks(data, adapter);
    }

    void showCommentMenu(NewsCommentListBean.CommentBean comment, RecyclerView.Adapter adapter) {
        // The delete menu is shown only when this uid equals the comment author's uid; any other
        // author gets the report menu.
        int currentUserId = AccountManager.getInstance().getAccountInfo().getUid();

        if (comment.getUserinfo().getUid() == currentUserId) {
            BottomDialog.BottomDialogBuilder builder = new BottomDialog.BottomDialogBuilder(getContext());
            builder.addItem("删除");
            builder.setListener(new DeleteConfirmListener(this, comment, adapter));
            builder.build().show();
        } else {
            BottomDialog.BottomDialogBuilder builder = new BottomDialog.BottomDialogBuilder(getContext());
            builder.addItem("举报");
            builder.setListener(new ReportConfirmListener(this, comment));
            builder.build().show();
        }
    }

    void playClickAnimation(View v) {
        // Scales the view from 90% to full size on both axes together over 500 ms, eased by the
        // elastic-out interpolator given 0.4; the nineoldandroids animators find the properties by
        // name.
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(v, "scaleX", new float[]{0.9f, 1.0f});
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(v, "scaleY", new float[]{0.9f, 1.0f});

        set.play(anim1).with(anim2);
        set.setDuration(500L);
        set.setInterpolator(new ElasticOutInterpolator(0.4f));
        set.start();
    }
}
