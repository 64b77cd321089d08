/*
 * Forwards a tap on a notice row to the NoticeAdapter's item click listener, with the index fixed
 * at bind time.
 */
package app.mine.adapter;

import android.view.View;

import com.norvania.commonlib.base.BaseRecyclerAdapter;

class NoticeClickListener implements View.OnClickListener {
    final NoticeAdapter adapter;
    final int position;

    NoticeClickListener(NoticeAdapter noticeAdapter, int position) {
        this.adapter = noticeAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Looked up at tap time; with no listener registered, nothing happens.
        BaseRecyclerAdapter.OnItemClickListener listener = adapter.onItemClickListener;
        if (listener != null) {
            listener.onItemClick(position);
        }
    }
}
