/*
 * Turns a flat image list into folders keyed by bucket name. It is used as the image callback in
 * the folder load path, so its result goes straight to the stored folders callback.
 */
package app.album;

import com.norvania.commonlib.utils.album.bean.AlbumFolder;
import com.norvania.commonlib.utils.album.bean.AlbumImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 按相册目录对图片分组
 */
final class FolderGrouper implements AlbumLoader.ImagesCallback {

    final AlbumLoader.FoldersCallback callback;

    FolderGrouper(AlbumLoader.FoldersCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onImagesLoaded(List<AlbumImage> images) {
        List<AlbumFolder> folders = new ArrayList<>();

        // Folders are found by linear search, so their order follows first appearance in the
        // incoming list; e.g. buckets Camera, Screenshots, Camera give Camera with two images,
        // then Screenshots with one.
        for (int i = 0; i < images.size(); i++) {
            String bucketName = images.get(i).getBucket();

            AlbumFolder folder = null;
            for (AlbumFolder f : folders) {
                if (f.getName().equals(bucketName)) {
                    folder = f;
                }
            }

            if (folder == null) {
                folder = new AlbumFolder(bucketName);
                folder.setName(images.get(i).getBucket());
                folders.add(folder);
            }
            folder.getImages().add(images.get(i));
        }

        callback.onFoldersLoaded(folders);
    }

}
