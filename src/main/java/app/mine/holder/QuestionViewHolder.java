/*
 * Row holder for one of the user's questions. It shows the title, the creation time and the answer
 * count, and shows the best-answer block only when that answer has a named user. The delete button
 * runs QuestionDeleteClickListener, then showQuestionDeleteDialog, then
 * QuestionDeleteDialogCallback on confirm. On success the callback removes the row from the
 * QuestionAdapter.
 */
package app.mine.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.QuestionListBean;
import com.norvania.commonlib.utils.imageloader.ImageLoader;
import app.util.DateUtils;
import ui.dialog.CenterDialog.CenterDialogBuilder;
import app.mine.adapter.QuestionAdapter;

public class QuestionViewHolder extends BaseViewHolder<QuestionListBean.QuestionBean> {

    private ImageLoader imageLoader;
    private TextView deleteButton;
    private TextView questionContent;
    private LinearLayout bestAnswerLayout;
    private ImageView userIcon;
    private TextView userName;
    private TextView userExpert;
    private TextView answerContent;
    private TextView answerTime;
    private TextView answerCount;

    public QuestionViewHolder(View itemView) {
        super(itemView);
        // One ImageLoader per holder is reused across binds, so each image is set up with load,
        // placeholder and build in that order.
        imageLoader = new ImageLoader(getContext());

        deleteButton = (TextView) findView(R.id.tv_answer_delete);
        questionContent = (TextView) findView(R.id.tv_question_content);
        bestAnswerLayout = (LinearLayout) findView(R.id.ll_best_answer_layout);
        userIcon = (ImageView) findView(R.id.tv_answer_user_icon);
        userName = (TextView) findView(R.id.tv_answer_user_name);
        userExpert = (TextView) findView(R.id.tv_answer_user_expert);
        answerContent = (TextView) findView(R.id.tv_answer_content);
        answerTime = (TextView) findView(R.id.tv_answer_create_time);
        answerCount = (TextView) findView(R.id.tv_answer_num);
    }

    @Override
    public void bindData(QuestionListBean.QuestionBean pData, int position, RecyclerView.Adapter viewHolder) {
        QuestionListBean.QuestionBean.BestAnswerBean bestAnswerBean = pData.getBest_answer();
        questionContent.setText(pData.getTitle());
        // The best-answer block is shown only when the answer, its userinfo and a non-empty name
        // are all present. If any is missing, the whole block is hidden, and its stale avatar and
        // text from an earlier bind stay in the hidden views.
        if (bestAnswerBean != null && bestAnswerBean.getUserinfo() != null && !TextUtils.isEmpty(bestAnswerBean.getUserinfo().getName())) {
            bestAnswerLayout.setVisibility(View.VISIBLE);
            imageLoader.load(bestAnswerBean.getUserinfo().getAvatar());
            imageLoader.placeholder(R.mipmap.ugc_user_default_avatar);
            imageLoader.build().into(userIcon);
            userName.setText(bestAnswerBean.getUserinfo().getName());
            // Only expert == 1 shows the expert tag; any other value uses GONE.
            userExpert.setVisibility(bestAnswerBean.getUserinfo().getExpert() == 1? View.VISIBLE : View.GONE);
            answerContent.setText(bestAnswerBean.getContent());
        } else bestAnswerLayout.setVisibility(View.GONE);
        // create_time is epoch seconds as a string. Times 1000 gives milliseconds, and a
        // non-numeric value throws NumberFormatException.
        answerTime.setText(DateUtils.formatTime(Long.parseLong(pData.getCreate_time()) * 1000));
        // %s takes comment_nums as it is, e.g. 5 gives "5个回答".
        answerCount.setText(String.format("%s个回答", pData.getComment_nums()));
        // The listener is replaced on every bind, so a recycled row deletes the question it now
        // shows.
        deleteButton.setOnClickListener(new QuestionDeleteClickListener(this, pData, viewHolder));
    }

    /**
     * 视图层 刪除弹框
     */
    void showQuestionDeleteDialog(QuestionListBean.QuestionBean item,  QuestionAdapter adapter) {
        // Confirmation dialog for deleting a question. No request is sent unless the user presses
        // confirm, which calls QuestionDeleteDialogCallback.onConfirm.
        CenterDialogBuilder builder = new CenterDialogBuilder(getContext());
        builder.setTitle("删除");
        builder.setContent("是否确定删除？");
        builder.setCancelText("取消");
        builder.setConfirmText("确定");
        // 模型层，用这个界面的数据请求逻辑，结果
        builder.setListener(new QuestionDeleteDialogCallback(this, item, adapter));
        builder.build().show();
    }
}
