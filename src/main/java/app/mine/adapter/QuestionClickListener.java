/*
 * Sends a question row tap to the QuestionAdapter's item click listener, passing the position
 * captured at bind time.
 */
package app.mine.adapter;

import android.view.View;

import com.norvania.commonlib.base.BaseRecyclerAdapter;

class QuestionClickListener implements View.OnClickListener {
    final QuestionAdapter adapter;
    final int position;

    QuestionClickListener(QuestionAdapter questionAdapter, int position) {
        this.adapter = questionAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Read on each tap; if no listener is set, the tap does nothing.
        BaseRecyclerAdapter.OnItemClickListener listener = adapter.onItemClickListener;
        if (listener != null) {
            listener.onItemClick(position);
        }
    }
}
