/*
 * Compresses the listed image files with Luban on a background thread, then waits on the latch
 * from ImageUploader.compressImages and posts a CompressResultNotifier to the main looper. The
 * filter, renamer and compress listener each get this task, which gives them the shared builder,
 * latch and callback.
 */
package app.image.upload;

import android.os.Handler;
import android.os.Looper;

import com.norvania.commonlib.base.BaseApplication;
import top.zibin.luban.Luban;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

class ImageCompressTask implements Runnable {
    final ImageUploader uploader;
    final List paths;
    final String cacheDir;
    final StringBuilder builder;
    final CountDownLatch latch;
    final ImageUploader.CompressCallback callback;

    ImageCompressTask(ImageUploader uploader,
                             List paths,
                             String cacheDir,
                             StringBuilder builder,
                             CountDownLatch latch,
                             ImageUploader.CompressCallback callback) {
        this.uploader = uploader;
        this.paths = paths;
        this.cacheDir = cacheDir;
        this.builder = builder;
        this.latch = latch;
        this.callback = callback;
    }

    @Override
    public void run() {
        List sources = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            sources.add(new File((String) paths.get(i)));
        }
        Luban.Builder luban = Luban.with(BaseApplication.getContext());
        luban.load(sources);
        // Luban leaves files below this ignore size uncompressed.
        luban.ignoreBy(100);
        luban.setTargetDir(uploader.getImageCacheDir());
        luban.filter(new ImageFilter(this));
        luban.setRenameListener(new ImageRenamer(this));
        luban.setCompressListener(new CompressListener(this));
        luban.launch();
        // wait for the latch before reporting back on the main thread
        try {
            // Blocks this worker thread, not the UI. With no paths the count starts at zero and
            // this returns at once.
            latch.await();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached even after an interrupted wait, so the callback still fires.
        new Handler(Looper.getMainLooper()).post(new CompressResultNotifier(this));
    }
}
