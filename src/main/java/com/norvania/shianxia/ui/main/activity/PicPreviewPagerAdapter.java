package com.norvania.shianxia.ui.main.activity;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import uk.co.senab.photoview.PhotoView;
import com.norvania.shianxia.R;
import com.norvania.commonlib.utils.imageloader.ImageLoader;

/**
 * Pager adapter for PicPreviewActivity that builds one zoomable PhotoView page for each entry in
 * the activity's pics list. Each page is inflated, loads the picture's original image through
 * ImageLoader with a failure placeholder, is added to the container, and gets a tap listener that
 * closes the preview. destroyItem removes the page from the container, and getCount follows the
 * size of pics.
 */
class PicPreviewPagerAdapter extends PagerAdapter {

    final PicPreviewActivity host;

    PicPreviewPagerAdapter(PicPreviewActivity activity) {
        host = activity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return host.pics.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A picture with an empty original URL gets no view, and null is returned for that
        // position.
        if (!TextUtils.isEmpty(host.pics.get(position).getOriginal())) {
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            View typeView = inflater.inflate(R.layout.item_news_detail_pic_preview, null);
            PhotoView photoView = (PhotoView) typeView.findViewById(R.id.pic_preview_photo_view);
            ImageLoader loader = new ImageLoader(host);
            loader.load(host.pics.get(position).getOriginal());
            loader.error(R.mipmap.ugc_icon_post_detail_image_failed);
            loader.build();
            loader.into(photoView);
            container.addView(typeView);
            photoView.setOnViewTapListener(new PhotoTapFinishListener(this));
            return typeView;
        }
        return null;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are matched by identity, because instantiateItem returns the inflated view itself
        // as the page key.
        return view == object;
    }
}
