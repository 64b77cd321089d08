/*
 * A runnable that calls notifyDataSetChanged on the adapter, for posting a full refresh to a later
 * frame.
 */
package app.home.adapter;

class NotifyPostRunnable implements Runnable {
    final ChannelAdapter adapter;

    NotifyPostRunnable(ChannelAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
