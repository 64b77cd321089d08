/*
 * Resolves the app's storage paths: getStorageDir uses the app-specific external files directory
 * when external storage is mounted and internal files otherwise, and the image, photo and download
 * paths are subfolders of it. getCacheDir makes the same choice between external and internal
 * cache. None of these create the subfolders, so callers must call mkdirs before writing.
 */
package app.util;

import android.content.Context;
import android.os.Environment;

import com.norvania.commonlib.base.BaseApplication;

import java.io.File;

/**
 * 存储目录：应用在外部存储上的目录（拍照、图片、缓存），外部存储不可用时用内部目录
 */
public class StorageUtils {

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isSdCardMounted() {
        return isSdCardAvailable();
    }

    /**
     * 应用的存储根目录
     */
    public static String getStorageDir() {
        Context context = BaseApplication.getContext();
        File dir = isSdCardAvailable() ? context.getExternalFilesDir(null) : null;
        // getExternalFilesDir can return null even when storage is mounted, so null also falls
        // back to internal storage.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    public static String getImageDir() {
        return getStorageDir() + File.separator + "image";
    }

    public static String getPhotoDir() {
        return getStorageDir() + File.separator + "photo";
    }

    /**
     * 下载目录（安装包）
     */
    public static String getDownloadDir() {
        return getStorageDir() + File.separator + "download";
    }

    public static String getCacheDir() {
        Context context = BaseApplication.getContext();
        File dir = isSdCardAvailable() ? context.getExternalCacheDir() : null;
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    public static String getCacheDirectory() {
        return getCacheDir();
    }
}
