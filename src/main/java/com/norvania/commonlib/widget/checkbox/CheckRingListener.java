/*
 * Feeds the animator's current float into floorScale and schedules a redraw. It writes the same
 * field as the alpha listener, so both of them animate the floor scale.
 */
package com.norvania.commonlib.widget.checkbox;

import android.animation.ValueAnimator;

class CheckRingListener implements ValueAnimator.AnimatorUpdateListener {

    final SmoothCheckBox checkBox;

    CheckRingListener(SmoothCheckBox smoothcheckbox) {
        checkBox = smoothcheckbox;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueanimator) {
        checkBox.floorScale = ((Float) valueanimator.getAnimatedValue());
        checkBox.postInvalidate();
    }
}
