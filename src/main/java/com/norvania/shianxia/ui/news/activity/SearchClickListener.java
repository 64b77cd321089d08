/*
 * Runs a news search when the search button is clicked.
 */
package com.norvania.shianxia.ui.news.activity;

import android.text.TextUtils;
import android.view.View;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import app.util.ToastUtil;

class SearchClickListener implements View.OnClickListener {
    final NewsSearchActivity activity;

    SearchClickListener(NewsSearchActivity newsSearchActivity) {
        this.activity = newsSearchActivity;
    }

    @Override
    public void onClick(View view) {
        // An empty query only shows a toast. Otherwise the loading dialog is shown and page 1 is
        // requested with an empty cursor; SearchSuccessCallback or SearchErrorCallback then closes
        // the dialog.
        if (!TextUtils.isEmpty(this.activity.searchInput.getText().toString())) {
            LoadingDialog.show(this.activity);
            this.activity.api.searchNews(1, "", this.activity.searchInput.getText().toString()).subscribe(new SearchSuccessCallback(this), new SearchErrorCallback(this));
            return;
        }
        ToastUtil.show("请输入关键字搜索");
    }
}
