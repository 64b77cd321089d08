/*
 * On each animation frame, copies the animator's current float into the check box's floorScale and
 * requests a redraw; postInvalidate lets this run off the UI thread.
 */
package com.norvania.commonlib.widget.checkbox;

import android.animation.ValueAnimator;

class CheckAlphaListener implements ValueAnimator.AnimatorUpdateListener {

    final SmoothCheckBox checkBox;

    CheckAlphaListener(SmoothCheckBox smoothcheckbox) {
        checkBox = smoothcheckbox;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueanimator) {
        checkBox.floorScale = ((Float) valueanimator.getAnimatedValue());
        checkBox.postInvalidate();
    }
}
