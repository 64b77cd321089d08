/*
 * Applies each animated integer frame to the header's visible height, so animateVisibleHeight
 * moves it from its current height to the target.
 */
package com.norvania.commonlib.widget.pulltorefresh.recyclerview.a;

import android.animation.ValueAnimator;

class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    final BaseRefreshHeader header;

    HeightAnimatorListener(BaseRefreshHeader header) {
        this.header = header;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int height = (int) animation.getAnimatedValue();
        header.setVisibleHeight(height);
    }

}
