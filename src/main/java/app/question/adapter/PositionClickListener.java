/*
 * Remembers an adapter and a row position and, on click, passes that position to the adapter's
 * item-click listener when one is set.
 */
package app.question.adapter;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
    final QuestionListAdapter adapter;
    final int position;

    PositionClickListener(QuestionListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.onItemClickListener != null) {
            adapter.onItemClickListener.onItemClick(position);
        }
    }
}
