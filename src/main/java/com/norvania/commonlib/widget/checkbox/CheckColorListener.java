/*
 * On each animation frame, stores the animated fraction as scaleValue and blends currentColor from
 * floorUncheckedColor (at 0) toward checkedColor (at 1), then schedules a redraw of the check box.
 */
package com.norvania.commonlib.widget.checkbox;

import android.animation.ValueAnimator;

class CheckColorListener implements ValueAnimator.AnimatorUpdateListener {
    final SmoothCheckBox checkBox;

    CheckColorListener(SmoothCheckBox smoothcheckbox) {
        checkBox = smoothcheckbox;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueanimator) {
        checkBox.scaleValue = ((Float) valueanimator.getAnimatedValue());
        checkBox.currentColor = checkBox.colorEvaluator.evaluate(checkBox.scaleValue, checkBox.floorUncheckedColor, checkBox.checkedColor).intValue();
        checkBox.postInvalidate();
    }
}
