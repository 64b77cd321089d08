/*
 * Drives the ring between sweep cycles. Each repeat snapshots the ring, moves to the next colour
 * and collapses the arc so the next cycle starts short. rotationCount cycles through 0 to 4 and
 * resets on start.
 */
package com.norvania.commonlib.widget.loadingdialog;

import android.view.animation.Animation;

class RingAnimationListener implements Animation.AnimationListener {
    final CircularProgressDrawable drawable;
    final CircularProgressDrawable.ProgressRing ring;

    RingAnimationListener(CircularProgressDrawable drawable, CircularProgressDrawable.ProgressRing ring) {
        this.drawable = drawable;
        this.ring = ring;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        ring.storeOriginals();
        ring.goToNextColor();
        ring.setStartTrim(ring.getEndTrim());
        if (drawable.finishing) {
            drawable.finishing = false;
            // After a finishing cycle, the normal 1332 ms duration is restored.
            animation.setDuration(1332L);
        } else {
            // From 4, this gives (4 + 1) % 5 = 0.
            drawable.rotationCount = (drawable.rotationCount + 1.0F) % 5.0F;
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        drawable.rotationCount = 0;
    }
}
