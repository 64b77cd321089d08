/*
 * On each frame, stores the animated fraction as scaleValue and blends currentColor using 1 −
 * scaleValue. A scale of 1 yields floorColor and a scale of 0 yields floorUncheckedColor, and the
 * box is then redrawn.
 */
package com.norvania.commonlib.widget.checkbox;

import android.animation.ValueAnimator;

/**
 * 进度监听
 */
class CheckProgressListener implements ValueAnimator.AnimatorUpdateListener {

    final SmoothCheckBox checkBox;

    CheckProgressListener(SmoothCheckBox smoothcheckbox) {
        checkBox = smoothcheckbox;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueanimator) {
        checkBox.scaleValue = ((Float) valueanimator.getAnimatedValue());
        checkBox.currentColor = checkBox.colorEvaluator.evaluate(1.0F - checkBox.scaleValue, checkBox.floorColor, checkBox.floorUncheckedColor).intValue();
        checkBox.postInvalidate();
    }
}
