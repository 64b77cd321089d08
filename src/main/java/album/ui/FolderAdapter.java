/*
 * Shows album folders in a RecyclerView, one row per AlbumFolder with its name, its image count
 * and its first image as the cover. The folder list comes in through the constructor and is kept
 * by reference. There is no setter, so after the list changes the caller must notify the adapter.
 * Each bind attaches a new FolderClickListener that holds this adapter and the folder, and that
 * listener forwards the click to the listener set through setOnFolderClickListener.
 */
package album.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.resource.ids.DrawableIds;
import app.resource.ids.LayoutResources;
import app.resource.ids.ViewIds;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.norvania.commonlib.utils.album.bean.AlbumFolder;
import com.norvania.commonlib.utils.album.bean.AlbumImage;

import java.io.File;
import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {
    private Context context;
    private List<AlbumFolder> folders;
    private LayoutInflater inflater;

    /**
     * Package-visible so FolderClickListener can read it at click time. When it is null, a click
     * only refreshes the list.
     */
    OnFolderClickListener listener;

    public FolderAdapter(Context context, List<AlbumFolder> folders) {
        this.context = context;
        this.folders = folders;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(LayoutResources.adapter_folder, parent, false);
        return new FolderViewHolder(v);
    }

    @Override
    public void onBindViewHolder(FolderViewHolder holder, int position) {

        //设置数据
        final AlbumFolder folder = folders.get(position);
        List<AlbumImage> subImages = folder.getImages();
        holder.name.setText(folder.getName());

        // A null image list and an empty one are both treated as empty. For a folder with 12
        // images, the size text becomes "12张" and the cover is the image at index 0.
        if (subImages != null && !subImages.isEmpty()) {
            holder.size.setText(subImages.size() + "张");
            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(new File(subImages.get(0).getImagePath()));
            // The placeholder shows while the file decodes. Disk caching is turned off, so Glide
            // reads the file again instead of using its disk cache.
            requestBuilder.apply(new RequestOptions()
                                  .placeholder(DrawableIds.ugc_default_photo));
            requestBuilder.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE));
            requestBuilder.into(holder.image);
        } else {
            holder.size.setText("0张");
            // Holders are reused, so the pending cover request is cleared and the bitmap is set to
            // null. Otherwise an empty folder could show the cover from the row this holder showed
            // before.
            Glide.with(context).clear(holder.image);
            holder.image.setImageBitmap(null);
        }

        //设置点击事件
        holder.itemView.setOnClickListener(new FolderClickListener(this, folder));
    }

    @Override
    public int getItemCount() {
        return folders == null ? 0 : folders.size();
    }

    public void setOnFolderClickListener(OnFolderClickListener listener) {
        this.listener = listener;
    }

    static class FolderViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView name;
        TextView size;

        FolderViewHolder(View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(ViewIds.iv_image);
            this.name  = (TextView) itemView.findViewById(ViewIds.tv_folder_name);
            this.size  = (TextView) itemView.findViewById(ViewIds.tv_folder_size);
        }
    }

    public interface OnFolderClickListener {
        void onFolderClick(AlbumFolder folder);
    }
}
