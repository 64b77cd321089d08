/*
 * Delete-button handler for a question row. It passes the bound question and the adapter to
 * QuestionViewHolder.showQuestionDeleteDialog, so deletion always goes through a confirmation
 * dialog first.
 */
package app.mine.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvania.shianxia.model.domain.QuestionListBean;
import app.mine.adapter.QuestionAdapter;

class QuestionDeleteClickListener implements View.OnClickListener {
    final QuestionViewHolder holder;
    final QuestionListBean.QuestionBean item;
    final RecyclerView.Adapter viewHolder;

    QuestionDeleteClickListener(QuestionViewHolder holder,
                               QuestionListBean.QuestionBean item,
                               RecyclerView.Adapter viewHolder) {
        this.holder = holder;
        this.item = item;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // The adapter must be a QuestionAdapter; any other type makes this cast throw
        // ClassCastException on click.
        holder.showQuestionDeleteDialog(item, (QuestionAdapter) viewHolder);
    }
}
