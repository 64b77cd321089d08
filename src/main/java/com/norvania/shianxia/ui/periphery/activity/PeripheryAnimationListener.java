package com.norvania.shianxia.ui.periphery.activity;

import app.extra.animation.AnimationEvent;
import app.extra.animation.AnimationListener;

class PeripheryAnimationListener extends AnimationListener {
    final PeripheryActivity activity;
    
    PeripheryAnimationListener(PeripheryActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onAnimationEnd(AnimationEvent animation) {
        super.onAnimationEnd(animation);
        // animating turns false only when an animation ends, after the base handling has run.
        activity.animating = false;
    }
}
