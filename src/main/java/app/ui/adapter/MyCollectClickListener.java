/*
 * Passes a row click to MyCollectAdapter's onItemClickListener with the position fixed at
 * construction; if no callback is set, the click is dropped.
 */
package app.ui.adapter;

import android.view.View;

class MyCollectClickListener implements View.OnClickListener {
    final MyCollectAdapter adapter;
    final int position;

    MyCollectClickListener(MyCollectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.onItemClickListener != null)
            adapter.onItemClickListener.onItemClick(position);
    }
}
