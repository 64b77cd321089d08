package album.ui;

import android.view.View;

import com.norvania.commonlib.utils.album.bean.AlbumImage;

class SingleItemClickListener implements View.OnClickListener {
    final SingleImageAdapter adapter;
    final AlbumImage image;
    final SingleImageAdapter.SingleImageViewHolder holder;

    SingleItemClickListener(SingleImageAdapter adapter, AlbumImage image, SingleImageAdapter.SingleImageViewHolder holder) {
        this.adapter = adapter;
        this.image = image;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens without a listener. holder.getAdapterPosition() is called at click time, not captured at
        // bind time.
        if (adapter.listener != null) {
            adapter.listener.onImageClick(image, holder.getAdapterPosition());
        }
    }
}
