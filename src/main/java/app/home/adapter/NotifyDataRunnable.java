/*
 * A runnable that calls notifyDataSetChanged on the adapter, so a full refresh can be posted to
 * run later.
 */
package app.home.adapter;

class NotifyDataRunnable implements Runnable {
    final ChannelAdapter adapter;

    NotifyDataRunnable(ChannelAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
