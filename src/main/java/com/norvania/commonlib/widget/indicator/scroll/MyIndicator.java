/*
 * Horizontally scrolling strip of tab TextViews held in a single LinearLayout and tied to a
 * ViewPager. setViewPager stores the pager and registers a page-change listener on it. selectTab
 * then moves the pager, recolours and rescales every tab, and posts a scroll that centres the
 * chosen tab. The pager, the tab click listener and pendingScroll are package-private so the click
 * and scroll helper classes can read or clear them. Until a pager with an adapter has been set,
 * selectTab does nothing.
 */
package com.norvania.commonlib.widget.indicator.scroll;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.resource.ids.ColorResources;

public class MyIndicator extends HorizontalScrollView {

    /**
     * TabClickListener calls onTabSelected when the clicked position differs from the pager's
     * current item, and onTabReselected when it is the same item.
     */
    public interface OnTabClickListener {
        void onTabSelected(int position);

        void onTabReselected(int position);
    }

    /**
     * Sole child of this scroll view; selectTab casts each of its children to TextView.
     */
    private LinearLayout tabContainer;

    OnTabClickListener tabClickListener;

    ViewPager viewPager;

    private ArrayList<IndicatorBean> entities;

    /**
     * Looks up the entity at the pager's current page and turns its id into a string by
     * concatenation. This needs viewPager to be set and entities to cover that index.
     */
    public String getCurrentId() {
        return entities.get(viewPager.getCurrentItem()).getId() + "";
    }

    public ArrayList<IndicatorBean> getEntities() {
        return entities;
    }

    public MyIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MyIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(View.OVER_SCROLL_NEVER);

        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setGravity(Gravity.CENTER_VERTICAL);
        // WRAP_CONTENT width lets the row grow wider than this view, which is what makes it
        // scroll.
        addView(tabContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnTabClickListener(OnTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    /**
     * 设置ViewPager
     *
     * @param pager ViewPager
     */
    public void setViewPager(final ViewPager pager) {

        // Passing the same pager again returns early, so its listener is not added twice. A pager
        // without an adapter is ignored and the earlier pager stays.
        if (this.viewPager == pager)
            return;
        if (pager.getAdapter() == null) {
            return;
        }

        this.viewPager = pager;
        pager.addOnPageChangeListener(new IndicatorPageChangeListener(this));
    }

    /**
     * 选中Tab
     *
     * @param index Tab的位置
     */
    public void selectTab(int index, boolean withSmoothScroll) {
        if (viewPager == null) {
            return;
        }
        viewPager.setCurrentItem(index, withSmoothScroll);
        // With four tabs and index 2, tab 2 turns green, scales to 1.1 and gets the scroll, while
        // tabs 0, 1 and 3 turn color_333 and scale back to 1.0. An index with no matching tab
        // leaves every tab deselected and schedules no scroll.
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            TextView indexview = (TextView) tabContainer.getChildAt(i);
            if (i == index) {
                indexview.setTextColor(getContext().getResources().getColor(ColorResources.color_green));
                scaleUp(indexview);
                scrollToChild(index, withSmoothScroll);
            } else {
                indexview.setTextColor(getContext().getResources().getColor(ColorResources.color_333));
                scaleDown(indexview);
            }
        }
    }

    /**
     * Holds at most one queued scroll; ScrollToTabRunnable sets it back to null after it runs.
     */
    Runnable pendingScroll;

    private void scrollToChild(int position, boolean withSmoothScroll) {
        final View tabView = tabContainer.getChildAt(position);
        // Removing the earlier queued scroll means rapid selections scroll only to the latest tab.
        // Posting defers the position read until after layout.
        if (pendingScroll != null) {
            removeCallbacks(pendingScroll);
        }
        pendingScroll = new ScrollToTabRunnable(this, tabView, withSmoothScroll);
        post(pendingScroll);
    }

    /**
     * Each animator has only an end value, so it runs from the view's current scale to 1.1 over
     * 250 ms. scaleDown mirrors this back to 1.0.
     */
    private void scaleUp(View view) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.1f);
        AnimatorSet scaleSet = new AnimatorSet();
        scaleSet.play(scaleX).with(scaleY);
        scaleSet.setDuration(250);
        scaleSet.start();
    }

    private void scaleDown(View view) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f);
        AnimatorSet scaleSet = new AnimatorSet();
        scaleSet.play(scaleX).with(scaleY);
        scaleSet.setDuration(250);
        scaleSet.start();
    }

    private final View.OnClickListener clickHandler = new TabClickListener(this);
}
