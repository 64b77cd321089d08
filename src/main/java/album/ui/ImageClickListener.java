package album.ui;

import android.view.View;

import com.norvania.commonlib.utils.album.bean.AlbumImage;

class ImageClickListener implements View.OnClickListener {
    final ImageGridAdapter adapter;
    final AlbumImage image;
    final ImageGridAdapter.ImageViewHolder holder;

    ImageClickListener(ImageGridAdapter adapter, AlbumImage image, ImageGridAdapter.ImageViewHolder holder) {
        this.adapter = adapter;
        this.image = image;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens without a listener. holder.getAdapterPosition() is called at click time, not captured at
        // bind time.
        if (adapter.clickListener != null) {
            adapter.clickListener.onImageClick(image, holder.getAdapterPosition());
        }
    }
}
