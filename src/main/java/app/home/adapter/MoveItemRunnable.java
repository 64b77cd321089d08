/*
 * A runnable that reports a move from position to index myChannels.size() and then refreshes
 * everything. For example, with 6 channels an item at 9 is reported as moved to 6.
 */
package app.home.adapter;

class MoveItemRunnable implements Runnable {
    final ChannelAdapter adapter;
    final int position;

    MoveItemRunnable(ChannelAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        adapter.notifyItemMoved(position, adapter.myChannels.size() - 1 + 1);
        adapter.notifyDataSetChanged();
    }
}
