package com.norvania.shianxia.ui.main.activity;

import android.view.View;

/**
 * This class CancelClickListener is used by class {@link SelectCityActivity2}
 * for close/cancel of city selecting callback.
 *
 */
class CancelClickListener implements View.OnClickListener {
    final SelectCityActivity2 activity;

    CancelClickListener(SelectCityActivity2 activity2) {
        this.activity = activity2;
    }

    /**
     * Closes without calling setResult, so the caller receives RESULT_CANCELED and no city.
     */
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
