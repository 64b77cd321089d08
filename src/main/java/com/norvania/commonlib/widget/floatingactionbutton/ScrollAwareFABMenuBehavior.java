/*
 * A CoordinatorLayout behaviour that listens only to vertical nested scrolls and animates the
 * child's translationY over 200 ms. Scrolling with positive consumed dy moves the child down by
 * its height plus its bottom margin, and negative consumed dy moves it back to 0.
 */
package com.norvania.commonlib.widget.floatingactionbutton;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;

/**
 * Slides the floating view out below the screen while the content scrolls up, and back in when it
 * scrolls down.
 */
public class ScrollAwareFABMenuBehavior extends CoordinatorLayout.Behavior<View> {

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild,
                                       View target, int axes, int type) {
        // Returning false for any other axis means onNestedScroll is never called for horizontal
        // scrolls.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed,
                               int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (dyConsumed > 0) {
            // Adding the bottom margin moves the child fully past the edge it is inset from;
            // layout params without margins count as 0.
            int margin = child.getLayoutParams() instanceof ViewGroup.MarginLayoutParams
                    ? ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).bottomMargin : 0;
            child.animate().translationY(child.getHeight() + margin).setDuration(200).start();
        } else if (dyConsumed < 0) {
            child.animate().translationY(0).setDuration(200).start();
        }
    }
}
