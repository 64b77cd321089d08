/*
 * Handles the remove control of an item in myChannels. The holder goes straight to moveMyToOther,
 * without the edit-mode check or fly animation used by DragItemClickListener.
 */
package app.home.adapter;

import android.view.View;

class DragRemoveListener implements View.OnClickListener {
    final ChannelAdapter adapter;
    final ChannelAdapter.MyChannelHolder holder;

    DragRemoveListener(ChannelAdapter adapter, ChannelAdapter.MyChannelHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        adapter.moveMyToOther(holder);
    }
}
