/*
 * Opens the question detail screen for a tapped answer, passing the question id under the extra
 * "id" and request code 2, so the activity can act on the result.
 */
package com.norvania.shianxia.ui.user.activity;

import android.content.Intent;

import com.norvania.commonlib.base.BaseRecyclerAdapter;
import com.norvania.shianxia.model.domain.MyCommentBean;
import com.norvania.shianxia.ui.question.activity.QuestionDetailActivity;

class MyAnswerItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

  final MyAnswerActivity activity;

  MyAnswerItemClickListener(MyAnswerActivity activity) {
    this.activity = activity;
  }

  @Override public void onItemClick(int position) {
    Intent intent = new Intent(activity, QuestionDetailActivity.class);
    // position must index the adapter's current data.
    MyCommentBean.ListBean item = activity.adapter.getData().get(position);
    // An answer with no linked question is ignored, and nothing opens.
    if (item.getQuestion() == null) {
      return;
    }
    intent.putExtra("id", item.getQuestion().getId());
    activity.startActivityForResult(intent, 2);
  }
}
