/*
 * Holds one process-wide list of selected images, reached through getInstance. The list outlives
 * any one screen until clear is called, so a new selection starts with the previous picks unless
 * it is cleared first.
 */
package app.album;

import com.norvania.commonlib.utils.album.bean.AlbumImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选时已选图片，在相册各页面（目录、网格、预览）之间共用。同一张图片只记一次。
 */
public class SelectionManager {
    private static final SelectionManager INSTANCE = new SelectionManager();
    private final ArrayList<AlbumImage> selectedImages = new ArrayList<>();

    public static SelectionManager getInstance() {
        return INSTANCE;
    }

    public void select(AlbumImage image) {
        // contains compares with equals, so two AlbumImage objects count as one only if
        // AlbumImage's equals says so.
        if (!selectedImages.contains(image)) {
            selectedImages.add(image);
        }
    }

    public void deselect(AlbumImage image) {
        selectedImages.remove(image);
    }

    public boolean isSelected(AlbumImage image) {
        return selectedImages.contains(image);
    }

    public int count() {
        return selectedImages.size();
    }

    /**
     * A copy, so a result built from it keeps its images after clear().
     */
    public List<AlbumImage> getSelectedImages() {
        return new ArrayList<>(selectedImages);
    }

    public void clear() {
        selectedImages.clear();
    }
}
