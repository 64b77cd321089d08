/*
 * Applies a finished dislike request to the comment bean and the holder's views. Counts are parsed
 * from the on-screen text, adjusted by one, then written to both the bean and the text view, so
 * the displayed number, not the bean's, is the base of each change.
 */
package app.question.detail;

import app.util.NumberUtil;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.R;

import rx.functions.Action1;

class DislikeSuccessAction implements Action1<Void> {
    final DislikeClickListener listener;
    final String likeState;

    DislikeSuccessAction(DislikeClickListener listener, String likeState) {
        this.listener = listener;
        this.likeState = likeState;
    }

    @Override
    public void call(Void aVoid) {
        LoadingDialog.dismiss();
        // The bean still holds the previous state here; moving from a like to a dislike removes
        // one like, e.g. shown "5" becomes "4".
        if ("1".equals(listener.comment.getIslike())) {
            String likeCount = String.valueOf(NumberUtil.parseInt(listener.holder.likeNum.getText().toString()) - 1);
            listener.comment.setLike_nums(likeCount);
            listener.holder.likeNum.setText(likeCount);
        }
        // Must come after the check above, which reads the old state.
        listener.comment.setIslike(likeState);
        // The new state is "2" or "0", so the like icon is always reset to normal.
        listener.holder.likeIcon.setImageResource(R.mipmap.icon_like_normal);
        listener.holder.dislikeIcon.setImageResource(likeState.equals("2")?R.mipmap.icon_dislike_selected:R.mipmap.icon_dislike_normal);
        int dislikeNum = NumberUtil.parseInt(listener.holder.dislikeNum.getText().toString());
        // "2" adds a dislike and "0" means one was cleared, e.g. shown "3" becomes "4" or "2".
        if (likeState.equals("2")) {
            dislikeNum = dislikeNum + 1;
        } else {
            dislikeNum = dislikeNum - 1;
        }
        String dislikeNumStr = String.valueOf(dislikeNum);
        listener.comment.setDislike_nums(dislikeNumStr);
        listener.holder.dislikeNum.setText(dislikeNumStr);
    }
}
