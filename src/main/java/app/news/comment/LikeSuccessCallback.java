package app.news.comment;

import app.util.NumberUtil;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.R;

import rx.functions.Action1;

/**
 * 点赞成功回调
 */
class LikeSuccessCallback implements Action1<Void> {
    /**
     * status is the new state that was sent: "1" means liked, anything else means the like was
     * cleared.
     */
    final LikeClickListener holder;
    final String status;


    LikeSuccessCallback(LikeClickListener holder, String status) {
        this.holder = holder;
        this.status = status;

    }

    @Override
    public void call(Void aVoid) {
        LoadingDialog.dismiss();
        if ("2".equals(holder.comment.getIslike())) {
            String dislikeNum = String.valueOf(NumberUtil.parseInt(holder.holder.dislikeNumView.getText().toString()) - 1);
            holder.comment.setDislike_nums(dislikeNum);
            holder.holder.dislikeNumView.setText(dislikeNum);
        }
        holder.comment.setIslike(status);
        holder.holder.likeIcon.setImageResource(status.equals("1") ?
                R.mipmap.icon_like_selected : R.mipmap.icon_like_normal);
        // The shown count moves by one, e.g. "7" becomes "8" on like or "6" on clear; the dislike
        // icon is reset either way.
        int data = NumberUtil.parseInt(holder.holder.likeNumView.getText().toString());
        if (status.equals("1")) {
            data = data + 1;
        } else {
            data = data - 1;
        }
        String dataString = String.valueOf(data);
        holder.comment.setLike_nums(dataString);
        holder.holder.likeNumView.setText(dataString);
        holder.holder.dislikeIcon.setImageResource(R.mipmap.icon_dislike_normal);
    }
}
