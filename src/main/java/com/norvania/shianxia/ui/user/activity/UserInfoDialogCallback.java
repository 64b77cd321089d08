package com.norvania.shianxia.ui.user.activity;

import ui.dialog.CenterDialog;

class UserInfoDialogCallback implements CenterDialog.DialogButtonListener {

    final MessageClearClickListener host;

    UserInfoDialogCallback(MessageClearClickListener messageClearClickListener) {
        this.host = messageClearClickListener;
    }

    @Override
    public void onConfirm() {
        // The empty state is shown immediately after clearNotices is called, without waiting for
        // a result.
        host.activity.presenter.clearNotices();
        host.activity.loadingLayout.showEmpty();
    }

    /**
     * Cancel only closes the dialog and leaves the messages unchanged.
     */
    @Override
    public void onCancel() {

    }
}
