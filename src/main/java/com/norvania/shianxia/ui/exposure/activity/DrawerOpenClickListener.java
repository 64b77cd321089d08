/*
 * Opens the activity's drawer from the end edge (Gravity.END) whenever the view this listener is
 * attached to is clicked.
 */
package com.norvania.shianxia.ui.exposure.activity;

import android.view.Gravity;
import android.view.View;

class DrawerOpenClickListener implements View.OnClickListener {

    final ExposureActivity activity;

    DrawerOpenClickListener(ExposureActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.drawerLayout.openDrawer(Gravity.END);
    }

}
