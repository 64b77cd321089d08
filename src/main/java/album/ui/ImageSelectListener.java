/*
 * Toggles the selection of one grid image when its checkbox area is tapped. A new selection is
 * refused once the SelectionManager count reaches the adapter's limit.
 */
package album.ui;

import android.view.View;

import app.util.ToastUtil;
import app.album.SelectionManager;

import com.norvania.commonlib.utils.album.bean.AlbumImage;

class ImageSelectListener implements View.OnClickListener {
    final ImageGridAdapter adapter;
    final AlbumImage image;
    final ImageGridAdapter.ImageViewHolder holder;

    ImageSelectListener(ImageGridAdapter adapter, AlbumImage image, ImageGridAdapter.ImageViewHolder holder) {
        this.adapter = adapter;
        this.image = image;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (image.isSelected()) {
            adapter.deselectImage(image);
            adapter.updateCheckbox(holder, false, true);
        } else {
            // A maxCount of 0 or less means unlimited. With maxCount 9 and 9 images already
            // selected, the tap only shows a toast. With 8 selected, the image is added.
            if (adapter.maxCount > 0 && SelectionManager.getInstance()
                                                        .count() >= adapter.maxCount) {
                ToastUtil.show("无法选择更多图片");
            } else {
                adapter.selectImage(image);
                adapter.updateCheckbox(holder, true, true);
            }
        }
    }
}
