/*
 * Pages through full-size album images in a PagerAdapter, one zoomable PhotoView per page. Views
 * come from a small pool. destroyItem empties a view and returns it to the pool. instantiateItem
 * takes a view back out, loads the image into it and attaches a PreviewTapListener with the page
 * position and image. Taps reach the listener set through setOnPreviewTapListener.
 */
package album.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.norvania.commonlib.utils.album.bean.AlbumImage;
import uk.co.senab.photoview.PhotoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagePreviewAdapter extends PagerAdapter {
    private Context context;
    private List<AlbumImage> images;
    /**
     * Pool of reusable page views, which fillPool fills with four.
     */
    private List<PhotoView> recycledViews = new ArrayList<PhotoView>(4);

    OnPreviewTapListener listener;

    public ImagePreviewAdapter(Context context, List<AlbumImage> images) {
        this.context = context;
        fillPool();
        this.images = images;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof PhotoView) {
            PhotoView view = (PhotoView) object;
            // The drawable is dropped before the view goes back to the pool, so a reused view does
            // not show the old image.
            view.setImageDrawable(null);
            recycledViews.add(view);
            container.removeView(view);
        }
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The pool holds four views, so no more than four pages may be alive at once. remove(0) on
        // an empty list throws IndexOutOfBoundsException.
        PhotoView view = recycledViews.remove(0);
        AlbumImage image = images.get(position);
        container.addView(view);

        RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap();
        builder.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE));
        builder.load(new File(image.getImagePath()));
        builder.into(view);

        view.setOnViewTapListener(new PreviewTapListener(this,position, image));

        return view;
    }

    private void fillPool() {
        ImageView data;
        for (int i = 0; i < 4; i++) {
            data = new PhotoView(context);
            data.setAdjustViewBounds(true);
            recycledViews.add((PhotoView) data);
        }
    }

    public void setOnPreviewTapListener(OnPreviewTapListener listener) {
        this.listener = listener;
    }

    public interface OnPreviewTapListener {
        void onPreviewTap(int position, AlbumImage image);
    }
}
