/*
 * A ViewPager adapter with one ImageView page per drawable resource id. Removed ImageViews are
 * kept in a pool and reused for new pages. setNewData replaces the ids and triggers a refresh.
 * Because getItemPosition returns POSITION_NONE, every page is destroyed and re-created on
 * refresh, which fills the pool. Page taps go through BannerClickListener to the ItemClickListener
 * set on this adapter.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * desc:  banner的适配器
 */
public class BannerAdapter extends PagerAdapter {

    private Context context;
    private List<Integer> images = new ArrayList<>();
    /**
     * This pool fills in destroyItem and empties in instantiateItem, so the number of ImageViews
     * created stays near the number of pages alive at once.
     */
    private ArrayList<ImageView> recycledViews = new ArrayList<>();
    ItemClickListener listener; //item点击监听

    public BannerAdapter(Context context) {
        this.context = context;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        ImageView imageView = (ImageView) object;
        container.removeView(imageView);
        // The removed view goes back into the pool instead of being dropped.
        recycledViews.add(imageView);


    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop every page after notifyDataSetChanged, so new images
        // are always rebound.
        return POSITION_NONE;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        ImageView v;
        // New views fill the container and crop to fill it. Pooled views keep the layout params
        // and scale type they got when first created.
        if (recycledViews.isEmpty()) {
            v = new ImageView(context);
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            v.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            v = recycledViews.remove(0);
        }
        // Page i shows images.get(i), so positions line up with the list passed to setNewData.
        v.setImageResource(images.get(position));
        container.addView(v);

        // The listener is replaced on every instantiation, because a pooled view may still carry
        // an earlier page's position.
        v.setOnClickListener(new BannerClickListener(this, position));
        return v;
    }

    public void setNewData(List<Integer> images) {

        // Null or empty input is ignored and the current images stay, so there is no way to clear
        // the banner to zero pages.
        if (images == null || images.size() <= 0) {
            return;
        }

        this.images.clear();
        this.images.addAll(images);
        notifyDataSetChanged();
    }

    /**
     * 设置banner的点击回调
     */
    public void setListener(ItemClickListener listener) {

        this.listener = listener;

    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * desc:  item点击的回调
     */
    public interface ItemClickListener {

        void onItemClick(int pos);

    }
}
