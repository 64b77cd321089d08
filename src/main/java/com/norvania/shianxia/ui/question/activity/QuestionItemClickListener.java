/*
 * Opens the detail screen for the tapped question in the list, passing its id under the "id" extra
 * that QuestionDetailActivity reads in initData.
 */
package com.norvania.shianxia.ui.question.activity;

import android.content.Intent;

import com.norvania.commonlib.base.BaseRecyclerAdapter;

class QuestionItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

    final QuestionListActivity activity;

    QuestionItemClickListener(QuestionListActivity qla) {
        activity = qla;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(activity, QuestionDetailActivity.class);
        intent.putExtra("id", activity.adapter.getData().get(position).getId());
        // Request code 2; the list's own onActivityResult acts only on code 1.
        activity.startActivityForResult(intent, 2);

    }
}
