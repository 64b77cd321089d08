package com.norvania.calib.activity;

import android.view.View;

import app.anim.a_2;
import app.anim.b_2;

/**
 * Animator listener that sets the filter layout to GONE after the superclass handling runs.
 */
class CAListDismissListener extends b_2 {

    final CAListActivity activity;

    CAListDismissListener(CAListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void d(a_2 animator) {
        super.d(animator);
        activity.screenLayout.setVisibility(View.GONE);
    }
}
