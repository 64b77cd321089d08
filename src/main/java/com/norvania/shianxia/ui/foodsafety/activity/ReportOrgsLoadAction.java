/*
 * Receives the loaded list of reporting organisations, switches the loading layout to content, and
 * stores the list on the activity as well as giving it to the adapter.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import com.norvania.shianxia.model.domain.ReportOrgsBean;

import java.util.List;

import rx.functions.Action1;

class ReportOrgsLoadAction implements Action1<List<ReportOrgsBean>>{
    final ReportCheckOrgsActivity activity;

    ReportOrgsLoadAction(ReportCheckOrgsActivity activity) {
        this.activity = activity;
    }

    public void call(List<ReportOrgsBean> orgs) {
        this.activity.loadingLayout.showContent();
        this.activity.orgs = orgs;
        this.activity.orgAdapter.setData(orgs);
    }
}
