/*
 * Error path for a search started by SearchClickListener. It only closes the loading dialog that
 * listener opened and leaves the results unchanged.
 */
package com.norvania.shianxia.ui.news.activity;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import rx.functions.Action1;

class SearchErrorCallback implements Action1<Throwable> {
    final SearchClickListener owner;

    SearchErrorCallback(SearchClickListener searchClickListener) {
        this.owner = searchClickListener;
    }

    @Override
    public void call(Throwable th) {
        LoadingDialog.dismiss();
    }
}
