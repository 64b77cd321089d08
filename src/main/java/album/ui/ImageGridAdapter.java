/*
 * Shows a grid of album images with a tappable checkbox on each cell, and keeps each image's
 * selected flag in step with the shared SelectionManager. The list arrives through setImages and
 * stays null until then, so getItemCount reports 0. Binding loads the image, redraws the checkbox
 * from isSelected, and attaches an ImageSelectListener to the checkbox area and an
 * ImageClickListener to the whole cell. The select listener calls back into selectImage,
 * deselectImage and updateCheckbox and reads maxCount, which is why those members are
 * package-visible.
 */
package album.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.resource.ids.DrawableIds;
import app.resource.ids.LayoutResources;
import app.resource.ids.ViewIds;
import app.album.SelectionManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.norvania.commonlib.utils.album.bean.AlbumImage;

import java.io.File;
import java.util.List;

public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageViewHolder> {

    private Context context;
    private LayoutInflater inflater;

    private List<AlbumImage> images;
    /**
     * Upper limit on selected images, checked by ImageSelectListener against the SelectionManager
     * count. A value of 0 or less means there is no limit.
     */
    int maxCount;

    private OnSelectionChangedListener selectionListener;
    OnImageClickListener clickListener;

    public ImageGridAdapter(Context context, int maxCount) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.maxCount = maxCount;
    }

    /**
     * Clears the bean's flag and removes the image from SelectionManager before calling the
     * listener, so the count it reports already excludes this image.
     */
    void deselectImage(AlbumImage image) {
        image.setSelected(false);
        SelectionManager.getInstance()
                        .deselect(image);
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(image, false, SelectionManager.getInstance()
                                                                               .count());
        }
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }

    /**
     * The mirror of deselectImage: the count passed to the listener already includes this image,
     * for example 3 when two images were selected before.
     */
    void selectImage(AlbumImage image) {
        image.setSelected(true);
        SelectionManager.getInstance()
                        .select(image);
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(image, true, SelectionManager.getInstance()
                                                                              .count());
        }
    }

    /**
     * The checked state shows the checked icon and a mask at 0.3 alpha over the image. The
     * unchecked state shows the unchecked icon and a fully transparent mask.
     */
    void updateCheckbox(ImageViewHolder holder, boolean check, boolean anim) {
        if (check) {
            holder.selectView.setBackground(context.getResources()
                                                   .getDrawable(DrawableIds.icon_checkbox_checked));
            holder.maskView.setAlpha(0.3f);
        } else {
            holder.selectView.setBackground(context.getResources()
                                                   .getDrawable(DrawableIds.icon_checkbox_unchecked));
            holder.maskView.setAlpha(0.0f);
        }
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.selectionListener = listener;
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Keeps the given list by reference and rebinds every cell.
     */
    public void setImages(List<AlbumImage> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    public List<AlbumImage> getImages() {
        return images;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(LayoutResources.adapter_images_item, parent, false);
        return new ImageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        final AlbumImage image = images.get(position);

        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(new File(image.getImagePath()));
        requestBuilder.apply(new RequestOptions()
                              .placeholder(DrawableIds.ugc_default_photo));
        requestBuilder.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE));
        requestBuilder.into(holder.image);

        // Holders are recycled, so the checkbox must be redrawn from the image's own flag on every
        // bind rather than left from the previous item.
        updateCheckbox(holder, image.isSelected(), false);

        // New listeners are created on each bind and capture this image and holder, so a reused
        // holder never reports the image it showed before.
        holder.selectLayout.setOnClickListener(new ImageSelectListener(this, image, holder));

        holder.itemView.setOnClickListener(new ImageClickListener(this, image, holder));
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        ImageView selectView;
        ImageView maskView;
        RelativeLayout selectLayout;

        ImageViewHolder(View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(ViewIds.iv_image);
            this.selectView = (ImageView) itemView.findViewById(ViewIds.iv_select);
            this.maskView = (ImageView) itemView.findViewById(ViewIds.iv_masking);
            this.selectLayout = (RelativeLayout) itemView.findViewById((ViewIds.rl_select_layout));
        }
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(AlbumImage image, boolean selected, int count);
    }

    public interface OnImageClickListener {
        void onImageClick(AlbumImage image, int position);
    }
}
