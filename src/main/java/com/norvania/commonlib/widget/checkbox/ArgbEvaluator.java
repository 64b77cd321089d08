/*
 * Interpolates between two ARGB colours channel by channel for the check box's colour animations.
 * Each channel is start + (end − start) × f, truncated to int. For example, alpha 0 to 255 at f =
 * 0.5 gives 127.5, stored as 127. f = 0 returns the start colour and f = 1 returns the end colour.
 */
package com.norvania.commonlib.widget.checkbox;

import android.animation.TypeEvaluator;
import android.graphics.Color;

class ArgbEvaluator implements TypeEvaluator<Integer> {

    final SmoothCheckBox checkBox;

    ArgbEvaluator(SmoothCheckBox smoothcheckbox) {
        checkBox = smoothcheckbox;
    }

    @Override
    public Integer evaluate(float f, Integer startValue, Integer endValue) {
        int alpha = ((int) (((float) Color.alpha(startValue.intValue()) + (float) (Color.alpha(endValue.intValue()) - Color.alpha(startValue.intValue())) * f)));
        int red =  ((int) (((float) Color.red(startValue.intValue()) + (float) (Color.red(endValue.intValue()) - Color.red(startValue.intValue())) * f)));
        int green = ((int) (((float) Color.green(startValue.intValue()) + (float) (Color.green(endValue.intValue()) - Color.green(startValue.intValue())) * f)));
        int blue = ((int) (((float) Color.blue(startValue.intValue()) + f * (float) (Color.blue(endValue.intValue()) - Color.blue(startValue.intValue())))));
        return Color.argb(alpha, red, green, blue);
    }
}
