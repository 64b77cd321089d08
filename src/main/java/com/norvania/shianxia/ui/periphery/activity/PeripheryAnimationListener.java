/*
 * Clears the activity's animating flag when an animation ends, so code that checks the flag can
 * start the next animation.
 */
package com.norvania.shianxia.ui.periphery.activity;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class PeripheryAnimationListener extends AnimatorListenerAdapter {
    final PeripheryActivity activity;
    
    PeripheryAnimationListener(PeripheryActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.animating = false;
    }
}
