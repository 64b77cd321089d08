/*
 * Runs on the main thread after compression and reports the task's builder text on success, or
 * failure when the uploader is disabled.
 */
package app.image.upload;

class CompressResultNotifier implements Runnable {
    final ImageCompressTask task;

    CompressResultNotifier(ImageCompressTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.uploader.enabled) {
            task.callback.onSuccess(task.builder.toString());
        } else {
            task.callback.onFailure();
        }
    }
}
