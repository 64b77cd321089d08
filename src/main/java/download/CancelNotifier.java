/*
 * When run, reports failure through the owning task's callback.
 */
package download;

class CancelNotifier implements Runnable {
    final DownloadTask owner;
    CancelNotifier(DownloadTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.callback.onFailure();
    }
}
