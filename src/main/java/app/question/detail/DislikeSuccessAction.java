package app.question.detail;

import app.util.NumberUtil;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.R;

import rx.functions.Action1;

/**
 * Applies a dislike change to the bean and the row, and runs only after the request succeeds.
 */
class DislikeSuccessAction implements Action1<Void> {
    final DislikeClickListener holder;
    final String likeState;

    DislikeSuccessAction(DislikeClickListener holder, String likeState) {
        this.holder = holder;
        this.likeState = likeState;
    }

    @Override
    public void call(Void aVoid) {
        LoadingDialog.dismiss();
        if ("1".equals(holder.comment.getIslike())) {
            String likeCount = String.valueOf(NumberUtil.parseInt(holder.holder.likeNum.getText().toString()) - 1);
            holder.comment.setLike_nums(likeCount);
            holder.holder.likeNum.setText(likeCount);
        }
        holder.comment.setIslike(likeState);
        // A dislike result always resets the like icon.
        holder.holder.likeIcon.setImageResource(R.mipmap.icon_like_normal);
        holder.holder.dislikeIcon.setImageResource(likeState.equals("2")?R.mipmap.icon_dislike_selected:R.mipmap.icon_dislike_normal);
        // The new count comes from the number currently shown, not from the bean. State "2" adds
        // one and "0" subtracts one, so "4" shown with state "2" gives "5".
        int likeNum = NumberUtil.parseInt(holder.holder.dislikeNum.getText().toString());
        if (likeState.equals("2")) {
            likeNum = likeNum + 1;
        } else {
            likeNum = likeNum - 1;
        }
        String likeNumStr = String.valueOf(likeNum);
        holder.comment.setDislike_nums(likeNumStr);
        holder.holder.dislikeNum.setText(likeNumStr);
    }
}
