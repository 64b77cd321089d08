/*
 * Forwards a tap on a preview page to the adapter's listener, passing the page position and image
 * captured when the page was created. It does nothing when no listener is set.
 */
package album.ui;

import android.view.View;

import com.norvania.commonlib.utils.album.bean.AlbumImage;
import uk.co.senab.photoview.PhotoViewAttacher;

class PreviewTapListener implements PhotoViewAttacher.OnViewTapListener {
    final ImagePreviewAdapter adapter;
    final int position;
    final AlbumImage image;

    PreviewTapListener(ImagePreviewAdapter adapter, int position, AlbumImage image) {
        this.adapter = adapter;
        this.position = position;
        this.image = image;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        if (adapter.listener != null) {
            adapter.listener.onPreviewTap(position, image);
        }
    }
}
