/*
 * Horizontal strip of equally weighted tab views that tracks one selected index and reports taps
 * to a listener. addTabs creates a TabView for each item, tags it with its position and makes this
 * layout its click handler. onClick reads that tag to decide between selecting a new tab and
 * reporting a reselect. setCurrentItem clears the old selection before marking the new one. The
 * index starts at -1, so no tab is selected until setCurrentItem succeeds.
 */
package com.norvania.commonlib.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends LinearLayout implements View.OnClickListener, TabContainer {


    private List<TabView> tabs;         //所有Tab

    private int currentIndex;

    private OnTabClickListener tabClickListener;

    private ObjectAnimator animator;

    private boolean enabled;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.enabled = true;
        // -1 means no tab is selected, and getCurrentItem returns it until one is.
        this.currentIndex = -1;
        setOrientation(HORIZONTAL);
        tabs = new ArrayList<>();
    }

    private ObjectAnimator getObjectAnimator(){
        if(animator == null){
            // Built once on first use; it slides the layout down by its own height, which is read
            // at that moment and so is 0 before layout.
            animator = ObjectAnimator.ofFloat(this,"translationY",new float[]{0.0F, getHeight()});
            animator.setDuration(300L);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
        }
        return animator;
    }

    public void addTabs(List<TabItem> items) {
        for (int i = 0; i < items.size(); i++) {
            TabView tabView = new TabView(getContext());
            tabView.setItem(items.get(i));
            tabView.setOnClickListener(this);
            // The tag is tabs.size() read before the add, so positions keep counting across calls;
            // with 2 existing tabs, the next one is tagged 2.
            tabView.setTag(tabs.size());
            // Zero width plus weight 1 splits the row evenly among the tabs.
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            params.weight = 1;
            tabView.setLayoutParams(params);
            addView(tabView);
            tabs.add(tabView);
        }
    }

    public int getCurrentItem() {
        return currentIndex;
    }

    @Override
    public void onClick(View v) {
        // The tag must be the Integer set in addTabs.
        int i = (int) v.getTag();
        if (i != currentIndex) {
            // Selection changes before the callback runs, so getCurrentItem already returns the
            // new index inside onTabSelected.
            setCurrentItem(i);
            if (null != tabClickListener) {
                tabClickListener.onTabSelected(tabs.get(i), i);
            }
        } else {
            if (null != tabClickListener) {
                tabClickListener.onTabReselected(tabs.get(i), i);
            }
        }
    }

    public void setCurrentItem(int index) {
        if (currentIndex >= 0 && currentIndex < tabs.size()) {
            tabs.get(currentIndex).setSelected(false);
        }
        // An out-of-range index still deselects the current tab but leaves currentIndex unchanged.
        if (index >= 0 && index < tabs.size()) {
            tabs.get(index).setSelected(true);
            currentIndex = index;
        }
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.tabClickListener = listener;
    }

    public interface OnTabClickListener {
        void onTabSelected(TabView view, int position);
        void onTabReselected(TabView view, int position);
    }
}
