package com.norvania.shianxia.ui.user.activity;

import android.view.View;

import ui.dialog.CenterDialog;

/**
 * Asks for confirmation before clearing all messages. The confirm and cancel handling is passed to
 * UserInfoDialogCallback, which receives this listener.
 */
class MessageClearClickListener implements View.OnClickListener {
    final MessageCenterActivity activity;

    MessageClearClickListener(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CenterDialog.CenterDialogBuilder builder = new CenterDialog.CenterDialogBuilder(activity);
        builder.setTitle("清空消息");
        builder.setContent("清空消息后，将无法查看消息记录，是否确定清空所有消息");
        builder.setCancelText("取消");
        builder.setConfirmText("确定");
        builder.setListener(new UserInfoDialogCallback(this));
        CenterDialog centerDialog = builder.build();
        centerDialog.show();
    }
}
