package app.news.comment;

import app.util.NumberUtil;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.R;

import rx.functions.Action1;

/**
 * 踩成功回调
 */
class DislikeSuccessCallback implements Action1<Void> {
    /**
     * status is the new vote state that was sent: "2" for disliked, anything else for cleared.
     */
    final DislikeClickListener holder;
    final String status;

    DislikeSuccessCallback(DislikeClickListener holder, String status) {
        this.holder = holder;
        this.status = status;
    }

    @Override
    public void call(Void aVoid) {
        LoadingDialog.dismiss();
        if ("1".equals(holder.comment.getIslike())) {
            String likeNum = String.valueOf(NumberUtil.parseInt(holder.holder.likeNumView.getText().toString()) - 1);
            holder.comment.setLike_nums(likeNum);
            holder.holder.likeNumView.setText(likeNum);
        }
        holder.comment.setIslike(status);
        holder.holder.likeIcon.setImageResource(R.mipmap.icon_like_normal);
        holder.holder.dislikeIcon.setImageResource(status.equals("2") ? R.mipmap.icon_dislike_selected : R.mipmap.icon_dislike_normal);

        // The shown count moves by one, e.g. "7" becomes "8" after a dislike or "6" after
        // clearing.
        int data = NumberUtil.parseInt(holder.holder.dislikeNumView.getText().toString());
        if (status.equals("2")) {
            data = data + 1;
        } else {
            data = data - 1;
        }
        String dataString = String.valueOf(data);
        holder.comment.setDislike_nums(dataString);
        holder.holder.dislikeNumView.setText(dataString);
    }
}
