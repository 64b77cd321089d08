/*
 * Handles a tap on a question row's delete control by asking the holder to show the delete
 * confirmation for that question. The adapter arrives as a plain RecyclerView.Adapter and is cast
 * to QuestionAdapter here, so the row must be bound by one.
 */
package app.mine.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.mine.adapter.QuestionAdapter;

import com.norvania.shianxia.model.domain.QuestionListBean;

class AnswerDeleteClickListener implements View.OnClickListener {
    final MultiImageQuestionHolder owner;
    final QuestionListBean.QuestionBean question;
    final RecyclerView.Adapter callback;

    AnswerDeleteClickListener(MultiImageQuestionHolder holder, QuestionListBean.QuestionBean bean, RecyclerView.Adapter callback) {
        this.owner = holder;
        this.question = bean;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        owner.showDeleteDialog(question, (QuestionAdapter)callback);
    }
}
