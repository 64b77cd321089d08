/*
 * Per-frame animation of a progress ring. The finishing pass is handed to the drawable; otherwise
 * the start trim grows in the first half, the end trim in the second, and the ring and drawable
 * rotate.
 */
package com.norvania.commonlib.widget.loadingdialog;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class SweepAnimation extends Animation {
    final CircularProgressDrawable drawable;
    final CircularProgressDrawable.ProgressRing ring;

    SweepAnimation(CircularProgressDrawable drawable, CircularProgressDrawable.ProgressRing ring) {
        this.drawable = drawable;
        this.ring = ring;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        if (drawable.finishing) {
            drawable.applyFinishingTransformation(interpolatedTime, ring);
        } else {
            // These are snapshot values stored at each repeat, so growth is measured from the
            // cycle's start.
            float minProgress = drawable.getMinProgressArc(ring);
            float maxProgress = ring.getStartingEndTrim();
            float startTrim = ring.getStartingStartTrim();
            float startingRotation = ring.getStartingRotation();

            drawable.updateRingState(interpolatedTime, ring);

            // first half of the cycle moves the start trim
            if (interpolatedTime <= 0.5F) {
                // At time 0.25, scaledTime is 0.5 and the start trim advances by (0.8 -
                // minProgress) times the interpolated 0.5.
                float scaledTime = (interpolatedTime / 0.5F);
                ring.setStartTrim(startTrim + (0.8F - minProgress) * CircularProgressDrawable.INTERPOLATOR.getInterpolation(scaledTime));
            }

            // second half of the cycle moves the end trim
            if (interpolatedTime > 0.5F) {
                // At time 0.75, endTrimProgress is 0.5; at exactly 0.5, only the start trim has
                // moved.
                final float endTrimProgress = (interpolatedTime - 0.5F) / 0.5F;
                ring.setEndTrim(maxProgress + (0.8F - minProgress) * CircularProgressDrawable.INTERPOLATOR.getInterpolation(endTrimProgress));
            }
            ring.setRotation(startingRotation + (0.25F * interpolatedTime));
            // Since rotationCount / 5 * 1080 equals rotationCount * 216, each cycle continues
            // where the last ended. With a count of 2 at time 0.5, this gives 108 + 432 = 540
            // degrees.
            float groupRotation = interpolatedTime * 216.0F + drawable.rotationCount / 5.0F * 1080.0F;
            drawable.setRotation(groupRotation);
        }
    }

}
