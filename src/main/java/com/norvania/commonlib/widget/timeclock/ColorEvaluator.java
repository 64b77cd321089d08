/*
 * Blends two packed ARGB colors by interpolating alpha, red, green and blue separately and
 * linearly by the animation fraction. SHTimePicker2 uses it to shade the segments of its progress
 * arc.
 */
package com.norvania.commonlib.widget.timeclock;

import android.animation.TypeEvaluator;
import android.graphics.Color;

class ColorEvaluator implements TypeEvaluator<Integer> {

ColorEvaluator(SHTimePicker2 shTimePicker2) {
        picker = shTimePicker2;
        }

final SHTimePicker2 picker;

@Override
public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        int startA = Color.alpha(startValue);
        int startR = Color.red(startValue);
        int startG = Color.green(startValue);
        int startB = Color.blue(startValue);

        int endA = Color.alpha(endValue);
        int endR = Color.red(endValue);
        int endG = Color.green(endValue);
        int endB = Color.blue(endValue);

        // Each channel is start + (end - start) * fraction, truncated to int. For example, alpha
        // at fraction 0.5 going from 255 to 0 gives 127.5, stored as 127.
        return Color.argb((int) (startA + (endA - startA) * fraction), (int) (startR + (endR - startR) * fraction),
        (int) (startG + (endG - startG) * fraction), (int) (startB + (endB - startB) * fraction));
        }
    }
