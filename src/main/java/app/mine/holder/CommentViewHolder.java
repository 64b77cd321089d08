/*
 * Row holder for one of the user's comments. It shows the comment text, the question's avatar,
 * name and expert tag, and the question title, and wires the delete button. A click runs
 * CommentDeleteClickListener, then showCommentDeleteDialog, then CommentDeleteDialogCallback on
 * confirm. The callback's success action removes the row from the CommentAdapter.
 */
package app.mine.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyCommentBean;
import com.norvania.commonlib.utils.imageloader.ImageLoader;
import ui.dialog.CenterDialog.CenterDialogBuilder;
import app.mine.adapter.CommentAdapter;

public class CommentViewHolder extends BaseViewHolder<MyCommentBean.ListBean> {

    private ImageLoader imageLoader;
    private ImageView avatarView;
    private TextView deleteButton;
    private TextView answerContent;
    private TextView userName;
    private TextView questionTitle;
    private TextView expertTag;

    public CommentViewHolder(View itemView) {
        super(itemView);
        // One ImageLoader per holder is reused on every bind, so load, placeholder and build must
        // be called in that order for each image.
        imageLoader = new ImageLoader(getContext());

        deleteButton = (TextView) findView(R.id.tv_answer_delete);

        answerContent = (TextView) findView(R.id.my_answer_tv_answer);
        avatarView = (ImageView) findView(R.id.my_answer_iv_icon);
        userName = (TextView) findView(R.id.my_answer_tv_user_name);
        expertTag = (TextView) findView(R.id.my_answer_tv_expert);
        questionTitle = (TextView) findView(R.id.my_answer_tv_question);
    }

    @Override
    public void bindData(MyCommentBean.ListBean pData, int position, RecyclerView.Adapter viewHolder) {
        answerContent.setText(pData.getContent());
        // The avatar, name and expert tag are set only when the question and its userinfo are
        // present; otherwise the default avatar and deleted-user label are shown and the tag is
        // hidden. Without a question the title is empty.
        if (pData.getQuestion() != null && pData.getQuestion().getUserinfo() != null) {
            // The placeholder is set after load and before build, so it applies to this avatar
            // request.
            imageLoader.load(pData.getQuestion().getUserinfo().getAvatar());
            imageLoader.placeholder(R.mipmap.ugc_user_default_avatar);
            imageLoader.build().into(avatarView);

            if (!TextUtils.isEmpty(pData.getQuestion().getUserinfo().getName())) {
                userName.setText(pData.getQuestion().getUserinfo().getName());
            } else {
                userName.setText("用户已删除");
            }

            // Only an expert value of exactly 1 shows the tag; any other value hides it with GONE,
            // so it takes no space.
            expertTag.setVisibility(pData.getQuestion().getUserinfo().getExpert() == 1? View.VISIBLE : View.GONE);
        } else {
            avatarView.setImageResource(R.mipmap.ugc_user_default_avatar);
            userName.setText("用户已删除");
            expertTag.setVisibility(View.GONE);
        }
        questionTitle.setText(pData.getQuestion() != null ? pData.getQuestion().getTitle() : "");
        // A new listener is set on each bind, so a recycled row deletes the comment it currently
        // shows rather than one bound earlier.
        deleteButton.setOnClickListener(new CommentDeleteClickListener(this, pData, viewHolder));
    }

    /**
     * 视图层 刪除弹框
     */
    void showCommentDeleteDialog(MyCommentBean.ListBean item,  CommentAdapter adapter) {
        // Builds a centered confirmation dialog with a delete title, an "are you sure" prompt and
        // cancel and confirm buttons. Only confirm, through the callback, starts the request.
        CenterDialogBuilder builder = new CenterDialogBuilder(getContext());
        builder.setTitle("删除");
        builder.setContent("是否确定删除？");
        builder.setCancelText("取消");
        builder.setConfirmText("确定");
        // 模型层，用这个界面的数据请求逻辑，结果
        builder.setListener(new CommentDeleteDialogCallback(this, item, adapter));
        builder.build().show();
    }
}
