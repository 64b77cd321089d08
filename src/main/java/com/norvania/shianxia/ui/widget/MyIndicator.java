/*
 * Shows a horizontally scrolling row of text tabs, one per category, linked to a ViewPager.
 * setCategories builds the tabs; the caller's listener hears taps; selectTab moves the pager,
 * recolours and rescales the tabs and posts a scroll that centres the chosen one. getCurrentId
 * maps the pager's current item back to a category, so pages and categories must line up in order
 * and count.
 */
package com.norvania.shianxia.ui.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.IndexCategoriesBean;

import java.util.ArrayList;
import java.util.List;

import app.util.DensityUtils;
import com.nineoldandroids.view.ViewHelper;

/**
 * Tab标签
 */
public class MyIndicator extends HorizontalScrollView {
    
    ViewPager viewPager;
    /**
     * Categories in tab order; the index of each matches its tab's child index and tag.
     */
    private ArrayList<IndexCategoriesBean.CategoryBean> categories;
    private LinearLayout tabContainer;
    OnTabClickListener tabClickListener;
    
    /**
     * One click handler is shared by all tabs; it tells them apart by their tags.
     */
    private final View.OnClickListener tabClickHandler = new IndicatorTabClickListener(this);
    /**
     * The pending centring scroll, so a newer request can cancel an older one.
     */
    Runnable scrollRunnable;
    
    public MyIndicator(Context context) {
        super(context);
        initView(context);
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
        setOverScrollMode(OVER_SCROLL_NEVER);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setGravity(Gravity.CENTER_VERTICAL);
        // Wrap-content width lets the row grow wider than the view, which is what makes it scroll.
        addView(tabContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
    
    public void setOnTabClickListener(OnTabClickListener listener) {
        tabClickListener = listener;
    }
    
    public void setViewPager(ViewPager viewPager) {
        // Ignoring the same pager keeps a second page-change listener from being added.
        if (this.viewPager == viewPager) {
            return;
        }
        // A pager with no adapter is ignored, and any earlier pager stays in place.
        if (viewPager.getAdapter() == null) {
            return;
        }
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(new IndicatorPageChangeListener(this));
    }
    
    /**
     * 选择Tab
     */
    public void selectTab(int position, boolean smoothScroll) {
        // Nothing happens until a pager has been accepted by setViewPager.
        if (viewPager == null) {
            return;
        }
        viewPager.setCurrentItem(position, smoothScroll);
        // Child index i matches tab position i because addTab adds the tabs in category order.
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            TextView textView = (TextView) tabContainer.getChildAt(i);
            boolean selected = i == position;
            if (selected) {
                textView.setTextColor(getContext().getResources().getColor(R.color.color_green));
                enlarge(textView);
                scrollToTab(position, smoothScroll);
            } else {
                textView.setTextColor(getContext().getResources().getColor(R.color.color_333));
                resetScale(textView);
            }
        }
    }
    
    private void scrollToTab(int position, boolean smoothScroll) {
        View tabView = tabContainer.getChildAt(position);
        // Only the latest requested scroll runs.
        if (scrollRunnable != null) {
            removeCallbacks(scrollRunnable);
        }
        scrollRunnable = new IndicatorScrollRunnable(this, tabView, smoothScroll);
        // Posting defers the scroll to a later pass of the UI queue, so tab positions are read
        // then rather than now.
        post(scrollRunnable);
    }
    
    private void enlarge(View view) {
        // Selected tabs scale to 1.1 on both axes over 250 ms; addTab sets the same scale at once,
        // without animation.
        ObjectAnimator animX = ObjectAnimator.ofFloat(view, "scaleX", 1.1f);
        ObjectAnimator animY = ObjectAnimator.ofFloat(view, "scaleY", 1.1f);
        AnimatorSet set = new AnimatorSet();
        set.play(animX).with(animY);
        set.setDuration(250);
        set.start();
    }
    
    private void resetScale(View view) {
        ObjectAnimator animX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f);
        ObjectAnimator animY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f);
        AnimatorSet set = new AnimatorSet();
        set.play(animX).with(animY);
        set.setDuration(250);
        set.start();
    }
    
    public String getCurrentId() {
        int index = viewPager.getCurrentItem();
        return categories.get(index).getId();
    }
    
    public ArrayList<IndexCategoriesBean.CategoryBean> getEntities() {
        return categories;
    }
    
    public void setCategories(int position, List<IndexCategoriesBean.CategoryBean> categories) {
        // Null or empty input is ignored, so the previous tabs and categories stay.
        if (categories == null || categories.size() <= 0) {
            return;
        }
        // An ArrayList is kept as passed; any other List type is copied into a new ArrayList.
        this.categories = categories instanceof ArrayList
                ? (ArrayList<IndexCategoriesBean.CategoryBean>) categories
                : new ArrayList<IndexCategoriesBean.CategoryBean>(categories);
        tabContainer.removeAllViews();
        for (int i = 0; i < categories.size(); i++) {
            IndexCategoriesBean.CategoryBean entity = categories.get(i);
            // The position argument only styles the tab that starts selected; it does not move the
            // pager.
            addTab(i, entity, i == categories.size() - 1, i == position);
        }
        requestLayout();
    }
    
    private void addTab(int i, IndexCategoriesBean.CategoryBean entity, boolean last, boolean selected) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        // The index tag is what IndicatorTabClickListener reads.
        textView.setTag(i);
        textView.setFocusable(true);
        textView.setOnClickListener(tabClickHandler);
        textView.setText(entity.getName());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(getContext().getResources().getColor(selected ? R.color.color_green : R.color.color_333));
        ViewHelper.setScaleX(textView, selected ? 1.1f : 1.0f);
        ViewHelper.setScaleY(textView, selected ? 1.1f : 1.0f);
        // The first tab gets 16 dp on the left and the last gets 60 dp on the right; for three
        // tabs the left and right pads are 16/10, 10/10 and 10/60.
        textView.setPadding(DensityUtils.dpToPx(i == 0 ? 16.0F : 10.0F), 0,
                DensityUtils.dpToPx(last ? 60.0F : 10.0F), 0);
        ViewGroup.LayoutParams vlp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        textView.setLayoutParams(vlp);
        tabContainer.addView(textView);
    }
    
    /**
     * A tap is reported as selected when its index differs from the pager's current item, and as
     * reselected otherwise.
     */
    public interface OnTabClickListener {
        
        void onTabSelected(int index);
        
        void onTabReselected(int index);
    }
}
