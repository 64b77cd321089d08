/*
 * Entry point for image work. compressImages starts a background compression task, and upload
 * hands a list to UploadManager. uploadFile sends one file through PicUploadApi and routes the Rx
 * result to the success or error action.
 */
package app.image.upload;

import com.norvania.commonlib.base.BaseApplication;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.network.api.PicUploadApi;

import com.norvania.shianxia.model.manager.UploadManager;

public class ImageUploader {
    public interface CompressCallback {
        void onSuccess(String uuid);

        void onFailure();
    }

    public interface UploadCallback {
        void onSuccess(String url);

        void onFailure();
    }

    /**
     * Read by CompressResultNotifier; when false, the compress callback gets onFailure instead of
     * the result.
     */
    boolean enabled = true;
    private PicUploadApi client = new PicUploadApi();

    public void compressImages(final List<String> paths, String cacheDir, final CompressCallback callback) {
        // One latch count per path; the compression task waits for the count to reach zero before
        // reporting.
        CountDownLatch latch = new CountDownLatch(paths.size());
        StringBuilder builder = new StringBuilder();
        new Thread(new ImageCompressTask(this, paths, cacheDir, builder, latch, callback)).start();
    }

    /**
     * 上传多张图片, 由 UploadManager 完成; 成功时回调逗号分隔的图片地址
     */
    public void upload(List<String> paths, String type, CompressCallback callback) {
        new UploadManager().upload(paths, type, new UploadListCallback(callback));
    }

    void uploadFile( File file, String filename,
                           UploadCallback callback) {
        client.uploadPic(file, filename)
                .subscribe(new UploadSuccessAction(this, callback), new UploadErrorAction(this, callback));
    }

    final String getImageCacheDir() {
        String cacheDir = BaseApplication.getContext().getExternalCacheDir() + "/image/";
        File dir = new File(cacheDir);
        // mkdirs returns false when the directory already exists, and its result does not change
        // the returned path.
        if (dir.mkdirs()) {
        }
        return cacheDir;
    }
}
