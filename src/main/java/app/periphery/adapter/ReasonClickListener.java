/*
 * Click handler for a test item's help icon. It opens a centered dialog showing the reason
 * captured when the row was built, with a fixed title and confirm text.
 */
package app.periphery.adapter;

import android.view.View;
import android.view.ViewGroup;

import ui.dialog.CenterDialog;

class ReasonClickListener implements View.OnClickListener {
    final app.periphery.adapter.UnqualifiedAdapter owner;
    final ViewGroup group;
    final String reason;

    ReasonClickListener(UnqualifiedAdapter owner, ViewGroup group, String reason) {
        this.owner = owner;
        this.group = group;
        this.reason = reason;
    }

    @Override
    public void onClick(View v) {
        // The dialog takes its context from the list parent passed in at construction.
        CenterDialog.CenterDialogBuilder builder = new CenterDialog.CenterDialogBuilder(group.getContext());
        builder.setTitle("提示");
        builder.setContent(reason);
        builder.setConfirmText("确定");

        builder.build().show();
    }
}
