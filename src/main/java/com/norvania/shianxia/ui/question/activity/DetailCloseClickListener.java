/*
 * Click handler that finishes QuestionDetailActivity when its close control is tapped.
 */
package com.norvania.shianxia.ui.question.activity;

import android.view.View;

/**
 * 功能：关闭按钮点击事件
 * <p>
 */

class DetailCloseClickListener implements View.OnClickListener {

    final QuestionDetailActivity activity;

    DetailCloseClickListener(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
