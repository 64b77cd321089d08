/*
 * Click handler that holds a SingleImageQuestionHolder, the bound question and the adapter. On
 * click it calls the holder's showDeleteDialog with the item and the adapter cast to
 * QuestionAdapter.
 */
package app.mine.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvania.shianxia.model.domain.QuestionListBean;
import app.mine.adapter.QuestionAdapter;

class QuestionOptionClickListener implements View.OnClickListener {
    final SingleImageQuestionHolder holder;
    final QuestionListBean.QuestionBean item;
    final RecyclerView.Adapter viewHolder;

    QuestionOptionClickListener(SingleImageQuestionHolder holder, QuestionListBean.QuestionBean item,
                               RecyclerView.Adapter viewHolder) {
        this.holder = holder;
        this.item = item;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // A row bound under an adapter that is not a QuestionAdapter throws ClassCastException
        // here on click.
        holder.showDeleteDialog(item, (QuestionAdapter) viewHolder);
    }
}
