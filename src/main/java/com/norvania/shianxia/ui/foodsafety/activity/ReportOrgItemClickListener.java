/*
 * Turns a tap on the organisations list into the activity's result: a name goes back under the
 * "name" extra, and then the screen closes.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ReportOrgItemClickListener implements AdapterView.OnItemClickListener {
    final ReportCheckOrgsActivity activity;

    ReportOrgItemClickListener(ReportCheckOrgsActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        if (this.activity.orgAdapter.getItem(position) != null) {
            intent.putExtra("name", this.activity.orgAdapter.getItem(position).getName());
            // -1 equals Activity.RESULT_OK, so a caller checking for RESULT_OK only sees rows
            // backed by a real organisation.
            this.activity.setResult(-1, intent);
        } else {
            // no organisation behind this row: report the "other" choice with its own result code
            intent.putExtra("name", "其他");
            this.activity.setResult(3, intent);
        }

        // Finishing in both branches delivers the result set just above to the activity that
        // started this one.
        this.activity.finish();
    }
}
