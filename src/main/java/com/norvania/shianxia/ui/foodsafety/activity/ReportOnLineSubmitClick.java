/*
 * Click handler that calls download on the online report screen's pdfViewPager, passing the
 * activity itself as the argument.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.view.View;

class ReportOnLineSubmitClick implements View.OnClickListener {

    final ReportCheckOnLineActivity activity;

    ReportOnLineSubmitClick(ReportCheckOnLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.pdfViewPager.download(activity);
    }
}
