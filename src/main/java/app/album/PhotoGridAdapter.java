/*
 * Feeds a grid with the picked images, each cell showing its picture and a delete button, plus one
 * trailing add cell while fewer than maxCount images are held. addImages and addImage stop at
 * maxCount, removeImage trims the list, and each change calls notifyDataSetChanged so getCount and
 * getView read the list again. Clicks are not handled here but forwarded by position to the
 * OnPhotoActionListener from setCallback, so a delete tap removes nothing unless the listener
 * calls removeImage.
 */
package app.album;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norvania.commonlib.utils.album.bean.AlbumImage;
import com.norvania.commonlib.utils.imageloader.ImageLoader;
import com.norvania.shianxia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选图格子：已选的图片（可删除、可预览），未满 maxCount 时末尾多一个添加格
 */
public class PhotoGridAdapter extends BaseAdapter {

    public interface OnPhotoActionListener {
        void onAddClick();

        void onRemoveClick(int position);

        void onPreviewClick(int position);
    }

    private final Context context;
    private final List<AlbumImage> images = new ArrayList<>();
    /**
     * Lowering this with setMaxCount drops no images already held and triggers no refresh; the new
     * cap is read on the next getCount.
     */
    private int maxCount = 3;
    private OnPhotoActionListener callback;

    public PhotoGridAdapter(Context context) {
        this.context = context;
    }

    public void setCallback(OnPhotoActionListener callback) {
        this.callback = callback;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * Returns the live list, not a copy, so changes made through it skip the maxCount check and do
     * not refresh the grid.
     */
    public List<AlbumImage> getImages() {
        return images;
    }

    /**
     * Images beyond maxCount are dropped.
     */
    public void addImages(List<AlbumImage> list) {
        if (list != null) {
            for (AlbumImage image : list) {
                // Checked per image: with maxCount 3 and one image held, adding a list of four
                // keeps only the first two.
                if (images.size() < maxCount) {
                    images.add(image);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void addImage(AlbumImage image) {
        if (image != null && images.size() < maxCount) {
            images.add(image);
        }
        // Notifies even when the image was null or rejected by the cap.
        notifyDataSetChanged();
    }

    public void removeImage(int position) {
        if (position >= 0 && position < images.size()) {
            images.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // With maxCount 3, two images give three cells (two plus the add cell), and three images
        // give three cells with no add cell.
        return images.size() < maxCount ? images.size() + 1 : images.size();
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item, so it returns null.
        return position < images.size() ? images.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_photo_grid, parent, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.photo_grid_image);
        View deleteView = convertView.findViewById(R.id.photo_grid_delete);
        // A recycled view may come from either kind of cell, so each branch sets the delete
        // visibility, the image and the image click listener again.
        if (position < images.size()) {
            deleteView.setVisibility(View.VISIBLE);
            new ImageLoader(context).load(images.get(position).getImagePath()).build().into(imageView);
            // position is captured per bind, so the listener reports the slot this view was last
            // bound to.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onPreviewClick(position);
                    }
                }
            });
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onRemoveClick(position);
                    }
                }
            });
        } else {
            deleteView.setVisibility(View.GONE);
            imageView.setImageResource(R.mipmap.icon_add_photo);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onAddClick();
                    }
                }
            });
        }
        return convertView;
    }
}
