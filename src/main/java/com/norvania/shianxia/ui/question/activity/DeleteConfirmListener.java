/*
 * Confirm handler for the delete-question dialog: confirming shows the loading dialog and asks the
 * API to delete activity.questionId, with DeleteSuccessAction and DeleteErrorAction handling the
 * outcome; cancelling does nothing.
 */
package com.norvania.shianxia.ui.question.activity;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

import ui.dialog.CenterDialog;

/**
 * 功能：删除确认事件
 * <p>
 */

class DeleteConfirmListener implements CenterDialog.DialogButtonListener {

    final QuestionDetailActivity activity;

    DeleteConfirmListener(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        LoadingDialog.show(activity);

        activity.api.deleteQuestion(activity.questionId).subscribe(new DeleteSuccessAction(this), new DeleteErrorAction(this));
    }

    @Override
    public void onCancel() {

    }
}
