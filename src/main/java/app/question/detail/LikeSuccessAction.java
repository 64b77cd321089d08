/*
 * Applies a finished like request to the comment bean and the holder's views. Counts are parsed
 * from the on-screen text, changed by one and written back to both the bean and the text view, so
 * the displayed number is the base of each change.
 */
package app.question.detail;

import app.util.NumberUtil;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.R;

import rx.functions.Action1;

class LikeSuccessAction implements Action1<Void> {
    final LikeClickListener listener;
    final String likeState;

    LikeSuccessAction(LikeClickListener listener, String likeState) {
        this.listener = listener;
        this.likeState = likeState;
    }

    @Override
    public void call(Void aVoid) {
        LoadingDialog.dismiss();
        // The bean still holds the previous state; leaving a dislike for a like removes one
        // dislike, e.g. shown "4" becomes "3".
        if ("2".equals(listener.comment.getIslike())) {
            String dislikeCount = String.valueOf(NumberUtil.parseInt(listener.holder.dislikeNum.getText().toString()) - 1);
            listener.comment.setDislike_nums(dislikeCount);
            listener.holder.dislikeNum.setText(dislikeCount);
        }
        // Must follow the check above, which reads the old state.
        listener.comment.setIslike(likeState);
        listener.holder.likeIcon.setImageResource(likeState.equals("1")?R.mipmap.icon_like_selected:R.mipmap.icon_like_normal);
        int likeNum = NumberUtil.parseInt(listener.holder.likeNum.getText().toString());
        // "1" adds a like and "0" means one was cleared, e.g. shown "7" becomes "8" or "6".
        if (likeState.equals("1")) {
            likeNum = likeNum + 1;
        } else {
            likeNum = likeNum - 1;
        }
        String likeNumStr = String.valueOf(likeNum);
        listener.comment.setLike_nums(likeNumStr);
        listener.holder.likeNum.setText(likeNumStr);
        // The new state is "1" or "0", never "2", so the dislike icon always goes back to normal.
        listener.holder.dislikeIcon.setImageResource(R.mipmap.icon_dislike_normal);
    }
}
