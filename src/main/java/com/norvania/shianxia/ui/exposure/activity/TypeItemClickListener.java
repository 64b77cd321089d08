/*
 * Returns the tapped exposure type to the calling screen. The adapter item at the clicked position
 * goes into the "type" extra with RESULT_OK and the screen closes; the report form reads it as
 * request 997.
 */
package com.norvania.shianxia.ui.exposure.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class TypeItemClickListener implements AdapterView.OnItemClickListener {

    final ExposureTypeActivity activity;

    TypeItemClickListener(ExposureTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent();
        // The item must be Serializable, or this cast throws ClassCastException.
        intent.putExtra("type", (Serializable) activity.adapter.getData().get(i));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

}
