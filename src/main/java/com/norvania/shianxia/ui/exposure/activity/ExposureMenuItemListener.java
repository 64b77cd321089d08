/*
 * Handles taps on the floating action button menu. Only the food-safety exposure item reacts: a
 * logged-in user goes to the report form, and anyone else goes to the login screen.
 */
package com.norvania.shianxia.ui.exposure.activity;

import android.content.Intent;
import android.view.View;

import app.image.upload.AccountManager;
import com.norvania.commonlib.widget.floatingactionbutton.FloatingActionButtonMenu;
import com.norvania.shianxia.R;
import com.norvania.shianxia.ui.user.activity.LoginActivity;

class ExposureMenuItemListener implements FloatingActionButtonMenu.OnMenuItemClickListener {

    final ExposureActivity activity;

    ExposureMenuItemListener(ExposureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(View view, int viewId) {
        Intent intent = new Intent();
        // Any other item id falls through this check, so the prepared Intent is never started.
        if (viewId == R.id.food_safety_exposure) {
            if (AccountManager.getInstance().isLoggedIn()) {
                intent.setClass(activity, IWantExposureActivity.class);
                activity.startActivity(intent);
            } else {
                intent.setClass(activity, LoginActivity.class);
                activity.startActivity(intent);
            }
        }
    }

}
