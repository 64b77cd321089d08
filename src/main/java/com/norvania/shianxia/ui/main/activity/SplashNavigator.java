package com.norvania.shianxia.ui.main.activity;

import android.content.Intent;

import app.util2.LookOverPrefs;

/**
 * This class SplashNavigator is used by class {@link SplashActivity}
 * for navigating to main page or user guide.
 *
 */
class SplashNavigator implements Runnable {
    final SplashActivity activity;

    SplashNavigator(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    /**
     * Opens the main page once LookOverPrefs records the guide as seen, and the user guide
     * otherwise. Finishing drops the splash from the back stack.
     */
    @Override
    public void run() {
        Intent intent = new Intent();
        if (LookOverPrefs.getLookOver()) {
            intent.setClass(activity.getApplicationContext(), MainActivity.class);
        } else {
            intent.setClass(activity.getApplicationContext(), UserGuideActivity.class);
        }
        activity.startActivity(intent);
        activity.finish();
    }
}
