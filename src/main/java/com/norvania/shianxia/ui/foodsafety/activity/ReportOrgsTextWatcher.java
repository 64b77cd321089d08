/*
 * Text watcher that, after each edit of the watched field, runs the base class handling and then
 * calls filterOrgs on ReportCheckOrgsActivity.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.text.Editable;

import app.util2.text.SimpleTextWatcher;

/**
 * 输入内容变化后过滤列表
 */
class ReportOrgsTextWatcher extends SimpleTextWatcher {

    final ReportCheckOrgsActivity activity;

    ReportOrgsTextWatcher(ReportCheckOrgsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        activity.filterOrgs();
    }
}
