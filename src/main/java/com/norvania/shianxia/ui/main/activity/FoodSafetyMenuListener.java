package com.norvania.shianxia.ui.main.activity;

import android.content.Intent;

import com.norvania.shianxia.ui.foodsafety.activity.CheckFoodActivity;
import com.norvania.shianxia.ui.foodsafety.activity.CheckReportActivity;
import app.ui.dialog.ScanTypeDialog;

/**
 * Handles the two choices of the ScanTypeDialog shown by ScanPermissionCallback: the food scan
 * opens CheckFoodActivity, and the report scan opens CheckReportActivity. host.host is the
 * MainActivity behind that callback; it serves both as the intent's context and as the activity
 * that starts the new screen.
 */
class FoodSafetyMenuListener implements ScanTypeDialog.ScanTypeListener {

    final ScanPermissionCallback host;

    FoodSafetyMenuListener(ScanPermissionCallback callback) {
        host = callback;
    }

    @Override
    public void onFoodScan() {
        Intent intent = new Intent(host.host, CheckFoodActivity.class);
        host.host.startActivity(intent);
    }

    @Override
    public void onReportScan() {
        Intent intent = new Intent(host.host, CheckReportActivity.class);
        host.host.startActivity(intent);
    }
}
