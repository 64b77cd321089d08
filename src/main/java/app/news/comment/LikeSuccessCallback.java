/*
 * Applies a successful like toggle to the comment bean and its row. Both counters are adjusted
 * from the numbers currently shown in the text views.
 */
package app.news.comment;

import app.util.NumberUtil;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.R;

import rx.functions.Action1;

/**
 * 点赞成功回调
 */
class LikeSuccessCallback implements Action1<Void> {
    final LikeClickListener listener;
    final String status;


    LikeSuccessCallback(LikeClickListener listener, String status) {
        this.listener = listener;
        this.status = status;

    }

    @Override
    public void call(Void aVoid) {
        LoadingDialog.dismiss();
        // Checks the old islike before it is overwritten; a disliked comment loses one dislike,
        // since the like replaces it.
        if ("2".equals(listener.comment.getIslike())) {
            String dislikeNum = String.valueOf(NumberUtil.parseInt(listener.holder.dislikeNumView.getText().toString()) - 1);
            listener.comment.setDislike_nums(dislikeNum);
            listener.holder.dislikeNumView.setText(dislikeNum);
        }
        listener.comment.setIslike(status);
        listener.holder.likeIcon.setImageResource(status.equals("1") ?
                R.mipmap.icon_like_selected : R.mipmap.icon_like_normal);
        // Worked example: a disliked comment with 4 likes and 2 dislikes, given status "1", ends
        // with 5 likes and 1 dislike. A liked one with 5 likes, given status "0", ends with 4.
        int likeCount = NumberUtil.parseInt(listener.holder.likeNumView.getText().toString());
        if (status.equals("1")) {
            likeCount = likeCount + 1;
        } else {
            likeCount = likeCount - 1;
        }
        String likeNum = String.valueOf(likeCount);
        listener.comment.setLike_nums(likeNum);
        listener.holder.likeNumView.setText(likeNum);
        // The dislike icon is reset in every case, because after any like toggle the comment is no
        // longer disliked.
        listener.holder.dislikeIcon.setImageResource(R.mipmap.icon_dislike_normal);
    }
}
