/*
 * A ViewPager whose touch handling can be switched off. While swipeEnabled is false, touches are
 * neither intercepted nor consumed, so the user cannot swipe between pages.
 */
package cn.org.bjca.ocr.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

/**
 * ViewPager that allows to enable/disable swiping.
 */
public final class LockableViewPager extends ViewPager {

    /**
     * Starts false, so by default every touch passes through unhandled.
     */
    private boolean swipeEnabled = false;

    public LockableViewPager(Context context) {
        super(context);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (this.swipeEnabled) {
            return super.onInterceptTouchEvent(event);
        }
        // Returning false leaves the event to the child views.
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (this.swipeEnabled) {
            return super.onTouchEvent(event);
        }
        return false;
    }
}
