/*
 * Drawable callback that forwards invalidation and scheduling from an inner drawable to the
 * CircularProgressDrawable, ignoring which drawable asked.
 */
package com.norvania.commonlib.widget.loadingdialog;

import android.graphics.drawable.Drawable;

class DrawableCallback implements Drawable.Callback {
    final CircularProgressDrawable drawable;

    DrawableCallback(CircularProgressDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void invalidateDrawable(Drawable d) {
        drawable.invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable d, Runnable what, long when) {
        drawable.scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable d, Runnable what) {
        drawable.unscheduleSelf(what);
    }
}
