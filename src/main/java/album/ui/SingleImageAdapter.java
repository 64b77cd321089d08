/*
 * Shows album images in a RecyclerView with no selection state; each cell only loads its image
 * file. Images arrive through setImages, which keeps the list and rebinds every cell. Until then
 * the list is null and the count is 0. Every bind attaches a SingleItemClickListener holding this
 * adapter, the image and the holder, and it reports clicks to the listener set with
 * setOnImageClickListener.
 */
package album.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.resource.ids.DrawableIds;
import app.resource.ids.LayoutResources;
import app.resource.ids.ViewIds;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.norvania.commonlib.utils.album.bean.AlbumImage;

import java.io.File;
import java.util.List;

public class SingleImageAdapter extends RecyclerView.Adapter<SingleImageAdapter.SingleImageViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<AlbumImage> images;

    /**
     * Package-visible so SingleItemClickListener can read it when a cell is clicked.
     */
    OnSingleImageClickListener listener;

    public SingleImageAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    public void setImages(List<AlbumImage> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    @Override
    public SingleImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(LayoutResources.adapter_single_item, parent, false);
        return new SingleImageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SingleImageViewHolder holder, int position) {
        // Reading the list here is only reached after setImages, because getItemCount is 0 while
        // the list is null.
        final AlbumImage image = images.get(position);

        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(new File(image.getImagePath()));
        requestBuilder.apply(new RequestOptions()
                              .placeholder(DrawableIds.ugc_default_photo));
        // Disk caching is off, so each load decodes from the file, and the placeholder fills the
        // cell in the meantime.
        requestBuilder.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE));
        requestBuilder.into(holder.image);

        // A fresh listener on each bind keeps a recycled holder from reporting the image it showed
        // earlier.
        holder.itemView.setOnClickListener(new SingleItemClickListener(this, image, holder));
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }

    public void setOnImageClickListener(OnSingleImageClickListener listener) {
        this.listener = listener;
    }

    static class SingleImageViewHolder extends RecyclerView.ViewHolder {

        ImageView image;

        SingleImageViewHolder(View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(ViewIds.iv_image);
        }
    }

    public interface OnSingleImageClickListener {
        void onImageClick(AlbumImage image, int position);
    }
}
