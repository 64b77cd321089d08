/*
 * Mirrors the supply-weight screen's ruler: each value change is written into the current-weight
 * view as the float's default string, for example 65.5.
 */
package com.norvania.shianxia.ui.healthy.activity;

import com.norvania.commonlib.widget.boheruler.RulerView;

class WeightRulerListener implements RulerView.OnValueChangeListener {
    final HealthySupplyWeightActivity activity;

    WeightRulerListener(HealthySupplyWeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChange(float value) {
        activity.currentWeightView.setText(String.valueOf(value));
    }
}
