/*
 * Shows a list of BannerBean pages in a ViewPager with a row of dots laid over its bottom edge.
 * play copies the list, builds a fresh adapter and dot row, and posts the turnPage runnable.
 * turnPage moves to the next page and reposts itself. The page-change listener moves the
 * highlighted dot whether a page turns by swipe or by timer. Attaching to a window restarts the
 * timer and detaching stops it.
 */
package com.norvania.commonlib.widget.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvania.commonlib.R;
import com.norvania.commonlib.utils.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：每 3 秒翻一页，底部圆点指示当前页，点击一页交给 OnBannerClickListener。
 */
public class UGCBanner extends FrameLayout {
    /**
     * Milliseconds between automatic turns, and also the wait before the first turn after play or
     * attach.
     */
    private static final long INTERVAL = 3000L;

    public interface OnBannerClickListener {
        void onBannerClick(BannerBean data);
    }

    private final ViewPager pager;
    private final LinearLayout dots;
    private final List<BannerBean> banners = new ArrayList<>();
    private OnBannerClickListener listener;
    /**
     * Wraps to the first page after the last: with 3 pages, item 2 becomes (2 + 1) % 3 = 0. It
     * reposts itself only while there are at least two pages, so an empty or single-page list ends
     * the loop.
     */
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (banners.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % banners.size());
                postDelayed(this, INTERVAL);
            }
        }
    };

    public UGCBanner(Context context) {
        this(context, null);
    }

    public UGCBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        // The pager is added before the dots so the FrameLayout draws the dots on top of it.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsParams.bottomMargin = dp(8);
        addView(dots, dotsParams);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the given pages from the first one and starts turning them.
     */
    public void play(List<BannerBean> list) {
        // Cancel any pending turn first; otherwise each call to play would start another loop and
        // pages would turn faster.
        removeCallbacks(turnPage);
        banners.clear();
        if (list != null) {
            // Copies the references, so later changes to the caller's list do not reach the
            // adapter until play is called again.
            banners.addAll(list);
        }
        pager.setAdapter(new BannerAdapter());
        dots.removeAllViews();
        // No dots are built for fewer than two pages; otherwise there is one 6dp dot per page with
        // 3dp on each side.
        for (int i = 0; i < banners.size() && banners.size() > 1; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = params.rightMargin = dp(3);
            dots.addView(dot, params);
        }
        showDot(0);
        // Posted even for a single page; turnPage then does nothing and does not repost.
        postDelayed(turnPage, INTERVAL);
    }

    private void showDot(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            // Opaque white for the current page and half-transparent white for the rest; a
            // position with no dot leaves all of them dim.
            circle.setColor(i == position ? 0xffffffff : 0x80ffffff);
            dots.getChildAt(i).setBackground(circle);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 重新挂上窗口时接着翻页（离开窗口时停了）
        removeCallbacks(turnPage);
        postDelayed(turnPage, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 6dp at density 2.75 gives 16.5 + 0.5, cast to 17.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself, so identity is the match.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final BannerBean banner = banners.get(position);
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            new ImageLoader.Builder(getContext()).load(banner.getPic())
                    .placeHolder(R.mipmap.icon_default_placeholder_big).build().into(image);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after play still gets clicks;
                    // with none, clicks are ignored.
                    if (listener != null) {
                        listener.onBannerClick(banner);
                    }
                }
            });
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
