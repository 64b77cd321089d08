/*
 * Success handler for question deletion: it closes the loading dialog and shows a toast. It then
 * broadcasts the deleted question id through EventDispatcher, where QuestionSearchActivity.onEvent
 * drops the matching item, and finishes the detail screen.
 */
package com.norvania.shianxia.ui.question.activity;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

import app.util.ToastUtil;
import app.image.upload.EventDispatcher;
import rx.functions.Action1;

/**
 * 功能：删除成功
 * <p>
 */
class DeleteSuccessAction implements Action1<Void> {

    final DeleteConfirmListener listener;

    DeleteSuccessAction(DeleteConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void call(Void aVoid) {
        LoadingDialog.dismiss();
        ToastUtil.show("删除成功");

        //删除事件
        EventDispatcher.getInstance().dispatchEvent(listener.activity.questionId);

        listener.activity.finish();
    }
}
