/*
 * Hands a comment row tap to the CommentAdapter's item click listener, passing the index captured
 * at bind time.
 */
package app.mine.adapter;

import android.view.View;

import com.norvania.commonlib.base.BaseRecyclerAdapter;

class CommentClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final int position;

    CommentClickListener(CommentAdapter commentAdapter, int position) {
        this.adapter = commentAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Read when the tap happens; if no listener has been set, the tap does nothing.
        BaseRecyclerAdapter.OnItemClickListener listener = adapter.onItemClickListener;
        if (listener != null) {
            listener.onItemClick(position);
        }
    }
}
