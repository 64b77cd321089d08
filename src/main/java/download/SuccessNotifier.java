/*
 * When run, passes the task's callback the file named fileName inside directory.
 */
package download;

import java.io.File;

class SuccessNotifier implements Runnable {
    final DownloadTask owner;

    SuccessNotifier(DownloadTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.callback.onSuccess(new File(owner.directory,owner.fileName));
    }
}
