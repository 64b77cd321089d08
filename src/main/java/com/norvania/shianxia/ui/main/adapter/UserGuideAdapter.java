/*
 * Pages a list of drawable resource ids as full-size, center-cropped images and reports a tapped
 * page's position to an optional listener. setNewData replaces the ids and notifies the pager.
 * Because getItemPosition returns POSITION_NONE, that notify makes the pager drop and rebuild
 * every page. destroyItem detaches an image view and adds it to mViewCaches, and instantiateItem
 * draws from that pool before creating a new view, so views are recycled between the two. The page
 * object is the ImageView itself.
 */
package com.norvania.shianxia.ui.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class UserGuideAdapter extends PagerAdapter {

    private Context context;

    /**
     * Each entry is passed to setImageResource, so it must be a drawable resource id.
     */
    private List<Integer> mData = new ArrayList<>();

    private OnItemClickListener clickListener;

    private ArrayList<ImageView> mViewCaches = new ArrayList<>();

    public UserGuideAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Null or empty input is ignored, so the current pages stay as they are.
     */
    public void setNewData(List<Integer> data) {
        if (data != null && data.size() > 0) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView;
        // reuse an image view released by destroyItem when available
        if (mViewCaches.isEmpty()) {
            imageView = new ImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            // A reused view keeps its old image and listener until both are overwritten below.
            imageView = mViewCaches.remove(0);
        }
        imageView.setImageResource(mData.get(position));
        container.addView(imageView);
        // Replaces any listener left from the view's earlier use, so the tap reports this page's
        // position.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onItemClick(position);
                }
            }
        });
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ImageView imageView = (ImageView) object;
        container.removeView(imageView);
        // The detached view waits here until instantiateItem takes it.
        mViewCaches.add(imageView);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity holds because instantiateItem returns the view as the key object.
        return view == object;
    }

    public interface OnItemClickListener{
        public void onItemClick(int position);
    }
}
