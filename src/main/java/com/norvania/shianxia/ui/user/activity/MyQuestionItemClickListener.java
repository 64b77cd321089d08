/*
 * Opens QuestionDetailActivity for the tapped question, passing its id as the "id" extra and using
 * request code 2 so the result comes back to MyQuestionActivity.
 */
package com.norvania.shianxia.ui.user.activity;

import android.content.Intent;

import com.norvania.shianxia.model.domain.QuestionListBean;
import com.norvania.shianxia.ui.question.activity.QuestionDetailActivity;

import com.norvania.commonlib.base.BaseRecyclerAdapter;

class MyQuestionItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

    final MyQuestionActivity activity;

    MyQuestionItemClickListener(MyQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(activity, QuestionDetailActivity.class);
        // The position indexes the adapter's data directly, and each item must be a
        // QuestionListBean.QuestionBean or the cast throws.
        intent.putExtra("id", ((QuestionListBean.QuestionBean) activity.adapter.getData().get(position)).getId());
        activity.startActivityForResult(intent, 2);
    }
}
