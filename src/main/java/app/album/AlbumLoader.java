/*
 * Starts background reads of device images from the media store, each in a new AsyncTask whose
 * callback later runs on the main thread. Folders are not queried separately: loadFolders runs the
 * all-images load and passes its list to FolderGrouper, which builds the folders and forwards
 * them.
 */
package app.album;

import android.content.Context;

import com.norvania.commonlib.utils.album.bean.AlbumFolder;
import com.norvania.commonlib.utils.album.bean.AlbumImage;

import java.util.List;

public class AlbumLoader {

    public interface ImagesCallback {
        void onImagesLoaded(List<AlbumImage> images);
    }

    public interface FoldersCallback {
        void onFoldersLoaded(List<AlbumFolder> folders);
    }

    public static void loadAllImages(final Context context, final ImagesCallback callback) {
        new LoadAllImagesTask(context, callback).execute();
    }

    public static void loadBucketImages(final Context context, final String bucket, final ImagesCallback callback) {
        new LoadBucketImagesTask(context, bucket, callback).execute();
    }

    public static void loadFolders(final Context context, final FoldersCallback callback) {
        AlbumLoader.loadAllImages(context, new FolderGrouper(callback));
    }

}
