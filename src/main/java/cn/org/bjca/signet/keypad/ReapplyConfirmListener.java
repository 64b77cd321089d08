/*
 * Confirm handler that clears the stored offline certificates for the user, closes the confirm
 * dialog and finishes the activity with sign error E0001.
 */
package cn.org.bjca.signet.keypad;

import android.app.Activity;
import android.view.View;

import cn.org.bjca.signet.SignetPrefs;
import cn.org.bjca.signet.dialog.DialogHelper;
import cn.org.bjca.signet.main.SignResultHelper;

final class ReapplyConfirmListener implements View.OnClickListener {
    private final String userId;
    private final Activity activity;

    ReapplyConfirmListener(ReapplyClickListener outer, String userId, Activity activity) {
        this.userId = userId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // userId is the identity that showKeypad received, so only that user's offline
        // certificates are cleared.
        SignetPrefs.clearOfflineCerts(this.userId, this.activity);
        DialogHelper.dismissConfirmPopup();
        new SignResultHelper(this.activity).finishWithSignError("", "", "", "E0001", 1051);
    }
}
