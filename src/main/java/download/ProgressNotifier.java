package download;

/**
 * Reports one progress value (0-100) to the owner's callback on the main thread.
 */
class ProgressNotifier implements Runnable {
    final DownloadTask owner;
    final int progress;

    ProgressNotifier(DownloadTask owner, int progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public void run() {
        owner.callback.onProgress(progress);
    }
}
