/*
 * Applies a successful dislike toggle to the comment bean and its row. Both counters are adjusted
 * from the numbers currently shown in the text views.
 */
package app.news.comment;

import app.util.NumberUtil;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.R;

import rx.functions.Action1;

/**
 * 踩成功回调
 */
class DislikeSuccessCallback implements Action1<Void> {
    final DislikeClickListener listener;
    final String status;

    DislikeSuccessCallback(DislikeClickListener listener, String status) {
        this.listener = listener;
        this.status = status;
    }

    @Override
    public void call(Void aVoid) {
        LoadingDialog.dismiss();
        // Reads the old islike before it is overwritten below. A comment that was liked loses one
        // like, since the dislike replaces it.
        if ("1".equals(listener.comment.getIslike())) {
            String likeNum = String.valueOf(NumberUtil.parseInt(listener.holder.likeNumView.getText().toString()) - 1);
            listener.comment.setLike_nums(likeNum);
            listener.holder.likeNumView.setText(likeNum);
        }
        listener.comment.setIslike(status);
        listener.holder.likeIcon.setImageResource(R.mipmap.icon_like_normal);
        listener.holder.dislikeIcon.setImageResource(status.equals("2") ? R.mipmap.icon_dislike_selected : R.mipmap.icon_dislike_normal);

        // Worked example: a liked comment with 5 likes and 2 dislikes, given status "2", ends with
        // 4 likes and 3 dislikes. A disliked one with 3 dislikes, given status "0", ends with 2.
        int dislikeCount = NumberUtil.parseInt(listener.holder.dislikeNumView.getText().toString());
        if (status.equals("2")) {
            dislikeCount = dislikeCount + 1;
        } else {
            dislikeCount = dislikeCount - 1;
        }
        String dislikeNum = String.valueOf(dislikeCount);
        listener.comment.setDislike_nums(dislikeNum);
        listener.holder.dislikeNumView.setText(dislikeNum);
    }
}
