/*
 * When the attached view is clicked, opens the activity's comment dialog with a fixed prompt text
 * and null as the second argument.
 */
package com.norvania.shianxia.ui.question.activity;

import android.view.View;

class QuestionDetailInputClickListener implements View.OnClickListener {
    final QuestionDetailActivity activity;

    QuestionDetailInputClickListener(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showCommentDialog("请输入内容（最多200字）", null);
    }
}
