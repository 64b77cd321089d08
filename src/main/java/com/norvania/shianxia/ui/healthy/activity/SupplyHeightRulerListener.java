/*
 * Keeps the height label in step with the ruler: each change writes the value truncated to an int,
 * so 172.8 shows as "172".
 */
package com.norvania.shianxia.ui.healthy.activity;

import com.norvania.commonlib.widget.boheruler.RulerView;

class SupplyHeightRulerListener implements RulerView.OnValueChangeListener {
    final HealthySupplyHeightActivity activity;

    SupplyHeightRulerListener(HealthySupplyHeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChange(float height) {
        activity.currentHeightView.setText(String.valueOf((int) height));
    }
}
