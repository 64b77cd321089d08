/*
 * Maps progress t to an elastic ease-out: a sine wave of the given period, damped by 2^(-10t) and
 * shifted up by 1, so t=0 gives 0.
 */
package com.norvania.shianxia.ui.widget.interpolator;

import android.view.animation.Interpolator;

public class ElasticOutInterpolator implements Interpolator {
    private float period;

    public ElasticOutInterpolator(float period){
        this.period = period;
    }

    @Override
    public float getInterpolation(float t) {
        return (float) (Math.pow(2, -10 * t) * Math.sin((t - period / 4) * (2 * Math.PI) / period) + 1);
    }
}
