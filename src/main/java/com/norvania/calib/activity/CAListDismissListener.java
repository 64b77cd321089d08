/*
 * Hides the filter panel once its closing animation ends. It extends AnimatorListenerAdapter, so
 * only the end event is handled.
 */
package com.norvania.calib.activity;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class CAListDismissListener extends AnimatorListenerAdapter {

    final CAListActivity activity;

    CAListDismissListener(CAListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // The layout is set to GONE only after the animation finishes, so the slide-out stays
        // visible until it completes.
        activity.screenLayout.setVisibility(View.GONE);
    }
}
