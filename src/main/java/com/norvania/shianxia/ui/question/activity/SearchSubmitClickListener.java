/*
 * Starts a new keyword search when the submit view is tapped, asking for page 1 with an empty
 * cursor. The outcome goes to SearchSuccessAction or SearchErrorAction.
 */
package com.norvania.shianxia.ui.question.activity;

import android.text.TextUtils;
import android.view.View;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

import app.util.ToastUtil;

class SearchSubmitClickListener implements View.OnClickListener {

    final QuestionSearchActivity searchActivity;

    SearchSubmitClickListener(QuestionSearchActivity qsa) {
        searchActivity = qsa;
    }

    @Override
    public void onClick(View v) {
        // An empty search box only shows a toast and sends no request.
        if (!TextUtils.isEmpty(searchActivity.searchEdit.getText().toString())) {
            LoadingDialog.show(searchActivity);
            // Clears a no-more-data flag left by an earlier query so load-more works again for the
            // new results.
            searchActivity.recyclerView.setNoMoreData(false);
            searchActivity.searchApi.searchQuestions(1, "", searchActivity.searchEdit.getText().toString())
                    .subscribe(new SearchSuccessAction(this), new SearchErrorAction(this));
        } else {
            ToastUtil.show("请输入关键字搜索");
        }
    }
}
