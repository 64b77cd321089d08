/*
 * When run, reports failure through the owning task's callback.
 */
package download;

class ErrorNotifier implements Runnable {
    final DownloadTask owner;

    ErrorNotifier(DownloadTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.callback.onFailure();
    }
}
