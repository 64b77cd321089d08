/*
 * Handles a failed search started by SearchSubmitClickListener: after the base class processes the
 * error, it closes the loading dialog that the submit opened.
 */
package com.norvania.shianxia.ui.question.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

class SearchErrorAction extends ThrowableAction1 {

    final SearchSubmitClickListener presenter;

    SearchErrorAction(SearchSubmitClickListener ssc) {
        presenter = ssc;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        LoadingDialog.dismiss();
    }
}
