/*
 * Closes the confirm popup that UpdateSealTask shows when a seal update fails; the task passed to
 * the constructor is not kept.
 */
package cn.org.bjca.signet.flow;

import android.view.View;

import cn.org.bjca.signet.dialog.DialogHelper;

final class DismissClickListener implements View.OnClickListener {
    DismissClickListener(UpdateSealTask updateSealTask) {
    }

    @Override
    public final void onClick(View paramView) {
            DialogHelper.dismissConfirmPopup();
    }
}
