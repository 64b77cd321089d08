/*
 * Opens the detail screen for the tapped search result. It takes the question id from the search
 * adapter at that position and passes it as the "id" extra with request code 2.
 */
package com.norvania.shianxia.ui.question.activity;

import android.content.Intent;

import com.norvania.commonlib.base.BaseRecyclerAdapter;

class SearchItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

    final QuestionSearchActivity searchActivity;

    SearchItemClickListener(QuestionSearchActivity qsa) {
        searchActivity = qsa;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(searchActivity, QuestionDetailActivity.class);
        intent.putExtra("id", searchActivity.adapter.getData().get(position).getId());
        searchActivity.startActivityForResult(intent, 2);
    }
}
