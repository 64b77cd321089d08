/*
 * Binds one question row with a single thumbnail, plus the best answer when present, the creation
 * time, the answer count and a delete control. Delete taps go to QuestionOptionClickListener,
 * which receives this holder, the bean and the adapter. showDeleteDialog builds the confirmation,
 * whose listener is a QuestionSubmitTask. One ImageLoader per holder serves both the thumbnail and
 * the avatar.
 */
package app.mine.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvania.commonlib.utils.imageloader.ImageLoader;
import app.mine.adapter.QuestionAdapter;
import app.util.DateUtils;
import ui.dialog.CenterDialog.CenterDialogBuilder;

import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.QuestionListBean;

public class SingleImageQuestionHolder extends BaseViewHolder<QuestionListBean.QuestionBean> {

    private TextView questionContentView;
    private ImageView questionPicView;
    private TextView answerDeleteView;

    private LinearLayout bestAnswerLayout;
    private ImageView answerIconView;
    private TextView answerNameView;
    private TextView answerExpertView;
    private TextView answerContentView;
    private TextView answerTimeView;
    private TextView answerNumView;

    private ImageLoader imageLoader = new ImageLoader(getContext());

    public SingleImageQuestionHolder(View itemView) {
        super(itemView);
        questionContentView = (TextView) findView(R.id.tv_question_content);
        questionPicView = (ImageView) findView(R.id._iv_question_pic);
        answerDeleteView = (TextView) findView(R.id.tv_answer_delete);

        bestAnswerLayout = (LinearLayout) findView(R.id.ll_best_answer_layout);
        answerIconView = (ImageView) findView(R.id.tv_answer_user_icon);
        answerNameView = (TextView) findView(R.id.tv_answer_user_name);
        answerExpertView = (TextView) findView(R.id.tv_answer_user_expert);
        answerContentView = (TextView) findView(R.id.tv_answer_content);
        answerTimeView = (TextView) findView(R.id.tv_answer_create_time);
        answerNumView = (TextView) findView(R.id.tv_answer_num);
    }

    /**
     * Only index 0 of the picture list is loaded, and the list must be non-null; any further
     * pictures are not shown in this row.
     */
    @Override
    public void bind(final QuestionListBean.QuestionBean bean, int position, final RecyclerView.Adapter callback) {
        QuestionListBean.QuestionBean.BestAnswerBean answerBean = bean.getBest_answer();
        questionContentView.setText(bean.getTitle());
        if (bean.getPics().size() > 0) {
            imageLoader.load(bean.getPics().get(0).getSmall());
            imageLoader.placeholder(R.mipmap.icon_default_placeholder_small);
            imageLoader.build().into(questionPicView);
        }
        // Same rule as the multi-image row: the answer block shows only with an answer, user info
        // and a non-empty name. These are checked left to right so no getter runs on null.
        if (answerBean==null||answerBean.getUserinfo()==null||TextUtils.isEmpty(answerBean.getUserinfo().getName())) {
            bestAnswerLayout.setVisibility(View.GONE);
        } else {
            bestAnswerLayout.setVisibility(View.VISIBLE);
            imageLoader.load(answerBean.getUserinfo().getAvatar());
            imageLoader.placeholder(R.mipmap.ugc_user_default_avatar);
            imageLoader.build().into(answerIconView);
            answerNameView.setText(answerBean.getUserinfo().getName());
            answerExpertView.setVisibility(answerBean.getUserinfo().getExpert() == 1 ? View.VISIBLE : View.GONE);
            answerContentView.setText(answerBean.getContent());
        }
        // The seconds string is scaled by 1000 to milliseconds, so "60" becomes 60000 before
        // formatting; it must parse as a long.
        answerTimeView.setText(DateUtils.formatTime(Long.valueOf(Long.parseLong(bean.getCreate_time()) * 1000L)));
        answerNumView.setText(String.format("%s个回答", bean.getComment_nums()));
        // A fresh listener on each bind keeps the delete tied to the bean currently shown.
        answerDeleteView.setOnClickListener(new QuestionOptionClickListener(this, bean, callback));
    }


    /**
     * Uses the same fixed title, message and button texts as the other delete dialogs. The confirm
     * side is a QuestionSubmitTask built from this holder, the bean and the adapter.
     */
    void showDeleteDialog(QuestionListBean.QuestionBean bean,final QuestionAdapter callback){
        CenterDialogBuilder builder = new CenterDialogBuilder(getContext());
        builder.setTitle("删除");
        builder.setContent("是否确定删除？");
        builder.setCancelText("取消");
        builder.setConfirmText("确定");
        builder.setListener(new QuestionSubmitTask(this,bean,callback));
        builder.build().show();
    }
}
